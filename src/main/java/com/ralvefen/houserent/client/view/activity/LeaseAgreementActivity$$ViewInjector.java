/*
 * Binds LeaseAgreementActivity's list view to agreementList through a required lookup and casts it
 * to AutoRecyclerView; reset clears the field again.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

public class LeaseAgreementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LeaseAgreementActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agreement_list, "field 'agreementList'");
    target.agreementList = (AutoRecyclerView) view;
  }

  public static void reset(LeaseAgreementActivity target) {
    target.agreementList = null;
  }
}

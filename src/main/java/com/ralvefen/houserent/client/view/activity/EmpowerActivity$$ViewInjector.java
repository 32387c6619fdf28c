/*
 * ButterKnife binding for EmpowerActivity: inject looks up the view with id auto_rv and stores it
 * in mAutoRv, failing with the field name if the view is absent; reset clears the field.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

/**
 * Binds EmpowerActivity's list of grants.
 */
public class EmpowerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.EmpowerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_rv, "field 'mAutoRv'");
    target.mAutoRv = (AutoRecyclerView) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.activity.EmpowerActivity target) {
    target.mAutoRv = null;
  }
}

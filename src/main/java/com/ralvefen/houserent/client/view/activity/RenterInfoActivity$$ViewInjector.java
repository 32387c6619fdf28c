/*
 * Binds RenterInfoActivity's two ID-card image views and its agreement row by their layout ids,
 * casting each to its field type, and reset sets those three fields back to null. A missing id
 * fails inside findRequiredView, which reports the quoted field name.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class RenterInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RenterInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_card1, "field 'idCard1'");
    target.idCard1 = ((ImageView) view);
    view = finder.findRequiredView(source, R.id.id_card2, "field 'idCard2'");
    target.idCard2 = ((ImageView) view);
    view = finder.findRequiredView(source, R.id.check_agreement, "field 'checkAgreement'");
    target.checkAgreement = ((RelativeLayout) view);
  }

  public static void reset(RenterInfoActivity target) {
    target.idCard1 = null;
    target.idCard2 = null;
    target.checkAgreement = null;
  }
}

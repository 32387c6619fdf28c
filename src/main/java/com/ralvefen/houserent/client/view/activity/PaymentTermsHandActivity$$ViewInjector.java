/*
 * Binds the payment-method screen's eight views from its layout into the activity's fields, and
 * clears them again. inject fills the fields and reset nulls them. Both methods cover the same
 * field list, so a view added to one belongs in the other too.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

public class PaymentTermsHandActivity$$ViewInjector {
  /**
   * Each lookup goes through finder, which resolves the id against source. If a required id is
   * absent from the layout, findRequiredView throws with the quoted field name in its message. A
   * view of another class fails on the cast that follows.
   */
  public static void inject(ButterKnife.Finder finder, final PaymentTermsHandActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_room, "field 'mTvRoom'");
    target.mTvRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_budding, "field 'mTvBudding'");
    target.mTvBudding = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rent, "field 'mTvRent'");
    target.mTvRent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
    target.mTvDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_ofline, "field 'mCbOfline'");
    target.mCbOfline = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.btn_quick_pay, "field 'mBtnQuickPay'");
    target.mBtnQuickPay = (Button) view;
    view = finder.findRequiredView(source, R.id.rv_pay, "field 'mRvPay'");
    target.mRvPay = (AutoRecyclerView) view;
  }

  /**
   * Nulls every field that inject set, so the activity stops holding the released views.
   */
  public static void reset(PaymentTermsHandActivity target) {
    target.mTvRoom = null;
    target.mTvBudding = null;
    target.mTvRent = null;
    target.mTvDay = null;
    target.mTvMoney = null;
    target.mCbOfline = null;
    target.mBtnQuickPay = null;
    target.mRvPay = null;
  }
}

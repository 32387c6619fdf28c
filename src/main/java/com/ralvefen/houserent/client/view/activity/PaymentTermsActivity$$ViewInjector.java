/*
 * Binds the views of PaymentTermsActivity's layout to its fields and wires their clicks. inject
 * looks up each id in the source through the ButterKnife finder, casts the view to the field's
 * type and stores it on the target. Seven of the views also get a listener that forwards to the
 * target's single onViewClicked, which switches on the view id. reset sets every bound field back
 * to null, so it undoes inject and belongs after it.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class PaymentTermsActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent, and the quoted text names the field and method
   * in that error. A view whose type differs from its field makes the cast throw
   * ClassCastException. Each lookup is independent, so their order does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.PaymentTermsActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.weixing_ly, "field 'mWeixingLy' and method 'onViewClicked'");
    target.mWeixingLy = (com.ralvefen.houserent.client.view.widget.OrdinaryView) view;
    // The anonymous listener captures the final target, so every click on this row reaches
    // onViewClicked with the clicked view. The other click bindings below follow the same pattern.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zhifubao_ly, "field 'mZhifubaoLy' and method 'onViewClicked'");
    target.mZhifubaoLy = (com.ralvefen.houserent.client.view.widget.OrdinaryView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yinhangka_ly, "field 'mYinhangkaLy' and method 'onViewClicked'");
    target.mYinhangkaLy = (com.ralvefen.houserent.client.view.widget.OrdinaryView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ofline_ly, "field 'mOflineLy' and method 'onViewClicked'");
    target.mOflineLy = (com.ralvefen.houserent.client.view.widget.OrdinaryView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes' and method 'onViewClicked'");
    target.mTvDes = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_quick_pay, "field 'mBtnQuickPay' and method 'onViewClicked'");
    target.mBtnQuickPay = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The two check boxes get no listener here; their checked state is only read when the offline
    // payment is confirmed.
    view = finder.findRequiredView(source, R.id.cb_ofline, "field 'mCbOfline'");
    target.mCbOfline = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_venture, "field 'mCbVenture'");
    target.mCbVenture = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ofline_hint_ly, "field 'mOflineHintLy'");
    target.mOflineHintLy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'mTvMark' and method 'onViewClicked'");
    target.mTvMark = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.online_ly, "field 'mOnlineLy'");
    target.mOnlineLy = (LinearLayout) view;
  }

  /**
   * Sets all sixteen fields bound in inject to null so the activity stops referring to those
   * views. The click listeners already set on the views are left as they are.
   */
  public static void reset(com.ralvefen.houserent.client.view.activity.PaymentTermsActivity target) {
    target.mTvRoom = null;
    target.mTvBudding = null;
    target.mTvRent = null;
    target.mTvDay = null;
    target.mTvMoney = null;
    target.mWeixingLy = null;
    target.mZhifubaoLy = null;
    target.mYinhangkaLy = null;
    target.mOflineLy = null;
    target.mTvDes = null;
    target.mBtnQuickPay = null;
    target.mCbOfline = null;
    target.mCbVenture = null;
    target.mOflineHintLy = null;
    target.mTvMark = null;
    target.mOnlineLy = null;
  }
}

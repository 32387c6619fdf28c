/*
 * Binds the payment screen's views into a PaymentTermsFragment and sends clicks on the three
 * option rows and the pay button to its single onViewClicked handler. The reset method clears the
 * same eight fields, so the fragment stops holding views once its view is destroyed.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class PaymentTermsFragment$$ViewInjector {
  /**
   * Each findRequiredView call looks up an id inside source. The quoted text names the field or
   * method that needs the view, for the finder's error when the view is missing. The cast comes
   * right after the lookup, so a view of the wrong type fails at that point.
   */
  public static void inject(ButterKnife.Finder finder, final PaymentTermsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'mCbWeixin'");
    target.mCbWeixin = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.weixing_ly, "field 'mWeixingLy' and method 'onViewClicked'");
    target.mWeixingLy = (LinearLayout) view;
    // The listener captures the final target and passes on the pressed view itself, so the one
    // handler can tell the four clickable views apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_zhifubao, "field 'mCbZhifubao'");
    target.mCbZhifubao = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.zhifubao_ly, "field 'mZhifubaoLy' and method 'onViewClicked'");
    target.mZhifubaoLy = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_bank, "field 'mCbBank'");
    target.mCbBank = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.bank_ly, "field 'mBankLy' and method 'onViewClicked'");
    target.mBankLy = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
    target.mTvDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_quick_pay, "field 'mBtnQuickPay' and method 'onViewClicked'");
    target.mBtnQuickPay = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the eight fields that inject assigns; the click listeners set on those views are
   * left in place.
   */
  public static void reset(PaymentTermsFragment target) {
    target.mCbWeixin = null;
    target.mWeixingLy = null;
    target.mCbZhifubao = null;
    target.mZhifubaoLy = null;
    target.mCbBank = null;
    target.mBankLy = null;
    target.mTvDes = null;
    target.mBtnQuickPay = null;
  }
}

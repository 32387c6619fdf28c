/*
 * Binds the views of PaymentTermsHandFragment's layout to its fields and wires two click handlers,
 * and reset clears those fields again. inject looks up each id in source through the Finder and
 * casts the result to the field's declared type. reset only nulls the fields and does not touch
 * the views, so listeners set here stay on them.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

/**
 * Injector for com.ralvefen.houserent.client.view.fragment.PaymentTermsHandFragment
 *
 * Generated code. Do not modify!
 */
public class PaymentTermsHandFragment$$ViewInjector {
    /**
     * Each findRequiredView call passes a description naming the field, so a missing id fails with
     * that text. The cast that follows fails with ClassCastException if the layout declares a
     * different view class for that id.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.fragment.PaymentTermsHandFragment target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
      target.mRv = (com.ralvefen.houserent.client.view.widget.AutoRecyclerView) view;
      view = finder.findRequiredView(source, R.id.img_ly, "field 'mImgLy'");
      target.mImgLy = (android.widget.RelativeLayout) view;
      view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
      target.mTvName = (android.widget.TextView) view;
      view = finder.findRequiredView(source, R.id.tv_card, "field 'mTvCard'");
      target.mTvCard = (android.widget.TextView) view;
      view = finder.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy'");
      target.mTvCopy = (android.widget.TextView) view;
      view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
      target.mTvBank = (android.widget.TextView) view;
      view = finder.findRequiredView(source, R.id.card_ly, "field 'mCardLy'");
      target.mCardLy = (android.widget.RelativeLayout) view;
      // cb_ly both fills mCbLy and forwards its clicks to onViewClicked, which tells it apart from
      // btn_quick_pay by view id.
      view = finder.findRequiredView(source, R.id.cb_ly, "field 'mCbLy' and method 'onViewClicked'");
      target.mCbLy = (android.widget.LinearLayout) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
      target.mTvDes = (android.widget.TextView) view;
      // btn_quick_pay uses the same shared handler as cb_ly. Both anonymous listeners capture
      // target, which is why the parameter is declared final.
      view = finder.findRequiredView(source, R.id.btn_quick_pay, "field 'mBtnQuickPay' and method 'onViewClicked'");
      target.mBtnQuickPay = (android.widget.Button) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.img_show, "field 'mImgShow'");
      target.mImgShow = (android.widget.ImageView) view;
      view = finder.findRequiredView(source, R.id.cb_sure, "field 'mCbSure'");
      target.mCbSure = (android.widget.CheckBox) view;
    }

    /**
     * Called through ButterKnife.reset from onDestroyView, so the fragment stops holding
     * references into the destroyed view tree.
     */
    public static void reset(com.ralvefen.houserent.client.view.fragment.PaymentTermsHandFragment target) {
      target.mRv = null;
      target.mImgLy = null;
      target.mTvName = null;
      target.mTvCard = null;
      target.mTvCopy = null;
      target.mTvBank = null;
      target.mCardLy = null;
      target.mCbLy = null;
      target.mTvDes = null;
      target.mBtnQuickPay = null;
      target.mImgShow = null;
      target.mCbSure = null;
    }
  }

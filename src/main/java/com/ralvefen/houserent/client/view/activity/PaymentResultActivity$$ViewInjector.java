/*
 * Fills the view fields of a PaymentResultActivity from its layout and wires the click handling of
 * its two buttons. inject looks up each required id in the source, casts the view to the field's
 * type and stores it on the target. Both buttons forward their clicks to the target's single
 * onViewClicked handler. reset clears the same fields again.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class PaymentResultActivity$$ViewInjector {
  /**
   * The descriptive string passed with each id names the field and handler for ButterKnife's error
   * report when a required view is absent; a view of another type than its field fails at the
   * cast.
   */
  public static void inject(ButterKnife.Finder finder, final PaymentResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CnToolbar) view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rent, "field 'mTvRent'");
    target.mTvRent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_budding, "field 'mTvBudding'");
    target.mTvBudding = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
    target.mTvDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = (TextView) view;
    // The check and back buttons share one listener target, so onViewClicked must tell them apart
    // by the clicked view's id.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'mBtnCheck' and method 'onViewClicked'");
    target.mBtnCheck = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_moneys, "field 'mTvMoneys'");
    target.mTvMoneys = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
    target.mTvDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly1, "field 'mLy1'");
    target.mLy1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ly2, "field 'mLy2'");
    target.mLy2 = (LinearLayout) view;
  }

  /**
   * Sets all fourteen view fields to null so the activity no longer holds them; the click
   * listeners set in inject are not removed here.
   */
  public static void reset(PaymentResultActivity target) {
    target.mToolbar = null;
    target.mImage = null;
    target.mTvStatus = null;
    target.mTvName = null;
    target.mTvRent = null;
    target.mTvBudding = null;
    target.mTvDay = null;
    target.mTvType = null;
    target.mBtnCheck = null;
    target.mBtnBack = null;
    target.mTvMoneys = null;
    target.mTvDes = null;
    target.mLy1 = null;
    target.mLy2 = null;
  }
}

/*
 * Fills the six view fields of OrdinaryView.ViewHolder by id from the source view, casting each
 * one to its field's type, and reset sets all six back to null. Every lookup is required, so
 * ordinary_layout must contain all six ids.
 */
package com.ralvefen.houserent.client.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class OrdinaryView$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.widget.OrdinaryView.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_img, "field 'mLeftImg'");
    target.mLeftImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.left_text, "field 'mLeftText'");
    target.mLeftText = (TextView) view;
    view = finder.findRequiredView(source, R.id.center_text, "field 'mCenterText'");
    target.mCenterText = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
    target.mRightText = (TextView) view;
    // right_cb is bound as an ImageView, and its checked look comes only from the selected state
    // that OrdinaryView.setCbCheck sets.
    view = finder.findRequiredView(source, R.id.right_cb, "field 'mRightCb'");
    target.mRightCb = (ImageView) view;
    view = finder.findRequiredView(source, R.id.right_img, "field 'mRightImg'");
    target.mRightImg = (ImageView) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.widget.OrdinaryView.ViewHolder target) {
    target.mLeftImg = null;
    target.mLeftText = null;
    target.mCenterText = null;
    target.mRightText = null;
    target.mRightCb = null;
    target.mRightImg = null;
  }
}

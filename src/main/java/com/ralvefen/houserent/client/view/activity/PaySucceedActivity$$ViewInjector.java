/*
 * Binds and unbinds the view fields of PaySucceedActivity. inject looks up each view by resource
 * ID in the source and casts it into its field, and reset nulls all seven.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class PaySucceedActivity$$ViewInjector {
  /**
   * findRequiredView fails on a missing ID, naming the field. Each cast requires the layout to use
   * the matching widget type for that ID.
   */
  public static void inject(ButterKnife.Finder finder, final PaySucceedActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CnToolbar) view;
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.go_home, "field 'goHome'");
    target.goHome = (Button) view;
    view = finder.findRequiredView(source, R.id.upload_information, "field 'uploadInformation'");
    target.uploadInformation = (Button) view;
  }

  /**
   * Drops the activity's view references so the views are not held after the hierarchy is
   * destroyed.
   */
  public static void reset(PaySucceedActivity target) {
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.toolbar = null;
    target.imageView2 = null;
    target.goHome = null;
    target.uploadInformation = null;
  }
}

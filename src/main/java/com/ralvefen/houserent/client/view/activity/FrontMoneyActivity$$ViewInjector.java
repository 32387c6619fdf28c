/*
 * Binds the toolbar, two images and the rows lyWecharPay and lyAlipay of FrontMoneyActivity's
 * layout to its fields. inject finds each id in source through the finder and casts it to the
 * field type, so a view of another class at that id fails the cast. reset nulls all five fields.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class FrontMoneyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FrontMoneyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CnToolbar) view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ly_wechar_pay, "field 'lyWecharPay'");
    target.lyWecharPay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ly_alipay, "field 'lyAlipay'");
    target.lyAlipay = (RelativeLayout) view;
  }

  public static void reset(FrontMoneyActivity target) {
    target.toolbar = null;
    target.imageView = null;
    target.imageView1 = null;
    target.lyWecharPay = null;
    target.lyAlipay = null;
  }
}

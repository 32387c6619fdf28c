/*
 * Binds the six views MyOrderActivity uses from a source to its fields by resource id, and clears
 * them again. inject must run before any of the activity's view code, and reset leaves every field
 * null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class MyOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyOrderActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so a layout missing any of these ids fails at inject time. A view of another type
    // fails its cast.
    view = finder.findRequiredView(source, R.id.img_sc_line, "field 'imgScLine'");
    target.imgScLine = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rb_check_in, "field 'rbCheckIn'");
    target.rbCheckIn = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.cb_contract, "field 'cbContract'");
    target.cbContract = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.cb_after_contract, "field 'cbAfterContract'");
    target.cbAfterContract = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_order, "field 'rgOrder'");
    target.rgOrder = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(MyOrderActivity target) {
    target.imgScLine = null;
    target.rbCheckIn = null;
    target.cbContract = null;
    target.cbAfterContract = null;
    target.rgOrder = null;
    target.viewPager = null;
  }
}

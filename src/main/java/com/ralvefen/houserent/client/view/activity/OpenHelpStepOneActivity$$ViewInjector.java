/*
 * Binds the title text, the pager and the animation image of OpenHelpStepOneActivity by id. reset
 * nulls all three fields.
 */
package com.ralvefen.houserent.client.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class OpenHelpStepOneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, OpenHelpStepOneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.middle_item, "field 'mMiddleItem'");
    target.mMiddleItem = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    // Each lookup is required, so a layout lacking any of these ids fails inject, and a view of
    // another type fails its cast.
    view = finder.findRequiredView(source, R.id.img_gif, "field 'mImgGif'");
    target.mImgGif = (ImageView) view;
  }

  public static void reset(OpenHelpStepOneActivity target) {
    target.mMiddleItem = null;
    target.mViewPager = null;
    target.mImgGif = null;
  }
}

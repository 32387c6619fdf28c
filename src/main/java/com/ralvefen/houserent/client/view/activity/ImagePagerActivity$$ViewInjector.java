/*
 * ButterKnife binding for ImagePagerActivity: inject finds the required views pager and indicator
 * and stores them in mPager and mIndicator, each lookup failing with its field name if the view is
 * absent. reset nulls both fields so the activity no longer holds them.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.HackyViewpager;

/**
 * Binds ImagePagerActivity's pager and its page indicator.
 */
public class ImagePagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.ImagePagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (HackyViewpager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (TextView) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.activity.ImagePagerActivity target) {
    target.mPager = null;
    target.mIndicator = null;
  }
}

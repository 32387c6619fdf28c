/*
 * Binds HomeFragment's home-screen views into its fields by layout id, and routes clicks on the
 * banner, the location label and the search box to HomeFragment.onViewClicked. inject must run
 * before the fragment touches any of those fields, and reset sets the same seven fields back to
 * null.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment$$ViewInjector {
  /**
   * Each lookup is a required one, so a layout without one of these ids stops injection with the
   * quoted description in the error. The fields are assigned in layout-id order, and each cast
   * assumes the view in the layout has that widget type.
   */
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magicindicator, "field 'mMagicindicator'");
    target.mMagicindicator = (MagicIndicator) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    // The banner gets both a field and a click listener. HomeFragment's switch has no case for the
    // banner id, so a plain click on it does nothing there, and banner item clicks go through
    // OnBannerListener instead.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner' and method 'onViewClicked'");
    target.mBanner = (Banner) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gaud_location, "field 'mGaudLocation' and method 'onViewClicked'");
    target.mGaudLocation = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_search_icon, "field 'mImgSearchIcon'");
    target.mImgSearchIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
    target.mEtSearch = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_search_tab, "field 'mLySearchTab'");
    target.mLySearchTab = (LinearLayout) view;
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views that were found.
   */
  public static void reset(HomeFragment target) {
    target.mMagicindicator = null;
    target.mViewPager = null;
    target.mBanner = null;
    target.mGaudLocation = null;
    target.mImgSearchIcon = null;
    target.mEtSearch = null;
    target.mLySearchTab = null;
  }
}

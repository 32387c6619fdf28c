/*
 * Binds the six view fields of CircleFragment to views in a layout and clears them again. inject
 * looks up each id through the finder and casts the view to the field's type. reset sets the same
 * six fields to null, so the fragment holds no views after teardown.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CircleFragment$$ViewInjector {
  /**
   * Each lookup is required. The quoted field description goes into the error ButterKnife raises
   * when the id is missing from the source, and a view of another class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final CircleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.auto_rv, "field 'autoRv'");
    target.autoRv = (AutoRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = (TwinklingRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.img_search_icon, "field 'imgSearchIcon'");
    target.imgSearchIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ly_search, "field 'lySearch'");
    target.lySearch = (LinearLayout) view;
  }

  /**
   * Must cover the same six fields that inject sets. CircleFragment reaches this through
   * ButterKnife.reset in onDestroyView.
   */
  public static void reset(CircleFragment target) {
    target.etSearch = null;
    target.btnSearch = null;
    target.autoRv = null;
    target.swipeLy = null;
    target.imgSearchIcon = null;
    target.lySearch = null;
  }
}

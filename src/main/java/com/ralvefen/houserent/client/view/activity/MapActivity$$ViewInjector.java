/*
 * Binds MapActivity's eight view fields to views found by id in the given source, casting each to
 * its field type; reset sets the same fields back to null. The quoted text names the field and
 * goes into the error raised when a required view is missing, and a view whose class differs from
 * the field type makes the cast throw.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class MapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.MapActivity target, Object source) {
    View view;
    // Each findRequiredView must find its id in the source, so the layout has to contain all eight
    // ids.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = (com.amap.api.maps.MapView) view;
    view = finder.findRequiredView(source, R.id.cb_traffic, "field 'mCbTraffic'");
    target.mCbTraffic = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_shopping, "field 'mCbShopping'");
    target.mCbShopping = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_diet, "field 'mCbDiet'");
    target.mCbDiet = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_luxian, "field 'tvLuxian'");
    target.tvLuxian = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_daohang, "field 'tvDaohang'");
    target.tvDaohang = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.daohang_ly, "field 'daohangLy'");
    target.daohangLy = (android.widget.LinearLayout) view;
  }

  /**
   * After reset the activity's view fields are null, so nothing may touch them until inject runs
   * again.
   */
  public static void reset(com.ralvefen.houserent.client.view.activity.MapActivity target) {
    target.mapView = null;
    target.mCbTraffic = null;
    target.mCbShopping = null;
    target.mCbDiet = null;
    target.tvName = null;
    target.tvLuxian = null;
    target.tvDaohang = null;
    target.daohangLy = null;
  }
}

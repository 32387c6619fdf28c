/*
 * Binds three views from EntranceGuardListActivity's layout to its fields: inject finds each id
 * through the finder and casts it to the field type, and reset nulls the same three fields.
 */
package com.ralvefen.houserent.client.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class EntranceGuardListActivity$$ViewInjector {
  /**
   * The quoted field name is passed to findRequiredView for its message when an id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final EntranceGuardListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ar, "field 'mAr'");
    target.mAr = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.shou_quan_ar, "field 'shouQuanAr'");
    target.shouQuanAr = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.shouquan_ly, "field 'shouquanLy'");
    target.shouquanLy = (LinearLayout) view;
  }

  public static void reset(EntranceGuardListActivity target) {
    target.mAr = null;
    target.shouQuanAr = null;
    target.shouquanLy = null;
  }
}

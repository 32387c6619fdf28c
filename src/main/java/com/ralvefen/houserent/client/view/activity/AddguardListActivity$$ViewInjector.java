/*
 * Binds the views of the door-access authorization screen through ButterKnife. inject finds each
 * required view in source by id and stores it, cast, in the matching field of target, attaching no
 * click handlers. reset sets the same five fields back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

public class AddguardListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.AddguardListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_room, "field 'tvRoom'");
    target.tvRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_menjin, "field 'tvMenjin'");
    target.tvMenjin = (TextView) view;
    view = finder.findRequiredView(source, R.id.shou_quan_ar, "field 'shouQuanAr'");
    target.shouQuanAr = (AutoRecyclerView) view;
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = (Button) view;
    // Only the field is bound here; the screen's initEvent sets the click listeners for both
    // buttons.
    view = finder.findRequiredView(source, R.id.btn_delect, "field 'btnDelect'");
    target.btnDelect = (Button) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.activity.AddguardListActivity target) {
    target.tvRoom = null;
    target.tvMenjin = null;
    target.shouQuanAr = null;
    target.btnAdd = null;
    target.btnDelect = null;
  }
}

/*
 * Binds UrgentOpenDialog's annotated fields to views in its content layout and clears them again.
 * inject looks up each id through the ButterKnife finder, casts the result to the field's type and
 * assigns it on the target. reset sets the same fields back to null. ButterKnife.inject(this) in
 * the dialog's constructor reaches this class by its generated name.
 */
package com.ralvefen.houserent.client.view.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class UrgentOpenDialog$$ViewInjector {
  /**
   * Source is the object whose views are searched; for the dialog that is the dialog itself, after
   * setContentView.
   */
  public static void inject(ButterKnife.Finder finder, final UrgentOpenDialog target, Object source) {
    // One local is reused for every lookup and is cast to each field's declared type before
    // assignment.
    View view;
    // A required lookup fails with the given field description when the id is absent, so every id
    // below must exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pw1, "field 'mTvPw1'");
    target.mTvPw1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pw2, "field 'mTvPw2'");
    target.mTvPw2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pw3, "field 'mTvPw3'");
    target.mTvPw3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pw4, "field 'mTvPw4'");
    target.mTvPw4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pw5, "field 'mTvPw5'");
    target.mTvPw5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pw6, "field 'mTvPw6'");
    target.mTvPw6 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pw7, "field 'mTvPw7'");
    target.mTvPw7 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pw8, "field 'mTvPw8'");
    target.mTvPw8 = (TextView) view;
    // The password row is cast to LinearLayout, unlike the TextView digit boxes before it.
    view = finder.findRequiredView(source, R.id.ly_pw, "field 'mLyPw'");
    target.mLyPw = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
    target.mTvDes = (TextView) view;
    // The confirm checkbox is cast to CheckBox, matching the listener the dialog attaches to it.
    view = finder.findRequiredView(source, R.id.cb_sure, "field 'mCbSure'");
    target.mCbSure = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ly_cb, "field 'mLyCb'");
    target.mLyCb = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure'");
    target.mTvSure = (TextView) view;
  }

  /**
   * Nulls every field set by inject, in the same order, so the views are no longer referenced from
   * the dialog.
   */
  public static void reset(UrgentOpenDialog target) {
    target.mTvTime = null;
    target.mTvPw1 = null;
    target.mTvPw2 = null;
    target.mTvPw3 = null;
    target.mTvPw4 = null;
    target.mTvPw5 = null;
    target.mTvPw6 = null;
    target.mTvPw7 = null;
    target.mTvPw8 = null;
    target.mLyPw = null;
    target.mTvHint = null;
    target.mTvDes = null;
    target.mCbSure = null;
    target.mLyCb = null;
    target.mTvSure = null;
  }
}

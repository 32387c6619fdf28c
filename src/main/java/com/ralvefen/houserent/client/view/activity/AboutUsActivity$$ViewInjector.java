/*
 * Binds the four views of AboutUsActivity by resource id and releases them again. inject looks up
 * each id in source through the finder and casts the result into the matching field of target, and
 * reset sets those same fields back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

//Generated code from Butter Knife. Do not modify!
public class AboutUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.AboutUsActivity target, Object source) {
    View view;
    // The description string lets a missing view be reported by field name, and the cast below
    // throws ClassCastException if the view has another type.
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_verson, "field 'tvVerson'");
    target.tvVerson = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_update, "field 'mTvUpdate'");
    target.mTvUpdate = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_note, "field 'mImgNote'");
    target.mImgNote = (ImageView) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.activity.AboutUsActivity target) {
    target.tvDes = null;
    target.tvVerson = null;
    target.mTvUpdate = null;
    target.mImgNote = null;
  }
}

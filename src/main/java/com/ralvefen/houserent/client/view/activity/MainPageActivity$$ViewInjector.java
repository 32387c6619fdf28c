/*
 * Binds MainPageActivity's bottom radio group, its four tab buttons and the note image by id.
 * inject looks each view up in source through the ButterKnife finder and casts it into the
 * target's field, and reset sets the same six fields back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class MainPageActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing one of these ids fails here, and the error names
   * the quoted field.
   */
  public static void inject(ButterKnife.Finder finder, final MainPageActivity target, Object source) {
    View view;
      view = finder.findRequiredView(source, R.id.rg_home_bottom, "field 'rgHomeBottom'");
    target.rgHomeBottom = (RadioGroup) view;
      view = finder.findRequiredView(source, R.id.cb_home, "field 'mCbHome'");
    target.mCbHome = (RadioButton) view;
      view = finder.findRequiredView(source, R.id.cb_house, "field 'mCbHouse'");
    target.mCbHouse = (RadioButton) view;
      view = finder.findRequiredView(source, R.id.cb_nearby, "field 'mCbNearby'");
    target.mCbNearby = (RadioButton) view;
      view = finder.findRequiredView(source, R.id.cb_mine, "field 'mCbMine'");
    target.mCbMine = (RadioButton) view;
      view = finder.findRequiredView(source, R.id.img_note, "field 'mImgNote'");
    target.mImgNote = (ImageView) view;
  }

  public static void reset(MainPageActivity target) {
    target.rgHomeBottom = null;
    target.mCbHome = null;
    target.mCbHouse = null;
    target.mCbNearby = null;
    target.mCbMine = null;
    target.mImgNote = null;
  }
}

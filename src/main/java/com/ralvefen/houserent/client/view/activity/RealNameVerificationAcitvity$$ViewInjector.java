/*
 * Binds the five views of RealNameVerificationAcitvity. It looks up each id through the finder in
 * the given source and casts the result into the matching field of the target. reset sets the same
 * five fields back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class RealNameVerificationAcitvity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RealNameVerificationAcitvity target, Object source) {
    View view;
    // The description string names the field; ButterKnife puts it in the error it raises when a
    // required view is missing.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'etIdcard'");
    target.etIdcard = (EditText) view;
    view = finder.findRequiredView(source, R.id.img_idcard_one, "field 'imgIdcardOne'");
    target.imgIdcardOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_idcard_two, "field 'imgIdcardTwo'");
    target.imgIdcardTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_include_middle, "field 'btnIncludeMiddle'");
    target.btnIncludeMiddle = (Button) view;
  }

  public static void reset(RealNameVerificationAcitvity target) {
    target.etName = null;
    target.etIdcard = null;
    target.imgIdcardOne = null;
    target.imgIdcardTwo = null;
    target.btnIncludeMiddle = null;
  }
}

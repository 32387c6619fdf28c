/*
 * Sets DialogResetPw's three view fields to the views with the matching ids in the given source,
 * and sets them back to null on reset. Each lookup is cast to the field's type, and the field
 * description is passed to findRequiredView.
 */
package com.ralvefen.houserent.client.view.widget;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class DialogResetPw$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final DialogResetPw target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.six_pw, "field 'mSixPw'");
    target.mSixPw = (SixPwdView) view;
    view = finder.findRequiredView(source, R.id.btn_cancle, "field 'mBtnCancle'");
    target.mBtnCancle = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure'");
    target.mBtnSure = (Button) view;
  }

  public static void reset(DialogResetPw target) {
    target.mSixPw = null;
    target.mBtnCancle = null;
    target.mBtnSure = null;
  }
}

/*
 * Binds the nine views of AddBankCardActivity by resource id and later releases them. inject
 * fetches each required view from source through the finder, casts it to the field's declared
 * widget type and assigns it to target. reset nulls the same nine fields, so both methods must
 * list the same fields as the activity's @InjectView annotations.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

//Generated code from Butter Knife. Do not modify!
public class AddBankCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.AddBankCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_city, "field 'mEtCity'");
    target.mEtCity = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_card, "field 'mEtCard'");
    target.mEtCard = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_bank, "field 'mEtBank'");
    target.mEtBank = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) view;
    // The id named view is bound as a LinearLayout, so the layout must declare a LinearLayout or a
    // subclass there, or the cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cb, "field 'mCb'");
    target.mCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ly, "field 'mLy'");
    target.mLy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure'");
    target.mBtnSure = (Button) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.activity.AddBankCardActivity target) {
    target.mEtCity = null;
    target.mEtName = null;
    target.mEtCard = null;
    target.mEtBank = null;
    target.mEtPhone = null;
    target.mView = null;
    target.mCb = null;
    target.mLy = null;
    target.mBtnSure = null;
  }
}

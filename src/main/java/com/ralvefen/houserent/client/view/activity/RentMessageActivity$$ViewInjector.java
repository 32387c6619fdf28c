/*
 * Binds the name and ID-number inputs and the two ID-card image views of RentMessageActivity by
 * their layout ids, and fails inside findRequiredView if any id is absent. reset sets the same
 * four fields back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class RentMessageActivity$$ViewInjector {
  /**
   * Each found view is cast to the field's type, so a view of another class under that id fails
   * here.
   */
  public static void inject(ButterKnife.Finder finder, final RentMessageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = ((EditText) view);
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'etIdcard'");
    target.etIdcard = ((EditText) view);
    view = finder.findRequiredView(source, R.id.img_front, "field 'img_front'");
    target.img_front = ((ImageView) view);
    view = finder.findRequiredView(source, R.id.img_contrary, "field 'img_contrary'");
    target.img_contrary = ((ImageView) view);
  }

  public static void reset(RentMessageActivity target) {
    target.etName = null;
    target.etIdcard = null;
    target.img_front = null;
    target.img_contrary = null;
  }
}

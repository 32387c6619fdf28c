/*
 * Binds BankCardPayDialog's twelve annotated fields to views in its content layout. inject looks
 * up each id through the ButterKnife Finder and casts the result to the field's declared type.
 * reset sets the same fields back to null. The dialog calls ButterKnife.inject(this) after
 * setContentView, so every id must already exist in the inflated layout.
 */
package com.ralvefen.houserent.client.view.widget;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class BankCardPayDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.widget.BankCardPayDialog target, Object source) {
    // Each findRequiredView call fails rather than returning null when the id is absent, and the
    // quoted text names the field in that failure message.
    View view;
    view = finder.findRequiredView(source, R.id.first_item, "field 'mFirstItem'");
    target.mFirstItem = (TextView) view;
    view = finder.findRequiredView(source, R.id.dialog_bank_old, "field 'mDialogBankOld'");
    // Cast to the raw DropPopView type, because the field's generic argument is not checked at
    // runtime.
    target.mDialogBankOld = (DropPopView) view;
    view = finder.findRequiredView(source, R.id.dialog_name, "field 'mDialogName'");
    target.mDialogName = (TextView) view;
    view = finder.findRequiredView(source, R.id.dialog_search_card, "field 'mDialogSearchCard'");
    target.mDialogSearchCard = (EditText) view;
    view = finder.findRequiredView(source, R.id.dialog_search, "field 'mDialogSearch'");
    target.mDialogSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.dialog_bank_card, "field 'mDialogBankCard'");
    target.mDialogBankCard = (DropPopView) view;
    view = finder.findRequiredView(source, R.id.dialog_card, "field 'mDialogCard'");
    target.mDialogCard = (EditText) view;
    view = finder.findRequiredView(source, R.id.dialog_phone, "field 'mDialogPhone'");
    target.mDialogPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.dialog_code, "field 'mDialogCode'");
    target.mDialogCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.dialog_check, "field 'mDialogCheck'");
    target.mDialogCheck = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = (Button) view;
    view = finder.findRequiredView(source, R.id.dialog_get_code, "field 'mDialogGetCode'");
    target.mDialogGetCode = (TextView) view;
  }

  /**
   * Clears the fields in the order they were bound, dropping the dialog's references to its views.
   */
  public static void reset(com.ralvefen.houserent.client.view.widget.BankCardPayDialog target) {
    target.mFirstItem = null;
    target.mDialogBankOld = null;
    target.mDialogName = null;
    target.mDialogSearchCard = null;
    target.mDialogSearch = null;
    target.mDialogBankCard = null;
    target.mDialogCard = null;
    target.mDialogPhone = null;
    target.mDialogCode = null;
    target.mDialogCheck = null;
    target.mBtnNext = null;
    target.mDialogGetCode = null;
  }
}

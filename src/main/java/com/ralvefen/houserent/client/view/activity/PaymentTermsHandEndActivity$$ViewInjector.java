/*
 * Binds the payment-confirmation screen's seventeen views from its layout into the activity's
 * fields, and clears them afterwards. inject fills the fields and reset drops them. The two
 * methods cover the same list, so any view added to one belongs in the other.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class PaymentTermsHandEndActivity$$ViewInjector {
  /**
   * Each id is resolved against source through finder. findRequiredView throws, naming the quoted
   * field, when an id is absent from the layout. A view of a different class makes the cast fail.
   */
  public static void inject(ButterKnife.Finder finder, final PaymentTermsHandEndActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_room, "field 'mTvRoom'");
    target.mTvRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_budding, "field 'mTvBudding'");
    target.mTvBudding = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rent, "field 'mTvRent'");
    target.mTvRent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
    target.mTvDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_show, "field 'mImgShow'");
    target.mImgShow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = (TextView) view;
    // details_ly and bank_ly are the two panels the activity switches between by payment type. The
    // image and its save link belong to the first; name, card, copy and bank belong to the second.
    view = finder.findRequiredView(source, R.id.details_ly, "field 'mDetailsLy'");
    target.mDetailsLy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text1, "field 'mText1'");
    target.mText1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_card, "field 'mTvCard'");
    target.mTvCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy'");
    target.mTvCopy = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvBank = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_ly, "field 'mCardLy'");
    target.mCardLy = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bank_ly, "field 'mBankLy'");
    target.mBankLy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_quick_pay, "field 'mBtnQuickPay'");
    target.mBtnQuickPay = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_owner, "field 'mTvOwner'");
    target.mTvOwner = (TextView) view;
  }

  /**
   * Sets every injected field back to null, so the activity no longer references the released
   * views.
   */
  public static void reset(PaymentTermsHandEndActivity target) {
    target.mTvRoom = null;
    target.mTvBudding = null;
    target.mTvRent = null;
    target.mTvDay = null;
    target.mTvMoney = null;
    target.mImgShow = null;
    target.mTvSave = null;
    target.mDetailsLy = null;
    target.mText1 = null;
    target.mTvName = null;
    target.mTvCard = null;
    target.mTvCopy = null;
    target.mTvBank = null;
    target.mCardLy = null;
    target.mBankLy = null;
    target.mBtnQuickPay = null;
    target.mTvOwner = null;
  }
}

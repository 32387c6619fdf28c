/*
 * Binds the views of the AddBankStepTwo screen through ButterKnife. inject looks up each required
 * view in source by id, casts it and stores it in the matching field of target. It wires both the
 * code button and the next button to the single onViewClicked handler. reset sets the same fields
 * back to null so the screen no longer holds its views.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class AddBankStepTwo$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.AddBankStepTwo target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the text names the field
    // in that failure message.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'mTvIdCard'");
    target.mTvIdCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_acount, "field 'mEtAcount'");
    target.mEtAcount = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_phoen, "field 'mEtPhoen'");
    target.mEtPhoen = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onViewClicked'");
    target.mBtnCode = (Button) view;
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * After reset, inject must run again before any of these fields is used.
   */
  public static void reset(com.ralvefen.houserent.client.view.activity.AddBankStepTwo target) {
    target.mTvName = null;
    target.mTvIdCard = null;
    target.mEtAcount = null;
    target.mEtPhoen = null;
    target.mEtCode = null;
    target.mBtnCode = null;
    target.mBtnNext = null;
  }
}

/*
 * Binds the six views of AddBankStepOne and wires its two buttons. inject looks up each required
 * view in source and casts it into the target field. The search and next buttons get listeners
 * that forward the click to target.onViewClicked, which tells them apart by view id. reset nulls
 * the six fields but does not remove the listeners from the views.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.DropPopView;

//Generated code from Butter Knife. Do not modify!
public class AddBankStepOne$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.AddBankStepOne target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_value, "field 'mEtValue'");
    target.mEtValue = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onViewClicked'");
    target.mBtnSearch = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Casts and assigns the looked-up view in one step without using the local variable, which has
    // the same effect as the two-line form used elsewhere.
    target.mSelectBank = (DropPopView) finder.findRequiredView(source, R.id.select_bank, "field 'mSelectBank'");
    view = finder.findRequiredView(source, R.id.rv_bank, "field 'mRvBank'");
    target.mRvBank = (AutoRecyclerView) view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.mTvMark = (TextView) finder.findRequiredView(source, R.id.tv_mark, "field 'mTvMark'");
  }

  public static void reset(com.ralvefen.houserent.client.view.activity.AddBankStepOne target) {
    target.mEtValue = null;
    target.mBtnSearch = null;
    target.mSelectBank = null;
    target.mRvBank = null;
    target.mBtnNext = null;
    target.mTvMark = null;
  }
}

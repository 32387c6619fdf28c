/*
 * Binds the balance text and the two buttons of MyWalletActivity, and routes clicks on both
 * buttons to its onViewClicked. reset nulls the three fields.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class MyWalletActivity$$ViewInjector {
  /**
   * target is final so that the anonymous click listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final MyWalletActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = (TextView) view;
    // Both buttons share one handler, which tells them apart by the clicked view's id. A missing
    // id is reported with the field and method named in this text.
    view = finder.findRequiredView(source, R.id.withdraw_cash, "field 'mWithdrawCash' and method 'onViewClicked'");
    target.mWithdrawCash = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bank_card, "field 'mBankCard' and method 'onViewClicked'");
    target.mBankCard = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(MyWalletActivity target) {
    target.mTvMoney = null;
    target.mWithdrawCash = null;
    target.mBankCard = null;
  }
}

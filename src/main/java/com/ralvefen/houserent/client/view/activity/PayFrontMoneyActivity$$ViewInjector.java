/*
 * Binds and unbinds the view fields of PayFrontMoneyActivity. inject looks up each view by
 * resource ID in the given source and casts it into the matching field. reset sets all ten fields
 * back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class PayFrontMoneyActivity$$ViewInjector {
  /**
   * findRequiredView fails when the source has no view with the ID, and its message names the
   * field. Each cast assumes the layout declares that ID with the matching widget type, so
   * changing a widget type in the layout means changing the field type in the activity as well.
   */
  public static void inject(ButterKnife.Finder finder, final PayFrontMoneyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CnToolbar) view;
    view = finder.findRequiredView(source, R.id.room, "field 'room'");
    target.room = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = (TextView) view;
    view = finder.findRequiredView(source, R.id.all_money, "field 'allMoney'");
    target.allMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.cm_bt, "field 'cmBt'");
    target.cmBt = (Button) view;
    view = finder.findRequiredView(source, R.id.ly_contract, "field 'lyContract'");
    target.lyContract = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_house, "field 'tvHouse'");
    target.tvHouse = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_day, "field 'etDay'");
    target.etDay = (EditText) view;
  }

  /**
   * Clearing the fields drops the activity's references to its views, so they are not kept alive
   * after the view hierarchy goes away.
   */
  public static void reset(PayFrontMoneyActivity target) {
    target.toolbar = null;
    target.room = null;
    target.money = null;
    target.day = null;
    target.allMoney = null;
    target.time = null;
    target.cmBt = null;
    target.lyContract = null;
    target.tvHouse = null;
    target.etDay = null;
  }
}

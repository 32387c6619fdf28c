/*
 * Binds and unbinds the eight view fields of PayTransferRentActivity. inject finds each view by
 * resource ID in the source and casts it into the matching field, and reset sets each field back
 * to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class PayTransferRentActivity$$ViewInjector {
  /**
   * findRequiredView fails when the source lacks any of these IDs, and the message names the
   * field. The casts require building, room, money and time to be TextViews, agreement a
   * RelativeLayout and pay_bt a Button.
   */
  public static void inject(ButterKnife.Finder finder, final PayTransferRentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.building, "field 'building'");
    target.building = (TextView) view;
    view = finder.findRequiredView(source, R.id.building_room, "field 'buildingRoom'");
    target.buildingRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    target.agreement = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.foregift, "field 'foregift'");
    target.foregift = (TextView) view;
    view = finder.findRequiredView(source, R.id.sublease_money, "field 'subleaseMoney'");
    target.subleaseMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_bt, "field 'payBt'");
    target.payBt = (Button) view;
  }

  /**
   * Clears every bound field so the activity stops referencing its views once they are no longer
   * in use.
   */
  public static void reset(PayTransferRentActivity target) {
    target.building = null;
    target.buildingRoom = null;
    target.agreement = null;
    target.totalMoney = null;
    target.foregift = null;
    target.subleaseMoney = null;
    target.time = null;
    target.payBt = null;
  }
}

/*
 * Connects the pay screen's layout to the activity through ButterKnife.Finder. inject looks up
 * each required id in the source and casts the view to the matching field's type. It also routes
 * taps on the pay button to the activity's OnClick. reset later drops those same view references.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class PayContracMoneyActivity$$ViewInjector {
  /**
   * Each lookup passes a description naming the field, so a missing id produces an error that
   * names the field it was meant for. The pay button is the only view that gets a listener here.
   * That listener ignores the clicked view and calls target.OnClick(), which shows the wait dialog
   * and sends the transaction request.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.PayContracMoneyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_house, "field 'tvHouse'");
    target.tvHouse = (TextView) view;
    view = finder.findRequiredView(source, R.id.building, "field 'building'");
    target.building = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_contract, "field 'lyContract'");
    target.lyContract = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_add_cost, "field 'lyAddCost'");
    target.lyAddCost = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) view;
    // The description names both the field and the OnClick method because this one view feeds both
    // the payBt field and the click handler.
    view = finder.findRequiredView(source, R.id.pay_bt, "field 'payBt' and method 'OnClick'");
    target.payBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.OnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ratingbar_number, "field 'tvRatingbarNumber'");
    target.tvRatingbarNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ver_card, "field 'tvVerCard'");
    target.tvVerCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_my_info, "field 'lyMyInfo'");
    target.lyMyInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_house_host, "field 'imgHouseHost'");
    target.imgHouseHost = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_house_name, "field 'tvHouseName'");
    target.tvHouseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rationgba, "field 'rationgba'");
    target.rationgba = (RatingBar) view;
  }

  /**
   * Clears the fifteen fields that inject assigned, so the activity no longer holds its views once
   * reset has run.
   */
  public static void reset(com.ralvefen.houserent.client.view.activity.PayContracMoneyActivity target) {
    target.tvHouse = null;
    target.building = null;
    target.lyContract = null;
    target.totalMoney = null;
    target.lyAddCost = null;
    target.day = null;
    target.time = null;
    target.text = null;
    target.payBt = null;
    target.tvRatingbarNumber = null;
    target.tvVerCard = null;
    target.lyMyInfo = null;
    target.imgHouseHost = null;
    target.tvHouseName = null;
    target.rationgba = null;
  }
}

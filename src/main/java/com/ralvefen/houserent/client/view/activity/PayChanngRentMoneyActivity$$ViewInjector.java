/*
 * Binds the house, building, contract row, total, cost list, day, time, text and pay button views
 * of PayChanngRentMoneyActivity, and also routes clicks on the pay button to its OnClick method.
 * reset drops the nine view references but leaves the listener on the button.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class PayChanngRentMoneyActivity$$ViewInjector {
    /**
     * target is final so the anonymous click listener can capture it; the listener keeps a
     * reference to the activity for as long as the button holds that listener.
     */
    public static void inject(ButterKnife.Finder finder, final PayChanngRentMoneyActivity target, Object source) {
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
        // The description names both the field and the method, so a missing pay_bt is reported
        // against both bindings.
        view = finder.findRequiredView(source, R.id.pay_bt, "field 'payBt' and method 'OnClick'");
        target.payBt = (Button) view;
        // Each click calls target.OnClick(), which posts the transaction request for the current
        // houseId.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.OnClick();
                    }
                });
    }

    public static void reset(PayChanngRentMoneyActivity target) {
        target.tvHouse = null;
        target.building = null;
        target.lyContract = null;
        target.totalMoney = null;
        target.lyAddCost = null;
        target.day = null;
        target.time = null;
        target.text = null;
        target.payBt = null;
    }
}

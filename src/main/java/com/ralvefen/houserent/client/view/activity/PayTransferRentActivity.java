/*
 * Declares the views and layout of the transfer-rent payment screen and binds the eight view
 * fields in onCreate through ButterKnife. init and onFinishBack have empty bodies.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;

public class PayTransferRentActivity extends AppActivity {
    @InjectView(R.id.building)
    TextView building;
    @InjectView(R.id.building_room)
    TextView buildingRoom;
    @InjectView(R.id.agreement)
    RelativeLayout agreement;
    @InjectView(R.id.total_money)
    TextView totalMoney;
    @InjectView(R.id.foregift)
    TextView foregift;
    @InjectView(R.id.sublease_money)
    TextView subleaseMoney;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.pay_bt)
    Button payBt;

    @Override
    public void onFinishBack() {

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_pay_transfer_rent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, so the content view has to be in place by then.
        // Otherwise the required-view lookups fail.
        ButterKnife.inject(this);
    }
}

/*
 * Shows a payment-choice screen and forwards either choice to PaySucceedActivity. Callers start it
 * through actionActivity with a type. init reads that type back, falling back to
 * type_come_from_pay_front (1) when the extra is absent, and hooks both rows to onClick, which
 * passes the type on unchanged.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class FrontMoneyActivity extends AppActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    CnToolbar toolbar;

    @InjectView(R.id.imageView)
    ImageView imageView;

    @InjectView(R.id.imageView1)
    ImageView imageView1;

    @InjectView(R.id.ly_wechar_pay)
    RelativeLayout lyWecharPay;

    @InjectView(R.id.ly_alipay)
    RelativeLayout lyAlipay;

    /**
     * The two values a caller may pass as type; this class only stores and forwards them.
     */
    public static final int type_come_from_pay_front = 1;
    public static final int type_come_from_pay_contract = 2;

    private int type = type_come_from_pay_front;

    /**
     * Puts type under the key "type", the same key init reads back.
     */
    public static void actionActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, FrontMoneyActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_front_money_title);
        type = getIntent().getIntExtra("type", type_come_from_pay_front);

        initBus();
    }


    private void initBus() {

        lyWecharPay.setOnClickListener(this);
        lyAlipay.setOnClickListener(this);


    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_pay_front_money;
    }

    @Override
    public void onClick(View v) {

        // Both rows lead to the same call with the same type, so which row is tapped makes no
        // difference to where the user goes.
        switch (v.getId()) {

            case R.id.ly_wechar_pay:
                PaySucceedActivity.actionActivity(this, type);
                break;
            case R.id.ly_alipay:
                PaySucceedActivity.actionActivity(this, type);

                break;
        }

    }

}

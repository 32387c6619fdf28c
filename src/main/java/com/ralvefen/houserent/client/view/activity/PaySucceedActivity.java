/*
 * Shows the payment success screen. actionActivity starts it with a type extra, init reads that
 * extra and sets the upload button's visibility, and the click handler sends the user back to the
 * main page.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class PaySucceedActivity extends AppActivity {


    @InjectView(R.id.text1)
    TextView text1;
    @InjectView(R.id.text2)
    TextView text2;
    @InjectView(R.id.text3)
    TextView text3;
    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.imageView2)
    ImageView imageView2;
    @InjectView(R.id.go_home)
    Button goHome;
    @InjectView(R.id.upload_information)
    Button uploadInformation;
    /**
     * 支付成功来自合同页面
     */
    public static final int type_come_from_pay_contract = 2;

    /**
     * Default type, also used when the intent has no "type" extra.
     */
    public static final int type_come_from_pay_front = 1;
    private int type = type_come_from_pay_front;

    /**
     * Passes the type under the "type" key that init reads back.
     */
    public static void actionActivity(Activity fromActivity, int type) {
        Intent intent = new Intent(fromActivity, PaySucceedActivity.class);
        intent.putExtra("type", type);
        fromActivity.startActivity(intent);
    }

    @Override
    public void onFinishBack() {
        finish();
    }


    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_pay_success_title);
        // For either type, uploadInformation ends up GONE.
        type = getIntent().getIntExtra("type", type_come_from_pay_front);
        if (type == type_come_from_pay_front) {
            uploadInformation.setVisibility(View.GONE);
        } else {
            uploadInformation.setVisibility(View.GONE);
        }
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_pay_succeed;
    }

    /**
     * Only go_home is handled. FLAG_ACTIVITY_CLEAR_TOP closes the activities above
     * MainPageActivity, this one included, when one is already in the task.
     */
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.go_home:
                showTxt(PaySucceedActivity.this, "返回首页");
                Intent intent = new Intent(this, MainPageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows an eight-second countdown, then opens PaymentResultActivity. newIntent packs the bill and
 * trade ids. init builds the timer, reads those ids back and starts it. Each tick writes the
 * remaining number and may hide one of six views, and the finish callback forwards both ids. The
 * timer is the state shared by init, the tick handlers and onDestroy.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.utils.LogPlus;

public class WaitForStatusActivity extends AppActivity {

    /**
     * These default to empty, but getStringExtra yields null when the intent lacks the key, so
     * either value may reach the result screen.
     */
    private String billId = "";
    private String tradeId = "";

    @InjectView(R.id.tv_time)
    TextView mTvTime;
    @InjectView(R.id.tv_time_1)
    TextView mTvTime1;
    @InjectView(R.id.tv_time_2)
    TextView mTvTime2;
    @InjectView(R.id.tv_time_3)
    TextView mTvTime3;
    @InjectView(R.id.tv_time_4)
    TextView mTvTime4;
    @InjectView(R.id.tv_time_5)
    TextView mTvTime5;
    @InjectView(R.id.tv_time_6)
    TextView mTvTime6;

    private CountDownTimer mTimer;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_wait_for_status;
    }

    public static Intent newIntent(Activity formActivity, String billId, String tradeId) {
        Intent intent = new Intent(formActivity, WaitForStatusActivity.class);
        intent.putExtra("billId", billId);
        intent.putExtra("tradeId", tradeId);
        return intent;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.kuaijiezhifu);
        // Must run before mTimer.start(), since this is the call that creates the timer.
        countDown();
        billId = getIntent().getStringExtra("billId");
        tradeId = getIntent().getStringExtra("tradeId");
        mTimer.start();
    }

    private void countDown() {
        mTimer = new CountDownTimer(8000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left minus one: 5400 ms gives 5 - 1 = 4, which hides mTvTime5.
                // Values outside 0 to 5 match no case and only update the number.
                String strTime = millisUntilFinished / 1000 - 1 + "";
                mTvTime.setText(strTime);
                LogPlus.e(strTime);
                switch (strTime) {
                    case "0":
                        mTvTime1.setVisibility(View.GONE);
                        break;
                    case "1":
                        mTvTime2.setVisibility(View.GONE);
                        break;
                    case "2":
                        mTvTime3.setVisibility(View.GONE);
                        break;
                    case "3":
                        mTvTime4.setVisibility(View.GONE);
                        break;
                    case "4":
                        mTvTime5.setVisibility(View.GONE);
                        break;
                    case "5":
                        mTvTime6.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Uses the ids read in init, so they must be set before the timer can finish; the
                // fixed 1 is passed through unchanged.
                startActivity(PaymentResultActivity.newIntent(WaitForStatusActivity.this, billId, tradeId, 1));
                finish();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would outlive this screen and act on it.
        mTimer.cancel();
    }
}

/*
 * Shows the outcome of paying a rent bill, in one of two modes chosen by the "type" extra set
 * through newIntent. In init, type 1 posts a bill status query for an online payment, and type 2
 * posts a request for an offline bill. Each success callback fills the shared text views from the
 * response. The online path also stores cash_id and shows the check button, which opens
 * VoucherDetailActivity with that id. The back button and onFinishBack both just finish the
 * activity.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.BillStatusBean;
import com.ralvefen.houserent.client.entity.bean.PayBilleResult;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.CalendarUtils;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

import java.util.HashMap;
import java.util.Map;

public class PaymentResultActivity extends AppActivity {

    @InjectView(R.id.toolbar)
    CnToolbar mToolbar;
    @InjectView(R.id.image)
    ImageView mImage;
    @InjectView(R.id.tv_status)
    TextView mTvStatus;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_rent)
    TextView mTvRent;
    @InjectView(R.id.tv_budding)
    TextView mTvBudding;
    @InjectView(R.id.tv_day)
    TextView mTvDay;
    @InjectView(R.id.tv_type)
    TextView mTvType;
    @InjectView(R.id.btn_check)
    Button mBtnCheck;
    @InjectView(R.id.btn_back)
    Button mBtnBack;
    @InjectView(R.id.tv_moneys)
    TextView mTvMoneys;
    @InjectView(R.id.tv_des)
    TextView mTvDes;
    @InjectView(R.id.ly1)
    LinearLayout mLy1;
    @InjectView(R.id.ly2)
    LinearLayout mLy2;
    /**
     * Read from the launch intent in init; type 1 means the online status check, type 2 the
     * offline bill, and any other value sends no request and leaves the views as laid out.
     */
    public String billId = "";
    public int type = 0;
    /**
     * Stays empty until an online status response arrives; onViewClicked sends it to the voucher
     * detail screen.
     */
    private String cash_id = "";
    /**
     * Only the four-argument newIntent sets this extra; otherwise getStringExtra yields null and
     * the status request goes out without trade_id.
     */
    private String tradeId = "";

    @Override
    public void onFinishBack() {
        finish();
    }

    /**
     * Builds the launch intent for the online path when a trade id is known, pairing the bill with
     * that payment.
     */
    public static Intent newIntent(Activity mContext, String billId, String tradeId, int type) {
        Intent intent = new Intent(mContext, PaymentResultActivity.class);
        intent.putExtra("billId", billId);
        intent.putExtra("tradeId", tradeId);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Same as above without a trade id, used where only the bill id and mode are known.
     */
    public static Intent newIntent(Activity mContext, String billId, int type) {
        Intent intent = new Intent(mContext, PaymentResultActivity.class);
        intent.putExtra("billId", billId);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_payment_result;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        initDefaultToolbar(R.string.payment_result_1);
        billId = getIntent().getStringExtra("billId");
        tradeId = getIntent().getStringExtra("tradeId");
        // A missing extra defaults to 0, which matches neither branch below.
        type = getIntent().getIntExtra("type", 0);
        LogPlus.e("billId == " + billId);
        if (type == 1) {
            checkaaBillStatus();
        } else if (type == 2) {
            payBill();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated view fields and routes the btn_back and btn_check clicks to
        // onViewClicked.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_check:
                Intent intent = new Intent(this, VoucherDetailActivity.class);
                // cash_id is only filled by initOnlineView, and the offline view hides this
                // button, so the voucher screen normally gets a real id.
                intent.putExtra("cashid", cash_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * 线下支付
     */
    private void payBill() {

        // The request goes to the generic tenant endpoint, so the api_name key selects the
        // "get_bill_qr" operation on the server.
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "get_bill_qr");
        urlParm.put("bill_id", billId);

        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<PayBilleResult>() {

            @Override
            public void requestSuccess(PayBilleResult result) {
                // When the result is not a success, nothing is shown and the views keep their
                // layout defaults.
                if (isRequestNetSuccess(result)) {
                    initOfflineView(result.data);

                }
            }
        });
    }

    /**
     * 检查线上账单状态
     */
    private void checkaaBillStatus() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("bill_id", billId);
        // TextUtils.isEmpty is true for both null and "", so trade_id is sent only when a real id
        // was passed.
        if (!TextUtils.isEmpty(tradeId)) {
            urlParm.put("trade_id", tradeId);
        }

        mApiImp.httpPost("Api/get_bill_status", urlParm, new DialogNetCallBack<BillStatusBean>() {

            @Override
            public void requestSuccess(BillStatusBean result) {
                if (isRequestNetSuccess(result)) {
                    initOnlineView(result.data);
                } else {
                    // Unlike the offline path, a failed status response shows the server's message
                    // to the user.
                    showTxt(result.getMsg());
                }
            }
        });
    }

    /**
     * 线下支付订单信息
     */
    private void initOfflineView(PayBilleResult.DataBean data) {
        // A null data block leaves the screen unchanged.
        if (data != null) {

            // The offline result has no cash id, so the voucher button is hidden.
            mBtnCheck.setVisibility(View.GONE);
            mTvStatus.setText("等待确认");
            // The price is appended after the currency sign, so a price of 1500 shows as
            // "支付金额¥1500".
            mTvMoneys.setText("支付金额¥" + data.price);
            mTvName.setText(data.room);
            mTvRent.setText(data.user_name);
            mTvBudding.setText(data.zone);
            mTvDay.setText(data.end_date);

            // The Unix open_date is turned into a date string by CalendarUtils and placed into the
            // payment_result_12 text.
            String day = CalendarUtils.getUnixToTime(data.open_date);
            mTvDes.setText(getString(R.string.payment_result_12, day));

            // 1微信 2支付宝 3银行卡
            if (data.pay_type == 1) {
                mTvType.setText("微信");
            } else if (data.pay_type == 2) {
                mTvType.setText("支付宝");
            } else if (data.pay_type == 3) {
                mTvType.setText("银行卡");
            }

        }

    }

    /**
     * 线上支付订单信息
     */
    private void initOnlineView(BillStatusBean.DataBean data) {

        if (data != null) {
            mTvStatus.setText("支付成功");
            // The button is shown only here because cash_id is set below for it.
            mBtnCheck.setVisibility(View.VISIBLE);
            mTvMoneys.setText("支付金额¥" + data.cal_moneys);
            mTvName.setText(data.house_no);
            mTvRent.setText(data.user_name);
            mTvBudding.setText(data.build_name);
            mTvDay.setText(data.pay_date);
            // The online response already carries the payment type as display text, so no mapping
            // is needed.
            mTvType.setText(data.pay_type);

            String day = CalendarUtils.getUnixToTime(data.open_date);
            mTvDes.setText(getString(R.string.payment_result_12, day));
            // Saved for the check button click in onViewClicked.
            cash_id = data.cash_id;

        }
    }
}

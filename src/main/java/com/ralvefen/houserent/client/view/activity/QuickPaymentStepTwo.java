/*
 * Last step of quick payment: shows the chosen card with the phone masked, requests an SMS code,
 * then confirms the payment. getCerificationCode posts the bill amounts and card details to
 * "api/fastPay" and keeps the returned trade data. confirmPay then sends that trade number, the
 * typed code and the card to "api/payFast", and on success opens WaitForStatusActivity. The SMS
 * request has to succeed before confirmPay, because confirmPay reads the stored trade data. A
 * countdown created in init locks the get-code button after each successful request.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.CerificationCodeBean;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.UsedBankBean;
import com.ralvefen.houserent.client.network.DialogNetCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * Describe:快捷支付收银台√
 */
public class QuickPaymentStepTwo extends AppActivity {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_phone)
    TextView mTvPhone;
    @InjectView(R.id.et_code)
    EditText mEtCode;
    @InjectView(R.id.btn_code)
    Button mBtnCode;
    @InjectView(R.id.btn_next)
    Button mBtnNext;
    /**
     * The card chosen in QuickPaymentStepOne, read from the "bean" entry of the bundle.
     */
    UsedBankBean.DataBean bean;
    private CountDownTimer timer;
    private Bundle mBundle;
    /**
     * Stays null until an SMS code request succeeds; confirmPay reads its fields.
     */
    private CerificationCodeBean.DataBean mTradeBean;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_quick_payment_step_two;
    }

    public static Intent newIntent(Activity formActivity, Bundle bundle, UsedBankBean.DataBean bean) {
        Intent intent = new Intent(formActivity, QuickPaymentStepTwo.class);
        // Adds the card to the caller's bundle itself under "bean", next to the bill values
        // already in it.
        bundle.putSerializable("bean", bean);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.kuaijiezhifu);
        mBundle = getIntent().getBundleExtra("bundle");
        bean = (UsedBankBean.DataBean)mBundle.getSerializable("bean");
        // The timer is created here because the SMS request callback starts it and onDestroy
        // cancels it.
        countDown();
        initView();
    }

    public void initView() {
        String phone = bean.getMobile();
        String acount = bean.getBank_account();
        String name = bean.getBank_name();
        if (!TextUtils.isEmpty(phone)) {
            // Replaces characters 3 to 6 with five asterisks; for example "12345678901" becomes
            // "123*****8901". A phone shorter than 3 characters makes replace throw.
            StringBuffer sb = new StringBuffer(phone);
            sb.replace(3, 7, "*****");
            mTvPhone.setText(sb.toString());
        }
        // Takes the last four characters, for example "6222001234" gives "1234"; an account
        // shorter than four characters makes substring throw.
        String lastFour = acount.substring(acount.length() - 4, acount.length());
        mTvTitle.setText(getString(R.string.shuruyinhangkadeyanzhenma, name, lastFour));

    }

    @OnClick({R.id.btn_next, R.id.btn_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                confirmPay();
                break;
            case R.id.btn_code:
                getCerificationCode();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getCerificationCode() {
        // Values stored by QuickPaymentStepOne.newIntent; onLineMoney is sent as cal_moneys and
        // shareMoney as share_money.
        String billID = mBundle.getString("billId");
        String moneys = mBundle.getString("momey");
        String onLineMoney = mBundle.getString("onLineMoney");
        String shareMoney = mBundle.getString("shareMoney");

        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("bill_id", billID);
        urlParm.put("moneys", moneys);
        urlParm.put("cal_moneys",onLineMoney);
        urlParm.put("share_money",shareMoney);
        urlParm.put("bank_account", bean.getBank_account());
        urlParm.put("bank_type", bean.getBank_type());
        urlParm.put("bank_name", bean.getBank_name());
        urlParm.put("mobile", bean.getMobile());
        mApiImp.httpPost("api/fastPay", urlParm, new DialogNetCallBack<CerificationCodeBean>() {

            @Override
            public void requestSuccess(final CerificationCodeBean result) {
                if (isRequestNetSuccess(result)) {
                    showTxt("短信已发送");
                    // Keeps the trade data returned here; confirmPay uses its out_trade_no and
                    // buyer_mobile, and trade_id goes to the status screen.
                    mTradeBean = result.data;

                    mBtnNext.setEnabled(true);
                    // The countdown starts only after a successful request, so a failed request
                    // leaves the get-code button usable.
                    timer.start();
                } else {
                    showTxt(result.getMsg());
                }
            }
        });
    }

    /**
     * 确定付款
     */
    private void confirmPay() {

        final String billID = mBundle.getString("billId");
        String sms = mEtCode.getText().toString();
        // An empty code stops here with a toast, and no request is sent.
        if (sms == null || TextUtils.isEmpty(sms)) {
            showTxt("请输入验证码");
            return;
        }

        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("out_trade_no", mTradeBean.out_trade_no);
        urlParm.put("mobile", mTradeBean.buyer_mobile);
        urlParm.put("sms", mEtCode.getText().toString());
        urlParm.put("bank_account", bean.getBank_account());
        urlParm.put("bank_type", bean.getBank_type());
        urlParm.put("bank_name", bean.getBank_name());
        urlParm.put("is_save", true);

        mApiImp.httpPost("api/payFast", urlParm, new DialogNetCallBack<UrlBase>() {

            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    showTxt(result.getMsg());
                    Integer.parseInt(billID);
                    // Opens the status screen with the bill id and the trade_id from the SMS
                    // response, then finishes this step.
                    startActivity(WaitForStatusActivity.newIntent(QuickPaymentStepTwo.this, billID, mTradeBean.trade_id));
                    finish();
                } else {
                    showTxt(result.getMsg());
                }
            }
        });
    }

    private void countDown() {
        // Runs for 31 seconds with a tick each second; each tick shows millisUntilFinished / 1000
        // - 1, so 30500 ms left shows 29.
        timer = new CountDownTimer(31 * 1000, 1 * 1000) {

            @Override
            public void onTick(final long millisUntilFinished) {
                // The button stays disabled on every tick, so no new code can be requested until
                // onFinish turns it back on.
                mBtnCode.setEnabled(false);
                String strTime = "" + (millisUntilFinished / 1000 - 1);
                mBtnCode.setText(getString(R.string.chongxinfasong, strTime));
            }

            @Override
            public void onFinish() {
                mBtnCode.setEnabled(true);
                mBtnCode.setText(getString(R.string.huoquyanzhenma));
            }
        };

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would outlive this screen and act on it.
        timer.cancel();
    }

}

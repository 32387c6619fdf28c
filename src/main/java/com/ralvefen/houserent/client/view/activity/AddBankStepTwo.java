/*
 * Second step of adding a bank card for fast payment: it shows the stored user's name and a masked
 * ID number, requests an SMS code for a bill, then confirms the payment with that code. The bundle
 * passed through newIntent carries the bill fields and the chosen BankBean. getCerificationCode
 * posts them to api/fastPay and keeps the returned trade data in mTradeBean, which confirmPay then
 * sends to api/payFast. A 31-second CountDownTimer, started only after a code request succeeds,
 * blocks the code button in the meantime.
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
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.BankBean;
import com.ralvefen.houserent.client.entity.bean.CerificationCodeBean;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.UserInfo;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.LogPlus;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明:
 * 添加银行卡二
 */

public class AddBankStepTwo extends AppActivity {

    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_id_card)
    TextView mTvIdCard;
    @InjectView(R.id.et_acount)
    EditText mEtAcount;
    @InjectView(R.id.et_phoen)
    EditText mEtPhoen;
    @InjectView(R.id.et_code)
    EditText mEtCode;
    @InjectView(R.id.btn_code)
    Button mBtnCode;
    @InjectView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Built once in init by countDown, started on each successful code request and cancelled in
     * onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Extras bundle from the launching intent, read for billId, momey, onLineMoney, shareMoney and
     * bean.
     */
    private Bundle mBundle;
    /**
     * Trade data from a successful api/fastPay reply, which confirmPay reads for out_trade_no,
     * buyer_mobile and trade_id; it stays null until a code request succeeds.
     */
    private CerificationCodeBean.DataBean mTradeBean;


    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_add_bank_step_two;
    }

    /**
     * Puts bean into the caller's bundle under "bean", changing that bundle in place. It then
     * ships the whole bundle as the "bundle" extra, which init reads back.
     */
    public static Intent newIntent(Activity formActivity, Bundle bundle, BankBean bean) {
        Intent intent = new Intent(formActivity, AddBankStepTwo.class);
        bundle.putSerializable("bean", bean);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.kuaijiezhifu);
        mBundle = getIntent().getBundleExtra("bundle");
        // The timer has to exist before a click can reach getCerificationCode, which starts it.
        countDown();
        initView();
    }

    public void initView() {
        UserInfo info = LocalFile.getUserInfo();
        String name = info.getName();
        String card = info.getCard();
        mTvName.setText(name);
        // Shows only the last four characters after five asterisks, so an ID ending 1234 shows
        // *****1234; with no card number, six asterisks are shown.
        if (card != null && !TextUtils.isEmpty(card)) {
            String lastFour = card.substring(card.length() - 4, card.length());
            String cardStr = "*****" + lastFour;
            mTvIdCard.setText(cardStr);
        } else {
            mTvIdCard.setText("******");
        }

    }

    @OnClick({R.id.btn_next, R.id.btn_code})
    public void onViewClicked(View view) {
        // Both buttons reach this method through the ButterKnife binding, and any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_next:
                confirmPay();
                break;
            case R.id.btn_code:
                getCerificationCode();
                break;
        }
    }

    private void getCerificationCode() {

        String billID = mBundle.getString("billId");
        String moneys = mBundle.getString("momey");
        String onLineMoney = mBundle.getString("onLineMoney");
        String shareMoney = mBundle.getString("shareMoney");
        BankBean bean = (BankBean) mBundle.getSerializable("bean");
        String bank_account = mEtAcount.getText().toString();
        String mobile = mEtPhoen.getText().toString();
        // The card number and the reserved mobile must both be non-empty before a request is sent;
        // each missing value shows a prompt and returns.
        if (bank_account == null || TextUtils.isEmpty(bank_account)) {
            showTxt("请输入银行卡号");
            return;
        }
        if (mobile == null || TextUtils.isEmpty(mobile)) {
            showTxt("请输入预留手机号");
            return;
        }
        // moneys, cal_moneys and share_money are passed on from the bundle as strings, without
        // checks.
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("bill_id", billID);
        urlParm.put("moneys", moneys);
        urlParm.put("cal_moneys", onLineMoney);
        urlParm.put("share_money", shareMoney);
        urlParm.put("bank_account", mEtAcount.getText().toString());
        urlParm.put("bank_type", bean.bank_type);
        urlParm.put("bank_name", bean.bank_name);
        urlParm.put("mobile", mEtPhoen.getText().toString());
        mApiImp.httpPost("api/fastPay", urlParm, new DialogNetCallBack<CerificationCodeBean>() {
            @Override
            public void requestSuccess(CerificationCodeBean result) {
                // On success the next button is enabled and the countdown starts. On failure the
                // server message is shown and the buttons keep their state.
                if (isRequestNetSuccess(result)) {
                    showTxt("短信已发送");
                    mTradeBean = result.data;
                    mBtnNext.setEnabled(true);
                    timer.start();
                } else {
                    showTxt(result.getMsg());
                }
            }
        });
    }

    private void confirmPay() {
        String billID = mBundle.getString("billId");
        BankBean bean = (BankBean) mBundle.getSerializable("bean");
        // The SMS code is the only input checked here. The card number is read again from its
        // field, so an edit made after the code request is sent as edited.
        String sms = mEtCode.getText().toString();
        if(sms==null||TextUtils.isEmpty(sms)){
            showTxt("请输入验证码");
            return;
        }
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("out_trade_no", mTradeBean.out_trade_no);
        // The mobile comes from the trade reply, not from the input field.
        urlParm.put("mobile", mTradeBean.buyer_mobile);
        urlParm.put("sms", mEtCode.getText().toString());
        urlParm.put("bank_account", mEtAcount.getText().toString());
        urlParm.put("bank_type", bean.bank_type);
        urlParm.put("bank_name", bean.bank_name);
        //save银行卡
        urlParm.put("is_save", true);
        mApiImp.httpPost("api/payFast", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    showTxt(result.getMsg());
                    // 付款完成跳转到等待页面
                    int bill = Integer.parseInt(billID);
                    LogPlus.e("bill == " + bill);
                    // Opens the waiting screen with the bill and trade ids, and finish takes this
                    // screen off the back stack.
                    startActivity(WaitForStatusActivity.newIntent(AddBankStepTwo.this, billID, mTradeBean.trade_id));
                    finish();
                } else {
                    showTxt(result.getMsg());
                }

            }
        });
    }

    private void countDown() {
        // The timer runs 31 s with 1 s ticks, and onTick shows the seconds left minus one, so a
        // tick at 31000 ms shows 30.
        timer = new CountDownTimer(31000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnCode.setEnabled(false);
                String strTime = (millisUntilFinished / 1000 - 1) + "";
                mBtnCode.setText(getString(R.string.chongxinfasong, strTime));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled again for another request.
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

/*
 * Lets a tenant pay one bill by WeChat, Alipay, bank card or offline transfer. init reads the bill
 * id, registers with the WeChat API and EventBus, then fetches the bill. That request's callback
 * stores mDataBean, works out fee and calls initView, which fills the labels and hides the payment
 * rows the server marks unavailable. Row clicks set payType and the amount shown, and the pay
 * button routes on payType: WeChat and in-app Alipay first request an order from the server, H5
 * Alipay opens a browser and checks the bill status when the screen starts again, and bank card
 * and offline move on to other screens. Any confirmed success opens PaymentResultActivity and
 * closes this screen.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.bean.AlipayBean;
import com.ralvefen.houserent.client.entity.bean.BillPayBean;
import com.ralvefen.houserent.client.entity.bean.BillStatusBean;
import com.ralvefen.houserent.client.entity.bean.PayResult;
import com.ralvefen.houserent.client.entity.bean.WeiXinMessageEvent;
import com.ralvefen.houserent.client.entity.bean.WxPaybean;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.CalendarUtils;
import com.ralvefen.houserent.client.utils.FormatUtil;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.widget.HintDialog;
import com.ralvefen.houserent.client.view.widget.OrdinaryView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页面
 */

public class PaymentTermsActivity extends AppActivity {
    @InjectView(R.id.tv_room)
    TextView mTvRoom;
    @InjectView(R.id.tv_budding)
    TextView mTvBudding;
    @InjectView(R.id.tv_rent)
    TextView mTvRent;
    @InjectView(R.id.tv_day)
    TextView mTvDay;
    @InjectView(R.id.tv_money)
    TextView mTvMoney;
    @InjectView(R.id.weixing_ly)
    OrdinaryView mWeixingLy;
    @InjectView(R.id.zhifubao_ly)
    OrdinaryView mZhifubaoLy;
    @InjectView(R.id.yinhangka_ly)
    OrdinaryView mYinhangkaLy;
    @InjectView(R.id.ofline_ly)
    OrdinaryView mOflineLy;
    @InjectView(R.id.tv_des)
    TextView mTvDes;
    @InjectView(R.id.btn_quick_pay)
    Button mBtnQuickPay;
    @InjectView(R.id.cb_ofline)
    CheckBox mCbOfline;
    @InjectView(R.id.cb_venture)
    CheckBox mCbVenture;
    @InjectView(R.id.ofline_hint_ly)
    LinearLayout mOflineHintLy;
    @InjectView(R.id.tv_mark)
    TextView mTvMark;
    private HintDialog mHintDialog;
    @InjectView(R.id.online_ly)
    LinearLayout mOnlineLy;
    /**
     * Intent extra keys; init reads only BILL_ID and BILL_TG back from the intent.
     */
    public static final String BILL_ID = "billId";
    public static final String BILL_MONEY = "money";
    public static final String BILL_TG = "istuoguang";
    public static final String BILL_FEE = "fee";

    /**
     * Comma-split pay_type entries, parsed again wherever availability is needed; null until
     * initView runs.
     */
    private String[]pay;

    public int billId = 0;
    private int isTuoGuang = 0;
    private String fee="";
    /**
     * moneys is the full bill amount shown for offline transfer, and onLineMoney is the server's
     * cal_moneys shown for the online methods; both are passed on to the server and to later
     * screens as strings.
     */
    private String moneys = "0";
    private String onLineMoney = "0";
    /**
     * Chosen method: -1 none yet, 1 WeChat, 2 Alipay, 3 bank card, 4 offline transfer. Only the
     * row clicks in onViewClicked set it.
     */
    private int payType = -1;

    /**
     * True only between launching the H5 Alipay browser and the next onStart, which then queries
     * the bill status once.
     */
    private boolean isNeedGet = false;
    private IWXAPI mApi;
    private MyHandler mMyHandler;

    public BillPayBean.DataBean mDataBean;


    @Override
    public int getActivityLayout() {
        return R.layout.activity_payment_terms;
    }

    @Override
    public void onFinishBack() {
        finish();
    }

    /**
     * Builds the intent that starts this screen. init later reads the bill id and the isTuoGuang
     * flag from it, and both default to 0 when missing.
     */
    public static Intent newIntent(Activity fromActivity, int billId, String money,
                                   int isTuoGuang,String fee) {
        Intent intent = new Intent(fromActivity, PaymentTermsActivity.class);
        intent.putExtra(BILL_ID, billId);
        intent.putExtra(BILL_MONEY, money);
        intent.putExtra(BILL_TG, isTuoGuang);
        return intent;
    }


    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.payment_terms_1);
        //初始化微信api
        mApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        // Registers with the same app id string given to createWXAPI, so that sendReq in WeChatPay
        // can hand requests to the WeChat app.
        mApi.registerApp("WECHAT_APP_ID");
        //支付宝回调
        mMyHandler = new MyHandler(this);


        billId = getIntent().getIntExtra(BILL_ID, 0);
        isTuoGuang = getIntent().getIntExtra(BILL_TG, 0);
        mHintDialog = new HintDialog(this);
        //绑定微信结果通知
        EventBus.getDefault().register(this);
        // Runs last so the handler, the dialog and the event subscription all exist before the
        // bill response can arrive and enable paying.
        initData();
    }

    public void initView() {
        // Only called from the bill request's success callback, so fee is already set when the
        // description is formatted. For example, a null platform_fee becomes "0.00" and the text
        // shows "0.00%".
        if (mDataBean != null) {
            mTvRoom.setText("房号：" + mDataBean.room);
            mTvBudding.setText("楼宇：" + mDataBean.zone);
            mTvRent.setText("租户：" + mDataBean.user_name);
            mTvDay.setText("账单截止日：" + CalendarUtils.getUnixToTime(mDataBean.end_date, 1));

            mTvDes.setText(getString(R.string.zaixianzhifutishi, fee + "%"));
            moneys = mDataBean.moneys;
            onLineMoney = mDataBean.cal_moneys;
            mTvMoney.setText("¥" + onLineMoney);

            // 支付方式：下标0微信，1支付宝，3银行卡；-1表示不支持
            pay = mDataBean.pay_type.split(",");
            // pay_type must hold at least four comma-separated integers, otherwise parsing throws;
            // index 2 is never read. For "1,3,-1,-1", WeChat and Alipay stay visible and the bank
            // card row is hidden.
            int weixin = Integer.parseInt(pay[0]);
            int zhifubao = Integer.parseInt(pay[1]);
            int yinhangka = Integer.parseInt(pay[3]);

            // Hides the whole online section only when all three methods are -1. Otherwise each
            // unsupported row is hidden on its own, and this method never makes a row visible
            // again.
            if (weixin == -1 && zhifubao == -1 && yinhangka == -1) {
                mOnlineLy.setVisibility(View.GONE);
            } else {
                mOnlineLy.setVisibility(View.VISIBLE);
                //不可以微信
                if (weixin == -1) {
                    mWeixingLy.setVisibility(View.GONE);
                }
                //不可以支付宝
                if (zhifubao == -1) {
                    mZhifubaoLy.setVisibility(View.GONE);
                }
                //不可以银行卡
                if (yinhangka == -1) {
                    mYinhangkaLy.setVisibility(View.GONE);
                }
            }
            //禁止线下转账
            if (mDataBean.shade == 0) {
                mOflineLy.setVisibility(View.GONE);
                //申请过线下转账
            } else {
                if (mDataBean.trans_status == 1) {
                    mOflineLy.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //获取网络账单详情
    private void initData() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "get_bill_pay");
        urlParm.put("bill_id", billId);

        // The path is relative, posted through mApiImp. The callback acts only when
        // isRequestNetSuccess accepts the result, so a failed bill load leaves mDataBean and pay
        // null and the pay button does nothing.
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<BillPayBean>() {
            @Override
            public void requestSuccess(BillPayBean result) {
                if (isRequestNetSuccess(result)) {
                    mDataBean = result.data;
                    fee=mDataBean.platform_fee == null ? "0.00" : mDataBean.platform_fee;
                    initView();
                }
            }
        });
    }

    @OnClick({R.id.tv_mark, R.id.weixing_ly, R.id.zhifubao_ly, R.id.yinhangka_ly, R.id.ofline_ly,
            R.id.tv_des, R.id.btn_quick_pay})
    public void onViewClicked(View view) {
        // Each method row sets payType and checks only its own box, so exactly one row is selected
        // at a time. The online rows show the fee note and onLineMoney. The offline row hides the
        // note, shows the risk hint and shows the full moneys amount instead.
        switch (view.getId()) {
            case R.id.tv_mark:
                // 重要事项
                mHintDialog.show(new HintDialog.OnSureListener() {
                    @Override
                    public void onSure(boolean isCheck) {
                        if (!isCheck) {
                            showTxt("请确定我已知晓");
                        } else {
                            mHintDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.weixing_ly:
                // 选择微信APP支付
                payType = 1;
                mWeixingLy.setCbCheck(true);
                mZhifubaoLy.setCbCheck(false);
                mYinhangkaLy.setCbCheck(false);
                mOflineLy.setCbCheck(false);
                mTvDes.setVisibility(View.VISIBLE);
                mOflineHintLy.setVisibility(View.GONE);
                mTvMoney.setText("¥" + onLineMoney);
                break;
            case R.id.zhifubao_ly:
                //选择支付宝支付
                payType = 2;
                mWeixingLy.setCbCheck(false);
                mZhifubaoLy.setCbCheck(true);
                mYinhangkaLy.setCbCheck(false);
                mOflineLy.setCbCheck(false);
                mTvDes.setVisibility(View.VISIBLE);
                mOflineHintLy.setVisibility(View.GONE);
                mTvMoney.setText("¥" + onLineMoney);
                break;
            case R.id.yinhangka_ly:
                // 银行卡支付
                payType = 3;
                mWeixingLy.setCbCheck(false);
                mZhifubaoLy.setCbCheck(false);
                mYinhangkaLy.setCbCheck(true);
                mOflineLy.setCbCheck(false);
                mTvDes.setVisibility(View.VISIBLE);
                mOflineHintLy.setVisibility(View.GONE);
                mTvMoney.setText("¥" + onLineMoney);
                break;
            case R.id.ofline_ly:
                // 线下转账
                payType = 4;
                mWeixingLy.setCbCheck(false);
                mZhifubaoLy.setCbCheck(false);
                mYinhangkaLy.setCbCheck(false);
                mOflineLy.setCbCheck(true);
                mTvDes.setVisibility(View.GONE);
                mOflineHintLy.setVisibility(View.VISIBLE);
                mTvMoney.setText("¥" + FormatUtil.formatString(moneys, 2));
                break;
            case R.id.btn_quick_pay:
                // 快捷支付
                payAction();
                break;
        }
    }

    /**
     * Checks availability, then dispatches on payType. The unsupported message appears only when
     * all online methods are -1 and shade is 0, so offline transfer is disabled too. Nothing runs
     * until the bill has loaded.
     */
    private void payAction() {
        if (pay == null) {
            return;
        }
        int weixin = Integer.parseInt(pay[0]);
        int zhifubao = Integer.parseInt(pay[1]);
        int yinhangka = Integer.parseInt(pay[3]);
        if (weixin == -1 && zhifubao == -1 && yinhangka == -1 && mDataBean.shade == 0) {
            showTxt("该房源不支持APP支付，请联系房东");
            return;
        }
        switch (payType) {
            case -1:
                //未选择支付类型
                showTxt("请选择支付方式");
                break;
            case 1:
                //微信
                loadDataWx();

                break;
            case 2:
                //支付宝
                aliPay();

                break;
            case 3:
                //银行卡
                startActivity(QuickPaymentStepOne.newIntent(this, billId + "", moneys, onLineMoney, mDataBean.share_money));
                finish();
                break;
            case 4:
                //线下转账
                payOfline();
                break;
        }
    }

    private void aliPay() {
        // The Alipay availability value also picks the mode: 3 requests a signed order for the
        // in-app SDK, 6 opens the H5 page in a browser, and any other value does nothing.
        int zhifubao = Integer.parseInt(pay[1]);

        //alipay 支付宝app支付
        if (zhifubao == 3) {
            loadAlipay();
        } else if (zhifubao == 6) {
            //alipay 支付宝h5支付
            payAlipay();
        }
    }

    // 跳转浏览器进行支付宝H5支付
    private void payAlipay() {
        // Set before leaving for the browser so that the onStart which runs on return checks
        // whether the bill got paid.
        isNeedGet = true;
        LogPlus.e("onLineMoney == " + onLineMoney);
        String queryFormat = "?token=%s&bill_id=%d&money=%s&cal_moneys=%s";
        // With billId 12, moneys "500" and onLineMoney "505.00", the query becomes ?token=<app
        // token>&bill_id=12&money=500&cal_moneys=505.00.
        String url = "https://demo.rent-pay.example/api/alipay_h5" + String.format(queryFormat, RentApplication.getAppToken(),
                billId, moneys, onLineMoney);

        // When the user comes back from the browser, this activity starts again and onStart runs
        // the status check.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //添加浏览器category
        startActivity(intent);
    }

    private void loadAlipay() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("bill_id", billId);
        urlParm.put("cal_moneys", onLineMoney);
        urlParm.put("share_money",mDataBean.share_money);
        // Sends the bill id and the online amounts. On success, result.data is the order string
        // that payByZfb hands to the Alipay SDK; a rejected result shows an order-failure message.
        mApiImp.httpPost("https://demo.rent-pay.example/api/alipay", urlParm, new DialogNetCallBack<AlipayBean>() {
            @Override
            public void requestSuccess(AlipayBean result) {
                if (isRequestNetSuccess(result)) {
                    LogPlus.e("支付宝 == " + result.data);
                    payByZfb(result.data);
                } else {
                    showTxt("获取订单失败");
                }
            }
        });

    }

    private void payByZfb(final String Info) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and passes its
        // result map back through mMyHandler as message 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentTermsActivity.this);
                final Map<String, String> result = alipay.payV2(Info, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mMyHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static, with a weak reference, so a queued pay result does not keep a finished activity
     * alive; if the activity is gone, the result is dropped. It is bound to the looper of the
     * thread that runs init, and the UI calls in handleMessage happen on that thread.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<PaymentTermsActivity> mActivty;

        public MyHandler(PaymentTermsActivity activty) {
            mActivty = new WeakReference<PaymentTermsActivity>(activty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    PaymentTermsActivity activity = mActivty.get();
                    if (activity != null) {
                        // Only the resultStatus "9000" counts as paid; every other status shows
                        // the failure text.
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            //success
                            activity.startActivity(PaymentResultActivity.newIntent(activity, activity.billId + "", 1));
                            activity.finish();
                        } else {
                            activity.showTxt("支付失败");
                        }
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResult(WeiXinMessageEvent event) {
        // EventBus delivers this on the main thread. Error code 0 opens the result screen, like
        // the Alipay success path; any other code shows the failure text.
        if (event.getErrCode() == 0) {
            //success
            startActivity(PaymentResultActivity.newIntent(PaymentTermsActivity.this, billId + "", 1));
            finish();
        } else {
            showTxt("支付失败");
        }
    }

    //微信支付
    private void loadDataWx() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("bill_id", billId);
        urlParm.put("cal_moneys", onLineMoney);
        urlParm.put("share_money",mDataBean.share_money);

        // Uses the same parameters as the Alipay order. On success, the signed fields in
        // result.data go straight into WeChatPay.
        mApiImp.httpPost("https://demo.rent-pay.example/api/WxAppPay", urlParm, new DialogNetCallBack<WxPaybean>() {
            @Override
            public void requestSuccess(WxPaybean result) {
                if (isRequestNetSuccess(result)) {
                    // 微信支付请求
                    WeChatPay(result.data);
                } else {
                    showTxt("获取订单失败");

                }
            }
        });
    }

    /**
     * Copies the server-signed order fields into a PayReq unchanged and hands it to the WeChat
     * app. The outcome comes back to this screen only as a WeiXinMessageEvent, handled by
     * wxPayResult.
     */
    public void WeChatPay(WxPaybean.DataBean wxPaybean) {
        PayReq req = new PayReq();

        req.appId = wxPaybean.appid;
        req.partnerId = wxPaybean.partnerid;
        req.prepayId = wxPaybean.prepayid;
        req.nonceStr = wxPaybean.noncestr;
        req.timeStamp = wxPaybean.timestamp;
        req.packageValue = wxPaybean.packageX;
        req.sign = wxPaybean.sign;
        req.extData = "app data"; // optional
        mApi.sendReq(req);
    }


    private void payOfline() {
        // Both risk check boxes must be ticked, and a missing tick on either shows the same
        // prompt. Only then does the bill data move to the hand-transfer screen, after which this
        // screen finishes.
        if (!mCbOfline.isChecked()) {
            showTxt("请确认已经阅读风险提示");
        } else if (!mCbVenture.isChecked()) {
            showTxt("请确认已经阅读风险提示");
        } else {
            startActivity(PaymentTermsHandActivity.newIntent(this, moneys,billId,mDataBean));
            finish();
        }
    }

    /**
     * Used after returning from H5 Alipay. Status 1 opens the result screen and finishes this one;
     * any other status leaves the user here with no message; a rejected request shows the server's
     * message.
     */
    private void checkaaBillStatus() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("bill_id", billId);
        // 状态为1表示已支付
        mApiImp.httpPost("Api/get_bill_status", urlParm, new DialogNetCallBack<BillStatusBean>() {
            @Override
            public void requestSuccess(BillStatusBean result) {
                if (isRequestNetSuccess(result)) {
                    if (result.status == 1) {
                        startActivity(PaymentResultActivity.newIntent(PaymentTermsActivity.this, billId + "", 1));
                        finish();
                    }
                } else {
                    showTxt(result.getMsg());
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // 第一次展示不调用，从H5支付返回时查询账单状态
        if (isNeedGet) {
            checkaaBillStatus();
            // Cleared right after the call so that later restarts do not query again until another
            // H5 payment is launched.
            isNeedGet = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; without it, EventBus would keep this activity
        // subscribed after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

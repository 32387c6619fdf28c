/*
 * Lets a tenant pay front money to hold a house for a chosen number of days. init reads houseId,
 * then get_costitem loads the amount per day and the building and room names. Its success chains
 * to get_sys, which loads the owner's day limit into maxDay. Each edit of etDay recomputes the
 * total (oneFront × days) and the hold-until date. The pay click first runs the is_rz real-name
 * check, and only a verified user reaches transaction, which posts the days and opens
 * PaymentTermsActivity with the returned bill.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.FroneContractMoney;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.RealNameBean;
import com.ralvefen.houserent.client.entity.bean.SystemParm;
import com.ralvefen.houserent.client.entity.bean.ZhiFuHeyueJinBean;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.FormatUtil;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.widget.CnToolbar;
import com.taldavel.libsly.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PayFrontMoneyActivity extends AppActivity {
    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.room)
    TextView room;
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.day)
    TextView day;
    @InjectView(R.id.all_money)
    TextView allMoney;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.cm_bt)
    Button cmBt;
    @InjectView(R.id.ly_contract)
    RelativeLayout lyContract;
    @InjectView(R.id.tv_house)
    TextView tvHouse;
    @InjectView(R.id.et_day)
    EditText etDay;
    /**
     * Replaced in init by the "houseId" intent extra, which may be null. The contract click treats
     * null or empty as 0.
     */
    private String houseId = "";
    /**
     * Front money per day, parsed from downpay. It stays 0 until get_costitem succeeds, so any
     * total shown before then is ￥0.
     */
    private float oneFront;
    /**
     * Limit on the typed day count. It defaults to 7 until get_sys returns a non-empty ding_days,
     * and larger entries are clamped down to it.
     */
    private int maxDay = 7;
    /**
     * Wait dialog created in init and styled by initWaitDlg. diaDismiss closes it when the
     * transaction response arrives.
     */
    Dialog mDialog;

    @Override
    public void onFinishBack() {
        finish();
    }


    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_front_money_title);
        houseId = getIntent().getStringExtra("houseId");
        // Parses the initial etDay text from the layout, so that text must be an integer. For
        // example, 1 shows tomorrow's date.
        time.setText(getSignDate(Integer.parseInt(etDay.getText().toString())));
        initBus();
        // The request is asynchronous, so oneFront and maxDay keep their defaults until the
        // responses arrive.
        getCostimte();
        mDialog = new Dialog(this, R.style.dialog_2);
        initWaitDlg();
    }

    private void initBus() {
        lyContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreatyContentActivity.actionActivity(PayFrontMoneyActivity.this, Integer.parseInt(TextUtils.isEmpty(houseId) ? "0" : houseId), "not_rent");
            }
        });

        etDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing above maxDay rewrites the text and returns early. setText fires this
                // listener again with the clamped value, and that second pass updates the total
                // and date. For example, with maxDay 7, typing 9 becomes "7".
                if (!TextUtils.isEmpty(s)) {
                    int days = Integer.parseInt(s.toString());
                    if (days > maxDay) {
                        etDay.setText("" + maxDay);
                        etDay.setSelection(1);
                        return;
                    }
                }
                // Empty input counts as 1 day for the total. For example, oneFront 50 with an
                // empty field shows ￥50. The date is left unchanged when the input is empty.
                float total = oneFront * Integer.parseInt(TextUtils.isEmpty(s.toString()) ? "1" : s.toString());
                allMoney.setText("￥" + FormatUtil.formatFloat(total));
                if (!TextUtils.isEmpty(s.toString())) {
                    time.setText(getSignDate(Integer.parseInt(s.toString())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_front_money;
    }


    /**
     * The pay action always goes through the real-name check. transaction is only called from
     * isRealName's success branch.
     */
    public void Onclick(View v) {
        isRealName();
    }


    private void transaction(String hourseId) {
        String data = etDay.getText().toString();
        // An empty field or exactly "0" stops here with a prompt to enter the hold days, and no
        // request is sent.
        if (data == null || TextUtils.isEmpty(data) || "0".equals(data)) {
            showTxt("请输入保留天数");
            return;
        }
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "transaction");
        urlParm.put("type", "1");
        urlParm.put("house_id", hourseId);
        urlParm.put("day", etDay.getText().toString());
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<ZhiFuHeyueJinBean>(false) {
            @Override
            public void requestSuccess(ZhiFuHeyueJinBean result) {
                if (isRequestNetSuccess(result)) {
                    // The bill id, amount, trusteeship flag and platform fee from the response go
                    // to the payment terms screen, and this screen finishes.
                    startActivity(PaymentTermsActivity.newIntent(PayFrontMoneyActivity.this, result.data.bill_id, result.data.moneys, result.data.is_trusteeship, result.data.platform_fee));
                    finish();
                    diaDismiss();
                } else {
                    diaDismiss();
                }
            }
        });


    }

    private void getCostimte() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "get_costitem");
        urlMap.put("house_id", houseId);
        mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HttpResult<FroneContractMoney>>() {
            @Override
            public void requestSuccess(HttpResult<FroneContractMoney> result) {
                if (isRequestNetSuccess(result)) {
                    setPayFrontContent(result.getData());
                    // get_sys needs the owner id from this response, so the day-limit lookup is
                    // chained here instead of being started in init.
                    getFrontMoneyMaxDay(result.getData().getOwner_id());
                }
            }
        });
    }

    private void setPayFrontContent(FroneContractMoney datas) {
        tvHouse.setText("楼宇: " + datas.getBuild_name());
        room.setText("房号：" + datas.getName());
        // An empty downpay becomes 0. The value is parsed as a double and narrowed to float.
        oneFront = (float) Double.parseDouble(TextUtils.isEmpty(datas.getDownpay()) ? "0" : datas.getDownpay());
        money.setText("￥" + oneFront);
        // Uses the current etDay value, or 1 when it is empty, the same rule the text listener
        // applies.
        float allmoney = oneFront * Integer.parseInt(TextUtils.isEmpty(etDay.getText().toString()) ? "1" : etDay.getText().toString());
        allMoney.setText("￥" + FormatUtil.formatFloat(allmoney));
    }

    /**
     * @param afterDay 为正表示未来，负表示过去
     */
    private String getSignDate(int afterDay) {
        // Adds afterDay days to the current date in the device's default time zone and formats it
        // as yyyy-MM-dd. For example, 3 gives the date three days from now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, afterDay);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(calendar.getTime());
    }

    /***
     * 是否实名认证
     */

    public void isRealName() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "is_rz");
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<HttpResult<RealNameBean>>(false) {
            @Override
            public void requestSuccess(HttpResult<RealNameBean> result) {
                // Code "1" means the check ran. is_rz 1 continues to transaction, 0 prompts for
                // verification and opens the verification screen, and any other value does
                // nothing. A code other than "1" shows the network message.
                if (result.getCode().equals("1")) {
                    if (result.getData().getIs_rz() == 1) {
                        transaction(houseId);
                    } else if (result.getData().getIs_rz() == 0) {
                        showTxt("请先进行实名验证");
                        startActivity(new Intent(PayFrontMoneyActivity.this, RealNameVerificationAcitvity.class));
                    }
                } else {
                    showTxt("请检查网络");
                }
            }
        });
    }

    private void getFrontMoneyMaxDay(String ownerId) {
        LogPlus.e("getFrontMoneyMaxDay == " + ownerId);
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "get_sys");
        urlMap.put("owner_id", ownerId);
        getmApiImp().httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HttpResult<SystemParm>>() {
            @Override
            public void requestSuccess(HttpResult<SystemParm> result) {
                if (isRequestNetSuccess(result)) {
                    String ding_day = result.getData().getDing_days();
                    // An empty ding_days keeps the current limit. A number typed before this
                    // response arrives was checked against the old limit.
                    if (!TextUtils.isEmpty(ding_day)) {
                        maxDay = Integer.parseInt(ding_day);
                    }
                }
            }
        });
    }

    private void initWaitDlg() {
        mDialog.setContentView(R.layout.wait_dlg);
        // Makes the dialog square at 30% of the screen width. For example, a width of 1080 px
        // gives 324 × 324.
        int with = (int) (ScreenUtils.getScreenWidth(this) * 0.3);
        int height = with;
        mDialog.getWindow().setLayout(with, height);
        // Touching outside the dialog does not close it.
        mDialog.setCanceledOnTouchOutside(false);
    }

    private void diaDismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}

/*
 * Shows what a tenant owes under a house contract and lets them start paying once real-name
 * verification is done. init reads the house id from the intent and wires the two clickable rows.
 * It then sends two requests: one checks verification and sets whether the pay button shows, the
 * other fills the cost rows and the total. Pressing pay shows a wait dialog and posts a
 * transaction request; a successful reply opens the payment-terms screen and closes this one.
 * Returning from verification with result code 1000 reveals the pay button.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.FroneContractMoney;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.OrderHouseCost;
import com.ralvefen.houserent.client.entity.bean.RealNameBean;
import com.ralvefen.houserent.client.entity.bean.UserInfo;
import com.ralvefen.houserent.client.entity.bean.ZhiFuHeyueJinBean;
import com.ralvefen.houserent.client.network.ApiExcetion;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.CalendarUtils;
import com.ralvefen.houserent.client.utils.FormatUtil;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.taldavel.libsly.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * <p> 支付合同款 </p>
 */
public class PayContracMoneyActivity extends AppActivity {
    /**
     * Static, so every instance shares it, and each init overwrites it with the id from its own
     * intent. Both the cost and transaction requests read it.
     */
    public static String houseId = "";
    @InjectView(R.id.tv_house)
    TextView tvHouse;
    @InjectView(R.id.building)
    TextView building;
    @InjectView(R.id.ly_contract)
    RelativeLayout lyContract;
    @InjectView(R.id.total_money)
    TextView totalMoney;
    @InjectView(R.id.ly_add_cost)
    LinearLayout lyAddCost;
    @InjectView(R.id.day)
    TextView day;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.text)
    TextView text;
    @InjectView(R.id.pay_bt)
    Button payBt;
    @InjectView(R.id.tv_ratingbar_number)
    TextView tvRatingbarNumber;
    @InjectView(R.id.tv_ver_card)
    TextView tvVerCard;
    @InjectView(R.id.ly_my_info)
    LinearLayout lyMyInfo;
    @InjectView(R.id.img_house_host)
    ImageView imgHouseHost;
    @InjectView(R.id.tv_house_name)
    TextView tvHouseName;
    @InjectView(R.id.rationgba)
    RatingBar rationgba;
    /**
     * Created in init and sized by initWaitDlg; OnClick shows it and diaDismiss hides it.
     */
    private Dialog mDialog;
    private DecimalFormat df;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_pay_contrac_money;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_payContracMoney);
        df = new DecimalFormat("######0.00");
        houseId = getIntent().getStringExtra("houseId");
        initBus();
        //实名认证
        isRealName();
        //获取费用信息
        getCostimte();
        mDialog = new Dialog(PayContracMoneyActivity.this, R.style.dialog_2);
        //dlg
        initWaitDlg();
    }

    @OnClick(R.id.pay_bt)
    public void OnClick() {
        // The wait dialog opens before the request and is closed by diaDismiss when it answers or
        // fails.
        mDialog.show();
        transaction(houseId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * activty返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000. The request code matches the one used when lyMyInfo opens the
        // verification screen, and the result code is whatever that screen sets on return.
        if (requestCode == 1000 && resultCode == 1000) {
            showUserinfo(true);
            payBt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化点击事件
     */
    private void initBus() {
        lyContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id is sent as 0 instead of being parsed; any other value must be an
                // integer string, or parseInt throws.
                TreatyContentActivity.actionActivity(PayContracMoneyActivity.this, Integer.parseInt(TextUtils.isEmpty(houseId) ? "0" : houseId), "not_rent");
            }
        });

        lyMyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so that onActivityResult can reveal the pay button when
                // verification succeeds.
                startActivityForResult(new Intent(PayContracMoneyActivity.this, RealNameVerificationAcitvity.class), 1000);
            }
        });

    }

    /**
     * 交易单接口
     */
    private void transaction(String hourseId) {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "transaction");
        urlParm.put("type", "2");
        urlParm.put("house_id", hourseId);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<ZhiFuHeyueJinBean>(false) {
            @Override
            public void requestSuccess(ZhiFuHeyueJinBean result) {
                // The dialog is closed on both success and failure, so it never stays on screen
                // after a reply.
                diaDismiss();
                if (isRequestNetSuccess(result)) {
                    // The bill id, amounts and trusteeship flag come from the transaction reply,
                    // and finish() keeps Back from returning to this screen.
                    startActivity(PaymentTermsActivity.newIntent(PayContracMoneyActivity.this, result.data.bill_id, result.data.moneys, result.data.is_trusteeship, result.data.platform_fee));
                    finish();
                } else {
                    showTxt(result.getMsg());
                }
            }

            @Override
            public void requestFail(ApiExcetion e) {
                super.requestFail(e);
                diaDismiss();
            }
        });
    }

    /**
     * 获取费用项
     */
    private void getCostimte() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "get_costitem");
        urlMap.put("house_id", houseId);
        mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HttpResult<FroneContractMoney>>() {
            @Override
            public void requestSuccess(HttpResult<FroneContractMoney> result) {
                // If the reply is not a success, the cost rows and total stay empty.
                if (isRequestNetSuccess(result)) {
                    setCost(result.getData());
                }
            }
        });
    }

    /**
     * 设置费用项
     *
     * @param datas
     */
    private void setCost(FroneContractMoney datas) {
        building.setText("楼宇: " + datas.getBuild_name());
        tvHouse.setText("房号: " + datas.getName());
        // Sums every non-empty cost amount and then subtracts the deposit. For example, costs
        // "1000" and "200" with a deposit of "500" give a total of 700. Amounts are parsed with
        // Double.parseDouble, so any non-numeric value throws.
        double allMoney=0;
        for (OrderHouseCost item : datas.getCost()) {
            // Each item is added as a row even when its amount is empty; the row then shows just
            // the currency sign.
            lyAddCost.addView(getView(item.getCost_name(), "￥"+item.getMoneys()));
            if (!TextUtils.isEmpty(item.getMoneys())){
                allMoney=allMoney+Double.parseDouble(item.getMoneys());
            }
        }
        // The deposit gets its own row with a minus sign and is only counted when present and
        // non-empty.
        if (datas.getDj()!=null&&!TextUtils.isEmpty(datas.getDj())){
            lyAddCost.addView(getView("定金返回", "-￥"+datas.getDj()));
            double dj=Double.parseDouble(datas.getDj());
            allMoney=allMoney-dj;
        }
        totalMoney.setText("￥"+FormatUtil.formatDouble(allMoney));
        time.setText(CalendarUtils.getCurrentDay());

    }

    /**
     * 添加费用项
     *
     * @param costName
     * @param money
     * @return
     */
    public View getView(String costName, String money) {
        // Inflated with a null parent, so the row is free for the caller to add to lyAddCost.
        View view = LayoutInflater.from(this).inflate(R.layout.ly_add_cost_item, null);
        TextView tvTite = (TextView) view.findViewById(R.id.tv_title);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
        tvTite.setText(costName);
        tvValue.setText(money);
        return view;
    }

    @Override
    public void onFinishBack() {
        finish();
    }

    /**
     * 查看实名认证
     */
    public void isRealName() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "is_rz");
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<HttpResult<RealNameBean>>() {
            @Override
            public void requestSuccess(HttpResult<RealNameBean> result) {
                // "1" marks a successful reply. An is_rz value of 1 hides the prompt and disables
                // the row; 0 hides the pay button and keeps the row clickable. Any other value
                // leaves the views as they are.
                if (result.getCode().equals("1")) {
                    if (result.getData().getIs_rz() == 1) { //实名认证已过
                        showUserinfo(true);
                        payBt.setVisibility(View.VISIBLE);
                        lyMyInfo.setEnabled(false);
                    } else if (result.getData().getIs_rz() == 0) {
                        showUserinfo(false);
                        payBt.setVisibility(View.GONE);
                        lyMyInfo.setEnabled(true);
                    }
                } else {
                    showTxt("请检查网络");
                }
            }
        });
    }

    /**
     * 加载用户信息
     *
     * @param isVer
     */
    private void showUserinfo(boolean isVer) {
        UserInfo userInfo = LocalFile.getUserInfo();
        // The stored avatar is treated as a path and appended to a fixed host to form the image
        // URL.
        GlideUtil.loadCircleImg(this, "http://demo.rental.example/"+userInfo.getAvatar(), imgHouseHost);
        tvHouseName.setText(userInfo.getName());
        if (isVer) {
            tvVerCard.setTextColor(getResources().getColor(R.color.color_txt_grey));
            tvVerCard.setText("实名认证");
        } else {
            tvVerCard.setTextColor(getResources().getColor(R.color.color_txt_red));
            tvVerCard.setText("请先点击此处，完成实名认证");
        }
    }

    /**
     * 初始化等待对话框
     */
    private void initWaitDlg() {
        mDialog.setContentView(R.layout.wait_dlg);
        // The dialog is a square 30% of the screen width; on a 1080-pixel-wide screen that is 324
        // by 324. setCanceledOnTouchOutside(false) keeps a tap outside the dialog from closing it
        // while a request runs.
        int width = (int) (ScreenUtils.getScreenWidth(this) * 0.3);
        int height = width;
        mDialog.getWindow().setLayout(width, height);
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 关闭请求动画
     */
    private void diaDismiss() {
        // The null check covers a call before init has created the dialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}

/*
 * Shows the details of one cash record whose id comes from the launching intent built by
 * newIntent. init reads that id, prepares the number format and the list, and then posts the id to
 * api/get_cash_detail. On a successful reply, addCostItemView fills the header text views, sums
 * the amounts of the detail rows into a total and hands the rows to the adapter. The request is
 * sent last in init because the callback uses both mAdapter and df.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.CashDetail;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.adapter.CheckVoucherAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckVoucherActivity extends AppActivity {

    @InjectView(R.id.image)
    ImageView mImage;
    @InjectView(R.id.tv_num)
    TextView mTvNum;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_rent)
    TextView mTvRent;
    @InjectView(R.id.tv_room)
    TextView mTvRoom;
    @InjectView(R.id.tv_budding)
    TextView mTvBudding;
    @InjectView(R.id.tv_pay_people)
    TextView mTvPayPeople;
    @InjectView(R.id.tv_type)
    TextView mTvType;
    @InjectView(R.id.tv_time)
    TextView mTvTime;
    @InjectView(R.id.rv)
    AutoRecyclerView mRv;
    @InjectView(R.id.tv_money)
    TextView mTvMoney;

    /**
     * Created in initRecyle; addCostItemView replaces its rows with the detail list from each
     * reply.
     */
    private CheckVoucherAdapter mAdapter;
    /**
     * Replaced in init by the "cashid" extra, which is null when the intent carries no such extra.
     */
    private String cashid = "";
    /**
     * Pattern "######0.00" always prints two decimals and at least one integer digit, for example
     * 12.5 gives "12.50" and 0 gives "0.00".
     */
    private  DecimalFormat df;
    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_check_voucher;
    }

    /**
     * The extra key "cashid" must match the key init reads back with getStringExtra.
     */
    public static Intent newIntent(Activity fromActivity, String cashid) {
        Intent intent = new Intent(fromActivity, CheckVoucherActivity.class);
        intent.putExtra("cashid", cashid);
        return intent;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.check_voucher_1);
        cashid = getIntent().getStringExtra("cashid");
        // Built before getCashDetails so the total can be formatted whenever the reply arrives.
        df = new DecimalFormat("######0.00");
        initRecyle();
        getCashDetails();
    }

    private void initRecyle() {
        mAdapter = new CheckVoucherAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);

    }

    /**
     * 获取账单详情
     */
    private void getCashDetails() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("cashid", cashid);
        LogPlus.e("cashid--->" + cashid);
        // Only a reply that passes isRequestNetSuccess reaches the views; otherwise nothing on
        // screen changes.
        mApiImp.httpPost("api/get_cash_detail", urlMap, new DialogNetCallBack<CashDetail>() {
            @Override
            public void requestSuccess(CashDetail result) {
                if (isRequestNetSuccess(result)) {
                    addCostItemView(result);

                }
            }
        });
    }

    /**
     * Reads the header fields from getCashs(); each getter's value goes straight to its text view,
     * and the pay type goes through getPayType first.
     */
    private void addCostItemView(CashDetail data) {
        CashDetail.CashsBean cashsBean = data.getCashs();
        mTvNum.setText(cashsBean.getCashno());
        mTvName.setText(cashsBean.getO_name());
        mTvRent.setText(cashsBean.getC_name());
        mTvRoom.setText(cashsBean.getH_name());
        mTvBudding.setText(cashsBean.getB_name());
        mTvPayPeople.setText(cashsBean.getC_name());
        mTvType.setText(getPayType(cashsBean.getPaytype()));
        mTvTime.setText(cashsBean.getCash_date());
        // Each row's getMoneys string is parsed with Double.valueOf and added, e.g. "1000" and
        // "250.5" give 1250.5, shown as "¥1250.50". A non-numeric string throws
        // NumberFormatException, and a null list leaves the total at "¥0.00".
        double mMoney = 0;
        List<CashDetail.DataBean> mDatas = data.getData();
        if (mDatas != null) {
            for (CashDetail.DataBean mCashData : mDatas) {
                mMoney += Double.valueOf(mCashData.getMoneys());
            }
        }
        mTvMoney.setText("¥" + df.format(mMoney));
        // The adapter gets the same list that was summed, which may be null.
        mAdapter.setNewData(data.getData());

    }

    /**
     * 设置支付的方式
     */
    public String getPayType(String paytype) {
        String payname = "";
        if (paytype.equals("1")) {
            payname = "现金";
        } else if (paytype.equals("2")) {
            payname = "微信";
        } else if (paytype.equals("3")) {
            payname = "支付宝";
        } else if (paytype.equals("4")) {
            payname = "银行卡";
        } else if (paytype.equals("5")) {
            payname = "第三方-微信";
        } else if (paytype.equals("6")) {
            payname = "第三方-支付宝";
        } else if (paytype.equals("7")) {
            payname = "第三方-快捷";
        } else if (paytype.equals("8")) {
            payname = "第三方-微信公众号";
        }

        return payname;
    }

}

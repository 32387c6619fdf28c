/*
 * Shows the rent payment screen for one house. init reads houseId from the intent and requests its
 * cost items; setCost lists them and shows their sum. The pay button posts a transaction for the
 * same house before opening FrontMoneyActivity, and the contract row opens TreatyContentActivity
 * for that house. Both requests go through mApiImp to Tenant_api/api, with an api_name parameter
 * selecting the operation.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.FroneContractMoney;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.OrderHouseCost;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;

import java.util.HashMap;
import java.util.Map;

public class PayChanngRentMoneyActivity extends AppActivity {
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
    /**
     * Replaced in init by the houseId extra, which is null if the caller did not supply it; both
     * requests and the contract link use this value.
     */
    private String houseId = "";


    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_payChangRentMoney);
        houseId = getIntent().getStringExtra("houseId");
        initBus();
        getCostimte();

    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_pay_chang_rent_money;
    }

    @OnClick(R.id.pay_bt)
    public void OnClick() {
        transaction(houseId);
    }

    private void initBus() {
        lyContract.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The id must be numeric: null or empty maps to 0 through TextUtils.isEmpty, "12"
                // gives 12, and any other text makes parseInt throw.
                TreatyContentActivity.actionActivity(PayChanngRentMoneyActivity.this, Integer.parseInt(TextUtils.isEmpty(houseId) ? "0" : houseId), "have_rent");
            }
        });
    }

    private void transaction(String hourseId) {
        Map<String, Object> urlParm = new HashMap<String, Object>();
        urlParm.put("api_name", "transaction");
        urlParm.put("type", "2");
        urlParm.put("house_id", hourseId);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {

            @Override
            public void requestSuccess(UrlBase result) {
                // Only when isRequestNetSuccess accepts the reply does it show the success toast
                // and open FrontMoneyActivity; this screen is not finished and stays underneath.
                if (isRequestNetSuccess(result)) {
                    showTxt("签约成功！！！");
                    FrontMoneyActivity.actionActivity(PayChanngRentMoneyActivity.this, 2);
                }

            }
        });

    }

    /**
     * Fetches the cost items for houseId; setCost runs only when isRequestNetSuccess accepts the
     * reply.
     */
    private void getCostimte() {
        Map<String, Object> urlMap = new HashMap<String, Object>();
        urlMap.put("api_name", "get_costitem");
        urlMap.put("house_id", houseId);
        mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HttpResult<FroneContractMoney>>() {

            @Override
            public void requestSuccess(HttpResult<FroneContractMoney> result) {
                if (isRequestNetSuccess(result)) {
                    setCost(result.getData());
                }

            }
        });
    }

    /**
     * Adds one inflated row per cost item to lyAddCost without clearing earlier rows, so a second
     * call would list the items twice. Empty amounts still get a row but add nothing to the sum;
     * other amounts go through Double.parseDouble, which throws on non-numeric text. Example:
     * "1500", "" and "200.5" give 1700.5, shown as "1700.5"; a whole sum such as 1700 shows as
     * "1700.0".
     */
    private void setCost(FroneContractMoney datas) {
        double allMoney = 0;
        for (OrderHouseCost item : datas.getCost()) {
            // Inflating with a null parent drops the row root's own layout params, so lyAddCost
            // applies its default params to the row.
            View view = LayoutInflater.from(PayChanngRentMoneyActivity.this).inflate(R.layout.ly_add_cost_item, null);
            TextView tvTite = (TextView) view.findViewById(R.id.tv_title);
            TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
            tvTite.setText(item.getCost_name());
            tvValue.setText(item.getMoneys());
            lyAddCost.addView(view);
            if (!TextUtils.isEmpty(item.getMoneys())) {
                allMoney += Double.parseDouble(item.getMoneys());

            }
        }
        totalMoney.setText(allMoney + "");
        time.setText(datas.getBegindate());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}

/*
 * Shows a contract as HTML. init reads the contractId extra, which ContractDetailActivity sets
 * from a room sid. It then posts a get_tel request with that value as tran_id. When the result
 * passes isRequestNetSuccess, the returned HTML string is loaded into the WebView.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.ContractBean;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.LogPlus;

import java.util.HashMap;
import java.util.Map;

public class ContractDetails extends AppActivity {
    @InjectView(R.id.wbv)
    WebView mWbv;
    private String contractId;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.title_contract_1);
        contractId = getIntent().getStringExtra("contractId");
        getContract();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_contract_details;
    }

    private void getContract() {
        LogPlus.e("id = " + contractId);
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "get_tel");
        urlMap.put("tran_id", contractId);
        mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<ContractBean>() {
            @Override
            public void requestSuccess(ContractBean result) {
                if (isRequestNetSuccess(result)) {
                    // With a null base URL, the WebView resolves relative links against
                    // about:blank. A null history URL is passed as well.
                    mWbv.loadDataWithBaseURL(null, result.data, "text/html", "utf-8", null);
                }
            }
        });
    }
}

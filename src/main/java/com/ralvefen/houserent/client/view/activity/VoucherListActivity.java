/*
 * Shows the user's vouchers in a vertical list and opens a detail screen for a tapped one. Setup
 * in init creates the adapter and attaches it to the injected recycler view with a click handler.
 * It then posts one request, and a successful, non-null result replaces the adapter's data. The
 * click handler and the network callback share the same adapter instance.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.CertificateBean;
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.view.adapter.VoucherListAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:代金券列表
 */

public class VoucherListActivity extends AppActivity {

    @InjectView(R.id.auto_rv)
    AutoRecyclerView mAutoRv;

    VoucherListAdapter mAdapter;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_voucher_list;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.title_voucher_list);
        // Created before initRecycle, so the recycler gets a non-null adapter and the click
        // handler can read items from it.
        mAdapter = new VoucherListAdapter(this);
        initRecycle();
        getVoucherlist();
    }

    public void initRecycle() {
        mAutoRv.setLayoutManager(new LinearLayoutManager(this));
        mAutoRv.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                CertificateBean bean = mAdapter.getItem(positon);
                Intent intent = new Intent(VoucherListActivity.this, VoucherDetailActivity.class);
                // The detail screen receives only the voucher id, under the key cashid.
                intent.putExtra("cashid", bean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 我的代金券列表
     */
    private void getVoucherlist() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "get_cashbymonth");
        urlMap.put("years", 0);
        urlMap.put("months", 0);
        urlMap.put("buildid", 0);
        // Only requestSuccess is overridden here; failures fall through to the callback's own
        // handling.
        mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HttpListResult<CertificateBean>>() {
            @Override
            public void requestSuccess(HttpListResult<CertificateBean> result) {
                // A failed check or null data leaves the list as it was, so an empty or rejected
                // reply never clears the items already shown.
                if (isRequestNetSuccess(result)) {
                    if (result.getData() != null) {
                        mAdapter.setNewData(result.getData());
                    }
                }
            }
        });
    }

}

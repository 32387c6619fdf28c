/*
 * Screen listing the access-grant records of one house. init builds an empty list adapter, then
 * posts api_name author_record with the house_id extra and fills the list from the reply.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.EmpowerBean;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.view.adapter.EmpowerListAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:授权记录, 打开时带 house_id
 */
public class EmpowerActivity extends AppActivity {

    @InjectView(R.id.auto_rv)
    AutoRecyclerView mAutoRv;

    EmpowerListAdapter mAdapter;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_empower;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.title_empower);
        // The adapter starts empty and is attached before loading, so the reply only has to
        // replace its rows.
        mAdapter = new EmpowerListAdapter(this, new ArrayList<EmpowerBean.DataBean>());
        mAutoRv.setLayoutManager(new LinearLayoutManager(this));
        mAutoRv.setAdapter(mAdapter);
        // A missing extra gives null, which httpPost sends as an empty house_id.
        loadData(getIntent().getStringExtra("house_id"));
    }

    private void loadData(String houseId) {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "author_record");
        urlMap.put("house_id", houseId);
        // The default callback shows a loading dialog, and failures are toasted by requestFail.
        mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<EmpowerBean>() {
            @Override
            public void requestSuccess(EmpowerBean result) {
                // Code 1 with non-null data counts as success; any other code, or missing data,
                // shows the server's msg instead.
                if (result.code == 1 && result.data != null) {
                    mAdapter.setNewData(result.data);
                } else {
                    showTxt(result.msg);
                }
            }
        });
    }
}

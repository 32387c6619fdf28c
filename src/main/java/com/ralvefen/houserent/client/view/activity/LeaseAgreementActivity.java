/*
 * Shows the user's lease contracts. init builds the HTTP service, wires the list with an
 * empty-view action and row clicks, and then requests get_hetong_list. The response replaces the
 * adapter's rows, and tapping a row opens ContractDetails with that contract's id.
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
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.entity.bean.LeaseAgreement;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.HttpServiceImp;
import com.ralvefen.houserent.client.utils.GsonUtils;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.adapter.LeaseAgreementAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的租约
 */
public class LeaseAgreementActivity extends AppActivity {
    @InjectView(R.id.agreement_list)
    AutoRecyclerView agreementList;
    private LeaseAgreementAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the response arrives; getLease then swaps in
     * the server's list.
     */
    private List<LeaseAgreement> datas=new ArrayList<>();

    HttpServiceImp serviceImp;
    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_agreement);
        // serviceImp must be created before getLease, which posts through it.
        serviceImp =new HttpServiceImp();
        initRecycle();
        getLease();
    }

    public void initRecycle(){
        agreementList.setLayoutManager(new LinearLayoutManager(this));
        adapter =new LeaseAgreementAdapter(this,datas);
        agreementList.setAdapter(adapter);
        RecyclerHelper helper=new RecyclerHelper();
        // No refresh layout is passed, so this list has no pull-to-refresh. Its empty view uses
        // include_enpty_go_other, and tapping it opens MainPageActivity.
        helper.initRecycler(this,agreementList,null).setEmptyView(R.layout.include_enpty_go_other).setAdapter(adapter)
                .setEmptyViewListener(new RecyclerHelper.EmptyViewListener() {
                    @Override
                    public void onClick() {
                        startActivity(MainPageActivity.nweIntent(LeaseAgreementActivity.this,1));
                    }
                }).build();

        // Row taps read the id from the adapter's current rows, so they follow whatever getLease
        // last set.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String contractId = adapter.getItem(position).getId();
                Intent intent = new Intent(LeaseAgreementActivity.this, ContractDetails.class);
                intent.putExtra("contractId", contractId);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_lease_agreement;
    }

    /**
     * Fetches contracts with api_name get_hetong_list. A rejected result returns early and keeps
     * the current rows. An accepted result with null data clears the list; otherwise the server
     * list becomes both datas and the adapter's rows.
     */
    public void getLease(){
        Map<String,Object> urlParam=new HashMap<>();
        urlParam.put("api_name","get_hetong_list");
        serviceImp.httpPost("Tenant_api/api", urlParam, new DialogNetCallBack<HttpListResult<LeaseAgreement>>() {
            @Override
            public void requestSuccess(HttpListResult<LeaseAgreement>result) {
                if (!isRequestNetSuccess(result)) {
                    return;
                }

                LogPlus.e("result:"+GsonUtils.getInstance().toJson(result.getData()));
                if (result.getData()!=null){
                    datas=result.getData();
                    adapter.setNewData(datas);
                }else {
                    adapter.setNewData(new ArrayList<LeaseAgreement>());
                }


            }
        });
    }
}

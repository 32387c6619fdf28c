/*
 * Shows the user's bound bank cards and lets them delete one or go to AddBankCardActivity. init
 * sets the toolbar, then the adapter, then fetches the list, so the adapter exists before the
 * response arrives. After each load or delete, the add view is shown only when the list is empty.
 * Results pass through AppActivity.isRequestNetSuccess, which can also send the user to login.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.UserBankCard;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.api.WalletApi;
import com.ralvefen.houserent.client.view.adapter.UserBankListAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

public class BindBankCardActivity extends AppActivity {


    @InjectView(R.id.rv_bank)
    AutoRecyclerView mRvBank;
    @InjectView(R.id.tv_add_bank)
    TextView mTvAddBank;
    private UserBankListAdapter mAdapter;


    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.yinhangka);
        // Must come before getBankList, since the response handler writes into mAdapter.
        initRecyce();
        // Only called from init, so the list is fetched once per creation of this activity.
        getBankList();
    }

    private void initRecyce() {
        mAdapter = new UserBankListAdapter(this);
        mRvBank.setLayoutManager(new LinearLayoutManager(this));
        mRvBank.setAdapter(mAdapter);
        mAdapter.setOnDelectListener(new UserBankListAdapter.OnDelectListener() {
            @Override
            public void onDelect(int position) {
                // Sends the card's server id for the request and keeps the position so that
                // success removes that exact row.
                delectBankCard(mAdapter.getItem(position).id, position);
            }
        });
    }

    @OnClick(R.id.tv_add_bank)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_bank:
                startActivity(new Intent(this, AddBankCardActivity.class));
                break;
        }
    }

    private void getBankList() {
        WalletApi.get().getUserBankCard(new DialogNetCallBack<HttpListResult<UserBankCard>>() {
            @Override
            public void requestSuccess(HttpListResult<UserBankCard> result) {
                // A failed load leaves the adapter and add view untouched and shows nothing here.
                if (isRequestNetSuccess(result)) {
                    mAdapter.setNewData(result.getData());
                    // The add view is shown only when no card comes back. A bound card hides it.
                    if (result.getData() != null && result.getData().size() > 0) {
                        mTvAddBank.setVisibility(View.GONE);
                    } else {
                        mTvAddBank.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    private void delectBankCard(int id, final int position) {
        WalletApi.get().delectBankCard(id, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    showTxt("删除成功");
                    // Visibility is recomputed from what remains. Example: deleting the only card
                    // leaves size 0, so the add view becomes visible.
                    mAdapter.remove(position);
                    if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                        mTvAddBank.setVisibility(View.GONE);
                    } else {
                        mTvAddBank.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // Shows the server message; isRequestNetSuccess may already have opened login
                    // for this result.
                    showTxt(result.getMsg());
                }

            }
        });
    }
}

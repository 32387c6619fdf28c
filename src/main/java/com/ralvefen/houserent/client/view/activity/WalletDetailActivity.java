/*
 * Lists wallet detail records page by page, with pull-to-refresh and load-more. RecyclerHelper
 * wires the adapter to the refresh layout. Its callbacks reset or keep the page counter and call
 * the single fetch method, whose callback fills the adapter and advances the counter. The page
 * field is the state shared between the listeners and the callback.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.appinterface.PullLoadRvListener;
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.entity.bean.WalletDetail;
import com.ralvefen.houserent.client.network.ApiExcetion;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.api.WalletApi;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.adapter.WalletDetailAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WalletDetailActivity extends AppActivity {

    @InjectView(R.id.swipe_ly)
    TwinklingRefreshLayout mSwipeLy;
    @InjectView(R.id.auto_rv)
    AutoRecyclerView mAutoRv;

    private WalletDetailAdapter mAdapter;

    /**
     * Next page to fetch, starting at 1; it rises only after a successful reply.
     */
    private int page = 1;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_wallet_detail);
        initRecycle();
        getWalletDetail();
    }

    private void initRecycle() {
        // Starts with no data; the first successful fetch supplies it.
        mAdapter = new WalletDetailAdapter(this, null);

        new RecyclerHelper().initRecycler(this, mAutoRv, mSwipeLy)
                .setAdapter(mAdapter)
                .setPullLoadRvListener(new PullLoadRvListener() {
                    @Override
                    public void onRefresh() {
                        page = 1;
                        getWalletDetail();
                    }

                    @Override
                    public void onLoadMoreRequested() {
                        // Uses the current page as left by the last success; for example, it is 3
                        // after pages 1 and 2 have loaded.
                        getWalletDetail();
                    }
                })
                .build();
    }

    private void getWalletDetail() {
        WalletApi.get().getWalletDetails(page, new DialogNetCallBack<HttpListResult<WalletDetail>>() {
            @Override
            public void requestSuccess(HttpListResult<WalletDetail> result) {
                // Both finish calls run whichever gesture started the request, so the indicator
                // stops either way.
                mSwipeLy.finishRefreshing();
                mSwipeLy.finishLoadmore();
                if (isRequestNetSuccess(result)) {
                    // Page 1 replaces the list, so a refresh clears old rows; later pages append.
                    if (page > 1) {
                        mAdapter.addData(result.getData());
                    } else {
                        mAdapter.setNewDatas(result.getData());
                    }
                    page++;
                }
            }

            @Override
            public void requestFail(ApiExcetion e) {
                super.requestFail(e);
                // page is not advanced on failure, so the next load-more asks for the same page
                // again.
                mSwipeLy.finishRefreshing();
                mSwipeLy.finishLoadmore();
            }
        });
    }
}

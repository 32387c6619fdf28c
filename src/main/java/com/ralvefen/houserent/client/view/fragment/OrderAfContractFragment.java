/*
 * Lists the user's contract houses in a pull-to-refresh recycler, and a tap opens the house's
 * detail screen. initFragmentView binds the views and builds the adapter through RecyclerHelper.
 * It must run before initLoadDatas, because getMyContract writes into mAdapter. A pull to refresh
 * sends the same request again. Each successful answer replaces the whole list, and load-more
 * makes no request.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.appinterface.PullLoadRvListener;
import com.ralvefen.houserent.client.entity.bean.ContractHouseData;
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.activity.HouseDetailActivity;
import com.ralvefen.houserent.client.view.adapter.OrderHouseAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAfContractFragment extends LazyLoadFragment {
    @InjectView(R.id.auto_rv)
    AutoRecyclerView autoRv;
    @InjectView(R.id.swipe_ly)
    TwinklingRefreshLayout swipeLy;

    private RecyclerHelper helper;
    private OrderHouseAdapter mAdapter;

    private void initRecycler() {

        // Starts empty. getMyContract swaps in server data later.
        List<ContractHouseData> mDatas = new ArrayList<>();
        mAdapter = new OrderHouseAdapter(mDatas, OrderHouseAdapter.TYPE_CONTRACT);
        helper = new RecyclerHelper();
        helper.initRecycler(getContext(), autoRv, swipeLy)
                .setAdapter(mAdapter)
                .setPullLoadRvListener(new PullLoadRvListener() {
                    @Override
                    public void onRefresh() {
                        getMyContract();
                        // Refreshing is switched off right after the request is sent, not when its
                        // answer arrives.
                        helper.setRefreshing(false);
                    }

                    @Override
                    public void onLoadMoreRequested() {
                        // No request is made for more items; the helper is only notified.
                        helper.notifyDataChangedAfterLoadMore(false);
                    }
                }).build();
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ContractHouseData item = mAdapter.getItem(position);
                // house_id becomes a string here and is parsed back to an int in gotDeatail.
                String id= String.valueOf(item.getHouse_id());
                gotDeatail(id);
            }
        });
    }

    private void getMyContract() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "get_heyue");
        // The map carries type 3 with the api name. No token is added, unlike the message and
        // profile requests.
        urlMap.put("type", 3);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HttpListResult<ContractHouseData>>() {
            @Override
            public void requestSuccess(HttpListResult<ContractHouseData> result) {
                if (isRequestNetSuccess(result)) {
                    // setNewDatas replaces the rows instead of appending, so repeated refreshes do
                    // not stack up duplicates.
                    mAdapter.setNewDatas(result.getData());
                } else {
                    // A failed answer hands null to setNewDatas instead of keeping the previous
                    // rows.
                    mAdapter.setNewDatas(null);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onInvisiable() {

    }

    @Override
    public void initFragmentView(View rootView) {
        ButterKnife.inject(this, rootView);
        initRecycler();
    }

    @Override
    public void initLoadDatas() {
        getMyContract();

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order;
    }


    private void gotDeatail(String roomId) {
        Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
        // An empty id sends -1, and any other id is parsed back to an int. Example: house_id 42
        // becomes "42" in the click handler and 42 again here.
        intent.putExtra("ACTION_DATA_ROOM_ID", TextUtils.isEmpty(roomId) ? -1 : Integer.valueOf(roomId));
        startActivity(intent);
    }
}

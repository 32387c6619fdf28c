/*
 * Shows a tenant's type 1 orders from the server in a pull-to-refresh list, and row taps lead to
 * house details or to payment. initFragmentView binds autoRv and swipeLy, then calls initRecycler,
 * which builds the adapter and attaches the listeners. initLoadDatas and every pull refresh call
 * getMyContract, and its reply replaces the adapter's rows. A row tap opens HouseDetailActivity
 * with the house id, and the adapter's pay action opens PayContracMoneyActivity. onDestroyView
 * clears the bound views.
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
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.activity.AppActivity;
import com.ralvefen.houserent.client.view.activity.HouseDetailActivity;
import com.ralvefen.houserent.client.view.activity.PayContracMoneyActivity;
import com.ralvefen.houserent.client.view.adapter.OrderHouseAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 租客:订单 --带看中
 */
public class OrderCheckFragment extends LazyLoadFragment {
    @InjectView(R.id.auto_rv)
    AutoRecyclerView autoRv;
    @InjectView(R.id.swipe_ly)
    TwinklingRefreshLayout swipeLy;
    /**
     * Built in initRecycler; the refresh listener also uses it to stop the refresh indicator and
     * to answer load-more.
     */
    private RecyclerHelper helper;

    private OrderHouseAdapter mAdapter;

    private void initRecycler(){
        // Starts empty so the adapter exists before any reply arrives; getMyContract supplies the
        // rows later.
        List<ContractHouseData> mDatas =new ArrayList<>();
        mAdapter = new OrderHouseAdapter(mDatas,OrderHouseAdapter.TYPE_CONTRACT);
        helper =new RecyclerHelper();

        helper.initRecycler(getContext(),autoRv,swipeLy)
        .setAdapter(mAdapter)
        .setPullLoadRvListener(new PullLoadRvListener() {
            @Override
            public void onRefresh() {
                getMyContract();
                // Runs right after the request is posted, not in its callback, so the indicator
                // does not wait for the reply.
                helper.setRefreshing(false);
            }

            @Override
            public void onLoadMoreRequested() {
                // The list has no paging: load-more fetches nothing and answers the helper with
                // false.
                helper.notifyDataChangedAfterLoadMore(false);
            }
        }).build();
        mAdapter.setCheckOnListener(new OrderListener());
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                 // The house id travels as text, and gotDeatail parses it back to an int.
                 gotDeatail(String.valueOf(mAdapter.getItem(position).getHouse_id()));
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
    public int getFragmentLayoutId() {
        return R.layout.fragment_order;
    }

    private void gotDeatail(String roomId) {
        Intent intent =new Intent(getActivity(), HouseDetailActivity.class);
        // An empty id becomes -1; otherwise the text is parsed, so "15" is sent as the int 15.
        intent.putExtra("ACTION_DATA_ROOM_ID", TextUtils.isEmpty(roomId)?-1:Integer.valueOf(roomId));
        startActivity(intent);
    }

    @Override
    public void initFragmentView(View rootView) {
        // Binding must come first, because initRecycler hands autoRv and swipeLy to the helper.
        ButterKnife.inject(this,rootView);
        initRecycler();
    }

    @Override
    public void initLoadDatas() {
        getMyContract();
    }

    private void getMyContract(){
        Map<String,Object> urlMap =new HashMap<>();
        urlMap.put("api_name","get_heyue");
        // Type 1 picks this list; OrderContractFragment calls the same get_heyue API with type 2.
        urlMap.put("type",1);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HttpListResult<ContractHouseData>>() {
            @Override
            public void requestSuccess(HttpListResult<ContractHouseData> result) {
                if(isRequestNetSuccess(result)){
                        mAdapter.setNewDatas(result.getData());
                }else{
                    // On a failed result the adapter gets null in place of a list.
                    mAdapter.setNewDatas(null);
                }
            }
        });
    }

    /**
     * 获取带看中
     */
    private void getTanscationList(int type){
        AppActivity appActivity = (AppActivity) getActivity();
        Map<String,Object> urlParm =new HashMap<>();
        urlParm.put("api_name","get_heyue");
        urlParm.put("type",type);
        appActivity.mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if(appActivity.isRequestNetSuccess(result)){
                }
            }
        });
    }

    class  OrderListener implements OrderHouseAdapter.CheckOnListener{
        @Override
        public void pay(ContractHouseData houseInfoLook) {
            Intent intent =new Intent(getActivity(), PayContracMoneyActivity.class);
            // Unlike the detail screen, the payment screen receives the house id as a String extra
            // named houseId.
            intent.putExtra("houseId",String.valueOf(houseInfoLook.getHouse_id()));
            startActivity(intent);
        }
    }
}

/*
 * Shows a tenant's type 2 contracts in a pull-to-refresh list and sends the contract actions
 * chosen on each row to the server. initFragmentView binds the views, then runs initRecycler to
 * build the adapter and its listeners. initLoadDatas and every pull refresh call getMyContract,
 * and its reply replaces the rows. OrderListener turns the return, joint-rent and sublet buttons
 * and their cancellations into POSTs to Tenant_api/api, each carrying the row's id. Each of these
 * requests reloads the list through getMyContract once the server reports success. Tapping a row
 * opens HouseDetailActivity with its house id.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.appinterface.PullLoadRvListener;
import com.ralvefen.houserent.client.entity.bean.ContractHouseData;
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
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

public class OrderContractFragment extends LazyLoadFragment {
    @InjectView(R.id.auto_rv)
    AutoRecyclerView autoRv;
    @InjectView(R.id.swipe_ly)
    TwinklingRefreshLayout swipeLy;
    /**
     * Empty starting list given to the adapter; later rows arrive through setNewDatas.
     */
    List<ContractHouseData> mDatas =new ArrayList<>();
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order;
    }

    private OrderHouseAdapter mAdapter;
    private RecyclerHelper helper;
    private void initRecycler(){
        mAdapter = new OrderHouseAdapter(mDatas,OrderHouseAdapter.TYPE_CONTRACT);
        helper =new RecyclerHelper();

        helper.initRecycler(getContext(),autoRv,swipeLy)
                .setAdapter(mAdapter)
                .setPullLoadRvListener(new PullLoadRvListener() {
                    @Override
                    public void onRefresh() {
                        getMyContract();
                        // Called just after the request is posted, not in its callback, so the
                        // indicator stops without waiting for the reply.
                        helper.setRefreshing(false);
                    }

                    @Override
                    public void onLoadMoreRequested() {
                        // No paging: the full list comes from getMyContract, so load-more only
                        // reports false.
                        helper.notifyDataChangedAfterLoadMore(false);
                    }
                }).build();
        // Contract rows use the contract listener, and OrderListener below handles its extra
        // actions.
        mAdapter.setContractOnListener(new OrderListener());
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The house id is passed as text; gotDeatail parses it back.
                gotDeatail(String.valueOf(mAdapter.getItem(position).getHouse_id()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls autoRv and swipeLy through the view injector once the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onInvisiable() {

    }

    @Override
    public void initFragmentView(View rootView) {
        // Views must be bound before initRecycler passes them to the helper.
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
        // Type 2 selects contracts; OrderCheckFragment uses type 1 with the same get_heyue call.
        urlMap.put("type",2);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HttpListResult<ContractHouseData>>() {
            @Override
            public void requestSuccess(HttpListResult<ContractHouseData> result) {
                if(isRequestNetSuccess(result)){
                    mAdapter.setNewDatas(result.getData());
                }else{
                    // A failed result hands the adapter null instead of a list.
                    mAdapter.setNewDatas(null);
                }
            }
        });
    }

    /**
     * Action ids come from getId, not getHouse_id: return-rent calls send the id as a string
     * trans_id, and joint and sublet calls send it as an int id.
     */
    class  OrderListener implements OrderHouseAdapter.ContractOnListener{
        @Override
        public void pay(ContractHouseData houseInfoLook) {
        }

        @Override
        public void joint_rent(ContractHouseData houseInfoLook) {
            // The toast appears as soon as the tap is handled, before the server answers.
            Toast.makeText(getActivity(),"合租",Toast.LENGTH_SHORT).show();
            jointRent(houseInfoLook.getId());
        }

        @Override
        public void chang_rent(ContractHouseData houseInfoLook) {
            changeRent(houseInfoLook.getId());
            // Here the toast comes after the request call; either way it shows whether or not the
            // sublet succeeds.
            Toast.makeText(getActivity(),"转租",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void return_rent(ContractHouseData houseInfoLook) {
            getReturnRent(String.valueOf(houseInfoLook.getId()));
        }

        @Override
        public void cancle(ContractHouseData houseInfoLook) {
            // Sends the row id to qx_tuizu, the cancel counterpart of tuizu.
            getCancle(String.valueOf(houseInfoLook.getId()));
        }


        @Override
        public void cancle_change_rent(ContractHouseData houseInfoLook) {
            cancleChangeRent(houseInfoLook.getId());
        }

        @Override
        public void cancle_joint_rent(ContractHouseData houseInfoLook) {
            cancleJointRent(houseInfoLook.getId());
        }

        @Override
        public void afirmZhuanZu(ContractHouseData houseInfoLook) {

        }

        @Override
        public void callPhone(ContractHouseData houseInfoLook) {

        }

        @Override
        public void sendMsg(ContractHouseData houseInfoLook) {

        }
    }

    /*
    退租
     */
    private void getReturnRent(String trans_id){
        // Starts a return of the contract through tuizu, keyed by trans_id.
        Map<String,Object> urlMap =new HashMap<>();
        urlMap.put("api_name","tuizu");
        urlMap.put("trans_id",trans_id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if(isRequestNetSuccess(result)){
                    Toast.makeText(getActivity(),"退租成功",Toast.LENGTH_SHORT).show();
                    // Reloading after success lets the row show its new state; on failure the
                    // server's msg is shown instead.
                    getMyContract();
                }else{
                  Toast.makeText(getActivity(),result.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*
    取消退租
     */
    private void getCancle(String trans_id){
        Map<String,Object> urlMap =new HashMap<>();
        urlMap.put("api_name","qx_tuizu");
        urlMap.put("trans_id",trans_id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if(isRequestNetSuccess(result)){
                    Toast.makeText(getActivity(),"取消成功",Toast.LENGTH_SHORT).show();
                   // Same pattern as getReturnRent: confirm, then reload the list.
                   getMyContract();
                }else{
                  Toast.makeText(getActivity(),result.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /*
    合租
     */
    private void jointRent(int id){
        Map<String,Object> urlMap =new HashMap<>();
        urlMap.put("api_name","hezu");
        // The joint and sublet calls add the app token, which the return-rent calls do not send.
        urlMap.put("token", RentApplication.getAppToken());
        urlMap.put("id",id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                // Only success reloads the list; a failed reply shows nothing to the user.
                if(isRequestNetSuccess(result)){
                    getMyContract();
                }
            }
        });
    }

    /*
    取消合租
     */
    private void cancleJointRent(int id){
        Map<String,Object> urlMap =new HashMap<>();
        urlMap.put("api_name","qx_hezu");
        urlMap.put("token", RentApplication.getAppToken());
        urlMap.put("id",id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                // Logs code and msg for every reply, before the success check.
                Log.e("取消合租--->","code: "+result.getCode()+"msg: "+result.getMsg());
                if(isRequestNetSuccess(result)){
                    getMyContract();
                }
            }
        });
    }
    /*
    转租
     */
    private void changeRent(int id){
        Map<String,Object> urlMap =new HashMap<>();
        urlMap.put("api_name","zhuanzu");
        urlMap.put("token", RentApplication.getAppToken());
        urlMap.put("id",id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                // As with jointRent, a failed reply neither reloads the list nor tells the user.
                if(isRequestNetSuccess(result)){
                    getMyContract();
                }
            }
        });
    }

    /*
    取消转租
     */
    private void cancleChangeRent(int id){
        Map<String,Object> urlMap =new HashMap<>();
        urlMap.put("api_name","qx_zhuanzu");
        urlMap.put("token", RentApplication.getAppToken());
        urlMap.put("id",id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                // Like cancleJointRent, logs the reply before deciding whether to reload.
                Log.e("取消转租--->","code: "+result.getCode()+"msg: "+result.getMsg());
                if(isRequestNetSuccess(result)){
                    getMyContract();
                }
            }
        });
    }

    private void gotDeatail(String roomId) {
        Intent intent =new Intent(getActivity(), HouseDetailActivity.class);
        // An empty id becomes -1; otherwise Integer.valueOf parses it, so "8" becomes 8.
        intent.putExtra("ACTION_DATA_ROOM_ID", TextUtils.isEmpty(roomId)?-1:Integer.valueOf(roomId));
        startActivity(intent);
    }
}

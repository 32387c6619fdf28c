/*
 * Shows one list of rooms in one of two modes, chosen by an Intent extra: the rooms viewed before
 * (TYPE_HIS) or the user's orders (TYPE_ORDER). init reads the mode, builds a HouseListAdapter
 * with the listener for that mode, wires the list through RecyclerHelper and then starts the first
 * load. Both loads post to the same Tenant_api/api endpoint with a different api_name and replace
 * the adapter's whole list on success. Pull-to-refresh repeats the load for the current mode, and
 * row buttons lead through SearchHouseListener or OrderListener to calls, orders and payment
 * screens.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.appinterface.PullLoadRvListener;
import com.ralvefen.houserent.client.entity.bean.RoomListData;
import com.ralvefen.houserent.client.entity.bean.RoomListDataResult;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.ApiExcetion;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.HouseTypeUtils;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.adapter.HouseListAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HisHouseActivity extends AppActivity  {

    /**
     * Mode codes carried in the ACTIVITY_TYPE extra and compared in init, initDatas and onRefresh.
     */
    public static final int TYPE_HIS=1000;
    public static final int TYPE_ORDER=1001;

    public static final String ACTIVITY_TYPE="activity_type";

    @InjectView(R.id.auto_rv)
    AutoRecyclerView autoRv;
    @InjectView(R.id.swipe_ly)
    TwinklingRefreshLayout swipeLy;
    private List<RoomListData> mDatas;

    private int activityType=TYPE_HIS;
    private int page=1;
    private HouseListAdapter adapter;
    private RecyclerHelper helper;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Binds autoRv and swipeLy first, since initRecycleView hands both to RecyclerHelper.
        ButterKnife.inject(this);
        // A missing extra falls back to TYPE_HIS. Only TYPE_HIS and TYPE_ORDER build an adapter;
        // any other value leaves it null, and initRecycleView needs it.
        activityType=getIntent().getIntExtra(ACTIVITY_TYPE,TYPE_HIS);
        mDatas=new ArrayList<>();
        Log.i("type","type:"+activityType);
        if (activityType==TYPE_HIS){
            initDefaultToolbar(R.string.title_his);
            adapter=new HouseListAdapter(this,getHouseListDatas(),"type_his");
            adapter.setHouseFactionOnListener(new SearchHouseListener());
        }else if (activityType==TYPE_ORDER){
            initDefaultToolbar(R.string.title_order);
            adapter=new HouseListAdapter(this,mDatas,"type_order");
            adapter.setOrderFactionListener(new OrderListener());
        }
        initRecycleView();
        initDatas();
    }

    /**
     * Picks the first load for the mode; onRefresh repeats the same choice.
     */
    private void initDatas(){
        if (activityType==TYPE_HIS){
            getHisSearchRoomInfo();
        }else if (activityType==TYPE_ORDER){
            getOrderHouseDatas();
        }
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_his_house;
    }

    private void initRecycleView(){
        helper=new RecyclerHelper();
        helper.initRecycler(this,autoRv,swipeLy)
                .setAdapter(adapter)
                .setPullLoadRvListener(new PullLoadRvListener() {
                    @Override
                    public void onRefresh() {
                        if (activityType==TYPE_HIS){
                            getHisSearchRoomInfo();
                        }else if (activityType==TYPE_ORDER){
                            getOrderHouseDatas();
                        }
                    }

                    @Override
                    public void onLoadMoreRequested() {
                        swipeLy.finishLoadmore();
                    }
                })
                .setEmptyViewListener(new RecyclerHelper.EmptyViewListener() {
                    @Override
                    public void onClick() {
                        startActivity(new Intent(HisHouseActivity.this, MainPageActivity.class));
                    }
                })
                .build();

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view , int position) {
                Intent intent = new Intent(HisHouseActivity.this,HouseDetailActivity.class);
                // An empty id sends -1. Any other id goes through Integer.valueOf, so a
                // non-numeric id such as "a1" throws NumberFormatException.
                intent.putExtra("ACTION_DATA_ROOM_ID",TextUtils.isEmpty(adapter.getItem(position).getId())?-1:Integer.valueOf(adapter.getItem(position).getId()));

                RoomListData data = adapter.getData().get(position);
                // The detail title joins city and building name with a dash, e.g. city "A" and
                // building "B" give "A-B".
                String title = data.getCity() + "-" + data.getBuild_name();
                intent.putExtra("title",title);

                startActivity(intent);
            }
        });
    }

    /**
     * Returns a fresh empty list, so the history adapter starts with no rows until
     * getHisSearchRoomInfo fills it through setNewDatas.
     */
    private List<RoomListData> getHouseListDatas(){
        return new ArrayList<>();
    }

    /**
     * Loads the order list with api_name get_order. The refresh and load-more indicators are
     * closed before the result is checked, so they stop even when the server reports a failure.
     * Only a result accepted by isRequestNetSuccess replaces the adapter's rows.
     */
    private void getOrderHouseDatas(){
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "get_order");
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<RoomListDataResult>(false) {
            @Override
            public void requestSuccess(RoomListDataResult result) {
                // The null check covers a response that arrives after
                // HisHouseActivity$$ViewInjector.reset has cleared the field.
                if (swipeLy!=null){
                    swipeLy.finishRefreshing();
                    swipeLy.finishLoadmore();
                }
                if (isRequestNetSuccess(result)){
                    adapter.setNewDatas(result.getData());
                }
            }

            // On a failed request the list keeps its current rows, and only the refresh indicator
            // is closed.
            @Override
            public void requestFail(ApiExcetion e) {
                super.requestFail(e);
                if (swipeLy!=null){
                    swipeLy.finishRefreshing();
                }
            }
        });
    }

    /**
     * Loads the browsing history with api_name history. Unlike the order load, it shows a waiting
     * dialog, which both success and failure dismiss before the indicators are closed.
     */
    private void getHisSearchRoomInfo() {
        showWaitingDialog(true);
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "history");
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<RoomListDataResult>(false) {
            @Override
            public void requestSuccess(RoomListDataResult result) {
                dismissWaitingDialog();
                if (swipeLy!=null){
                    swipeLy.finishLoadmore();
                    swipeLy.finishRefreshing();
                }
                // A rejected result leaves the previous rows in place.
                if (isRequestNetSuccess(result)){
                    adapter.setNewDatas(result.getData());
                }
            }

            @Override
            public void requestFail(ApiExcetion e) {
                super.requestFail(e);
                dismissWaitingDialog();
                if (swipeLy!=null){
                    swipeLy.finishRefreshing();
                }
            }
        });
    }

    enum TRANSCATION_TYPE {
        FRONT_MONEY, PAY_CONTRACT
    }

    /**
     * Row actions in history mode. call passes the room's usermobile to HouseTypeUtils.call, and
     * addOrder sends the room id to addRoomOrder; share and message do nothing.
     */
    class SearchHouseListener implements HouseListAdapter.HouseFactionOnListener{

        @Override
        public void shareHouse(RoomListData houseInfo) {

        }

        @Override
        public void call(RoomListData houseInfo) {
            HouseTypeUtils.call(HisHouseActivity.this,houseInfo.getUsermobile());
        }

        @Override
        public void sendMsg(RoomListData houseInfo) {

        }

        @Override
        public void addOrder(RoomListData houseInfo) {
            addRoomOrder(houseInfo.getId());
        }
    }

    /**
     * Posts set_order with the room id as house_id. The confirmation toast appears only when
     * isRequestNetSuccess accepts the result, and no failure handling is added here.
     */
    private void addRoomOrder(String houseId){
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "set_order");
        urlParm.put("house_id", houseId);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)){
                    showTxt(HisHouseActivity.this,"添加收藏成功！");
                }
            }
        });
    }

    /**
     * Row actions in order mode. openDoor starts DoorActivity and passes no room data itself,
     * while the two payment actions put the room id in the houseId extra for their payment
     * screens.
     */
    class OrderListener implements HouseListAdapter.OrderFactionListener{
        /**
         * One Intent serves every navigation method, and each method retargets it with setClass
         * before starting.
         */
        Intent intent =new Intent();
        @Override
        public void shareHouse(RoomListData houseInfo) {

        }

        @Override
        public void call(RoomListData houseInfo) {
            HouseTypeUtils.call(HisHouseActivity.this,houseInfo.getUsermobile());
        }

        @Override
        public void sendMsg(RoomListData houseInfo) {

        }

        @Override
        public void openDoor(RoomListData houseInfo) {
            intent.setClass(HisHouseActivity.this, DoorActivity.class);
            startActivity(intent);
        }

        @Override
        public void payFrontMoney(RoomListData houseInfo) {
            intent.setClass(HisHouseActivity.this, PayFrontMoneyActivity.class);
            String houseId = houseInfo.getId();
            intent.putExtra("houseId",houseId);
            startActivity(intent);
        }

        @Override
        public void payContractMoney(RoomListData houseInfo) {
            intent.setClass(HisHouseActivity.this,PayContracMoneyActivity.class);
            intent.putExtra("houseId",houseInfo.getId());
            startActivity(intent);
        }
    }
}

/*
 * Lists contracts fetched with the get_heyue call in a pull-to-refresh recycler and turns each row
 * action into either a screen launch or a follow-up POST to Tenant_api/api. init has to run its
 * steps in order: inject views, set the toolbar, create httpServiceImp, wire the adapter, then
 * load, because the loader and the request methods use httpServiceImp and mAdapter. Each
 * state-changing request reloads the list through getMyContract once the server reports success.
 * Returning from a screen started with RESULT_CODE reloads it as well.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.appinterface.DialogListener;
import com.ralvefen.houserent.client.appinterface.PullLoadRvListener;
import com.ralvefen.houserent.client.entity.bean.ApplyZhuanZuInfo;
import com.ralvefen.houserent.client.entity.bean.ApplyZhuanZuInfoResult;
import com.ralvefen.houserent.client.entity.bean.ContractHouseData;
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.HttpServiceImp;
import com.ralvefen.houserent.client.utils.HouseTypeUtils;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.adapter.OrderHouseAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.DialogManger;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:我的合约
 */

public class MyContractAcitvity extends AppActivity {
    /**
     * Filled by ButterKnife.inject in init through MyContractAcitvity$$ViewInjector; both lookups
     * are required, so a layout without either id fails the injection.
     */
    @InjectView(R.id.auto_rv)
    AutoRecyclerView autoRv;
    @InjectView(R.id.swipe_ly)
    TwinklingRefreshLayout swipeLy;
    /**
     * Kept as a field because the pull listener calls setRefreshing and
     * notifyDataChangedAfterLoadMore on it after setup.
     */
    private RecyclerHelper helper;
    /**
     * Created in init before the first load and shared by the loader and the cancel and move-out
     * requests; affirmZuanZu and getZuanZuList use other service instances.
     */
    HttpServiceImp httpServiceImp;
    private OrderHouseAdapter mAdapter;

    /**
     * Passed to the adapter at construction, so the recycler has an empty list to show before the
     * first response arrives.
     */
    List<ContractHouseData> mDatas = new ArrayList<>();

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Must come before initRecycler, which hands autoRv and swipeLy to the helper; both are
        // null until injected.
        ButterKnife.inject(this);

        initDefaultToolbar(R.string.tab_homepage_contract);
        httpServiceImp = new HttpServiceImp();
        initRecycler();
        // Runs after initRecycler because the response callback writes into mAdapter.
        getMyContract();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_my_contract;
    }

    private void initRecycler() {
        mAdapter = new OrderHouseAdapter(mDatas, OrderHouseAdapter.TYPE_CONTRACT);
        helper = new RecyclerHelper();
        helper.initRecycler(this, autoRv, swipeLy)
                .setAdapter(mAdapter).setPullLoadRvListener(new PullLoadRvListener() {
                    @Override
                    public void onRefresh() {
                        // The reload is asynchronous, so the refresh indicator is stopped right
                        // away; the rows change later, when the response arrives.
                        getMyContract();
                        helper.setRefreshing(false);
                    }

                    @Override
                    public void onLoadMoreRequested() {
                        // Load-more fetches nothing: it only calls
                        // notifyDataChangedAfterLoadMore(false), so the list holds just what one
                        // get_heyue call returns.
                        helper.notifyDataChangedAfterLoadMore(false);
                    }
                }).
                build();
        mAdapter.setContractOnListener(new OrderListener());

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ContractHouseData houseInfoLook = mAdapter.getItem(position);
                // For example, city "CityX" and build_name "B" give the title "CityX-B".
                String title = houseInfoLook.getCity() + "-" + houseInfoLook.getBuild_name();
                // The two-argument overload opens ContractDetailActivity and passes the contract
                // id, not house_id, under the "houseId" key.
                gotDeatail(mAdapter.getItem(position).getId() + "", title);
            }
        });
    }

    /**
     * Receives the adapter's per-row button callbacks; joint_rent and chang_rent open
     * HouseDetailActivity for a result, pay opens a payment screen, and the cancel, return and
     * confirm actions post requests.
     */
    class OrderListener implements OrderHouseAdapter.ContractOnListener {

        @Override
        public void joint_rent(ContractHouseData houseInfoLook) {//合租
            Intent intent = new Intent(MyContractAcitvity.this, HouseDetailActivity.class);
            // Integer.parseInt throws NumberFormatException when house_id is null or not numeric;
            // he_yue_id carries the contract id as a string.
            intent.putExtra("ACTION_DATA_ROOM_ID", Integer.parseInt(houseInfoLook.getHouse_id()));
            intent.putExtra("he_yue_id", String.valueOf(houseInfoLook.getId()));
            String title = houseInfoLook.getCity() + "-" + houseInfoLook.getBuild_name();
            intent.putExtra("title", title);
            // joint_rent and chang_rent build the same intent and differ only in this actionType
            // value.
            intent.putExtra("actionType", HouseDetailActivity.TYPE_HE_ZU);
            // Starting with RESULT_CODE is what makes onActivityResult reload the list when the
            // detail screen closes.
            startActivityForResult(intent, MyContractAcitvity.RESULT_CODE);
        }

        @Override
        public void chang_rent(ContractHouseData houseInfoLook) {//转租
            Intent intent = new Intent(MyContractAcitvity.this, HouseDetailActivity.class);
            intent.putExtra("ACTION_DATA_ROOM_ID", Integer.parseInt(houseInfoLook.getHouse_id()));
            intent.putExtra("he_yue_id", String.valueOf(houseInfoLook.getId()));
            String title = houseInfoLook.getCity() + "-" + houseInfoLook.getBuild_name();
            intent.putExtra("title", title);
            intent.putExtra("actionType", HouseDetailActivity.TYPE_ZU_ZU);
            startActivityForResult(intent, MyContractAcitvity.RESULT_CODE);
        }

        @Override
        public void return_rent(ContractHouseData houseInfoLook) {//退租
            // The contract id goes to the server as the string trans_id.
            getReturnRent(houseInfoLook.getId() + "");

        }

        @Override
        public void cancle(ContractHouseData houseInfoLook) {//取消
            getCancle(houseInfoLook.getId() + "");

        }

        @Override
        public void cancle_change_rent(ContractHouseData houseInfoLook) {//取消转租
            // Unlike return_rent and cancle, the id is passed as an int.
            cancleChangeRent(houseInfoLook.getId());
        }

        @Override
        public void cancle_joint_rent(ContractHouseData houseInfoLook) {//取消合租
            cancleJointRent(houseInfoLook.getId());
        }

        @Override
        public void pay(ContractHouseData houseInfoLook) {//支付
            Intent intent = new Intent(MyContractAcitvity.this, PayContracMoneyActivity.class);
            // pay passes house_id, whereas the other actions identify the row by its contract id.
            intent.putExtra("houseId", String.valueOf(houseInfoLook.getHouse_id()));
            startActivity(intent);
        }

        @Override
        public void afirmZhuanZu(ContractHouseData houseInfoLook) {//确认转租
            // Confirming takes two steps: fetch the applicants for this contract, then let the
            // user pick one in a dialog, which calls affirmZuanZu.
            getZuanZuList(houseInfoLook);
        }

        @Override
        public void sendMsg(ContractHouseData houseInfoLook) {//信息
            showTxt("msg");
        }

        @Override
        public void callPhone(ContractHouseData houseInfoLook) {//电话
            HouseTypeUtils.call(MyContractAcitvity.this, houseInfoLook.getUsermobile());
        }
    }

    /**
     * Always asks for type 1. A result that isRequestNetSuccess accepts goes to setNewDatas; any
     * other result passes null instead of leaving the old rows.
     */
    private void getMyContract() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "get_heyue");
        urlMap.put("type", 1);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HttpListResult<ContractHouseData>>() {
            @Override
            public void requestSuccess(HttpListResult<ContractHouseData> result) {
                if (isRequestNetSuccess(result)) {
                    mAdapter.setNewDatas(result.getData());
                } else {
                    mAdapter.setNewDatas(null);
                }
            }
        });
    }

    /**
     * Shows a fixed toast and reloads the list on success; otherwise shows the server's msg and
     * leaves the list as it is. getCancle follows the same pattern with qx_tuizu.
     */
    private void getReturnRent(String trans_id)
    {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "tuizu");
        urlMap.put("trans_id", trans_id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    Toast.makeText(MyContractAcitvity.this, "退租成功", Toast.LENGTH_SHORT).show();
                    getMyContract();
                } else {
                    Toast.makeText(MyContractAcitvity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getCancle(String trans_id)
    {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "qx_tuizu");
        urlMap.put("trans_id", trans_id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    Toast.makeText(MyContractAcitvity.this, "取消成功", Toast.LENGTH_SHORT).show();
                    getMyContract();
                } else {
                    Toast.makeText(MyContractAcitvity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Adds the app token and sends the id as an int. The response code and msg are only logged: a
     * failed request shows no toast and does not reload the list. cancleChangeRent does the same
     * with qx_zhuanzu.
     */
    private void cancleJointRent(int id) {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "qx_hezu");
        urlMap.put("token", RentApplication.getAppToken());
        urlMap.put("id", id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                Log.e("取消合租--->", "code: " + result.getCode() + "msg: " + result.getMsg());
                if (isRequestNetSuccess(result)) {
                    getMyContract();//刷新合约列表
                }
            }
        });
    }

    private void cancleChangeRent(int id) {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "qx_zhuanzu");
        urlMap.put("token", RentApplication.getAppToken());
        urlMap.put("id", id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                Log.e("取消转租--->", "code: " + result.getCode() + "msg: " + result.getMsg());
                if (isRequestNetSuccess(result)) {
                    getMyContract();//刷新合约列表
                }
            }
        });
    }

    private void showDlg(ContractHouseData houseInfoLook, List<ApplyZhuanZuInfo> data) {
        // For example, "CityX", "B" and name "R1" give "CityX-B  R1  " followed by the fixed
        // suffix.
        String strContext = houseInfoLook.getCity() + "-" + houseInfoLook.getBuild_name() +
                "  " + houseInfoLook.getName() + "  " + "租赁合约";
        DialogManger dialogManger = new DialogManger(this, 2, 201, new DialogListener() {
            @Override
            public void onAfrim(ApplyZhuanZuInfo selectData) {
                super.onAfrim(selectData);
                // Integer.parseInt throws NumberFormatException if the chosen applicant's s_id is
                // null or not numeric.
                affirmZuanZu(Integer.parseInt(selectData.getS_id()));
            }

            @Override
            public void onCancle() {
                // Cancelling only closes the dialog through super; no request is sent and the list
                // is left unchanged.
                super.onCancle();
            }
        }, "确认转租方", strContext, data);
        dialogManger.showDlg();
    }

    //确认转租
    private void affirmZuanZu(int s_id) {
        // Sends the request through a fresh HttpServiceImp rather than the shared field; on
        // success it reloads the list, and the server's msg is shown whether or not the request
        // succeeded.
        HttpServiceImp api = new HttpServiceImp();
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "save_zhuanzu");
        urlMap.put("s_id", s_id);
        api.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    getMyContract();
                }
                showTxt(result.getMsg());
            }
        });
    }


    private void getZuanZuList(ContractHouseData houseInfoLook) {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "user_zhuanzu");
        // The contract id is sent under the key "hey_id".
        urlMap.put("hey_id", houseInfoLook.getId());
        getmApiImp().httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<ApplyZhuanZuInfoResult>() {
            @Override
            public void requestSuccess(ApplyZhuanZuInfoResult result) {
                // A null result shows no dialog; a non-null result's data list is passed to the
                // dialog as it is, even when empty.
                if (result != null) {
                    showDlg(houseInfoLook, result.getData());
                }
            }
        });
    }

    /**
     * The single-argument overload opens HouseDetailActivity with is_add_order false; an empty id
     * becomes -1, and a non-numeric id makes Integer.valueOf throw NumberFormatException.
     */
    private void gotDeatail(String roomId) {
        Intent intent = new Intent(this, HouseDetailActivity.class);
        intent.putExtra("ACTION_DATA_ROOM_ID", TextUtils.isEmpty(roomId) ? -1 : Integer.valueOf(roomId));
        intent.putExtra("is_add_order", false);
        startActivity(intent);
    }

    private void gotDeatail(String roomId, String title) {
        Intent intent = new Intent(this, ContractDetailActivity.class);
        // An empty id is sent as the string "-1".
        intent.putExtra("houseId", TextUtils.isEmpty(roomId) ? "-1" : roomId);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Request code used when opening HouseDetailActivity from the joint_rent and chang_rent
     * actions.
     */
    public static final int RESULT_CODE = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list reloads even when the detail screen was closed
        // without changes.
        if (requestCode == RESULT_CODE) {
            getMyContract();
        }
    }
}

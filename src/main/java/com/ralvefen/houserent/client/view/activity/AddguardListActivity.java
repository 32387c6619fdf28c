/*
 * Lists the phone numbers authorized for a house's door access and lets the tenant add or delete
 * one. All three calls post to Tenant_api/api and are told apart by api_name, and house_id comes
 * from the launching intent built by newIntent. loadData fills the adapter, the room name and the
 * access validity. Each successful add or delete calls loadData again, so the list reflects the
 * server. The add button opens an input dialog, and the delete button opens a confirmation dialog
 * that acts on the adapter's selected id.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.YiShouQuanBean;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.view.adapter.YiShouQuanListAdapter;
import com.ralvefen.houserent.client.view.widget.AddGuardDialog;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.ChooseDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * description 授权
 */
public class AddguardListActivity extends AppActivity {


    @InjectView(R.id.tv_room)
    TextView tvRoom;
    @InjectView(R.id.tv_menjin)
    TextView tvMenjin;
    @InjectView(R.id.shou_quan_ar)
    AutoRecyclerView shouQuanAr;
    @InjectView(R.id.btn_add)
    Button btnAdd;
    @InjectView(R.id.btn_delect)
    Button btnDelect;
    private ChooseDialog mChooseDialog;
    private AddGuardDialog mAddDialog;
    private YiShouQuanListAdapter mAdater;
    /**
     * Read from the "house_id" extra in init and sent with the list and add requests; delete uses
     * the authorization record id instead.
     */
    private String house_id;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_add_guard_list;
    }

    public static Intent newIntent(Activity fromActivity,String houseId){
        Intent intent = new Intent(fromActivity,AddguardListActivity.class);
        intent.putExtra("house_id",houseId);
        return intent;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.menjinshouquan);
        house_id = getIntent().getStringExtra("house_id");
        mAdater = new YiShouQuanListAdapter(this);
        mAddDialog = new AddGuardDialog(this);
        mChooseDialog = new ChooseDialog(this);
        // The adapter is attached before loadData runs, so the first reply has somewhere to put
        // its rows.
        shouQuanAr.setLayoutManager(new LinearLayoutManager(this));
        shouQuanAr.setAdapter(mAdater);
        initEvent();
        loadData();
    }

    private void initEvent() {
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddDialog.show(new AddGuardDialog.OnSureListener() {
                    @Override
                    public void onSure(String value) {
                        // The dialog closes before the request, and the entered value is sent as
                        // the mobile.
                        mAddDialog.dismiss();
                        addGuard(value);
                    }
                });
            }
        });
        btnDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseDialog.setTexValue("确定删除授权?")
                        .show(new ChooseDialog.OnSureListener() {
                            @Override
                            public void onSure() {
                                // The selection is read only once the user confirms, and an empty
                                // id shows a prompt instead of sending a request.
                                String id = mAdater.getSelect();
                                if(TextUtils.isEmpty(id))
                                {
                                    showTxt("请至少选择一项");
                                }else {
                                    delectGuard(id);
                                }
                            }
                        });
            }
        });
    }
    /**
     * Replaces the adapter's rows with the power list and fills the header from the house record.
     */
    public void initView(YiShouQuanBean bean){
        mAdater.setNewDatas(bean.getPower());
        tvRoom.setText(bean.getHouse().getName());
        tvMenjin.setText(getString(R.string.mengjinyouxiaoqi,bean.getHouse().getOpen_date()));
    }

    private void loadData() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "list_author");
        urlParm.put("house_id", house_id);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<YiShouQuanBean>() {
            @Override
            public void requestSuccess(YiShouQuanBean result) {
                // Code "1" marks success; any other code shows the server message and leaves the
                // list as it is.
                if(result.getCode().equals("1")){
                    initView(result);
                }else {
                    showTxt(result.getMsg());
                }
            }
        });
    }
    private void addGuard(String phone)
    {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "authorization");
        urlParm.put("house_id", house_id);
        urlParm.put("mobile", phone);
        // The same api_name serves add and delete: status 0 with house_id and mobile adds an
        // authorization.
        urlParm.put("status", 0);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if(result.getCode().equals("1")){
                    showTxt(result.getMsg());
                    // The list refreshes by reloading from the server rather than by editing the
                    // adapter locally.
                    loadData();
                }else {
                    showTxt(result.getMsg());
                }
            }
        });
    }
    private void delectGuard(String id)
    {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "authorization");
        urlParm.put("id", id);
        // Status 1 with the record id deletes that authorization.
        urlParm.put("status", 1);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if(result.getCode().equals("1")){
                    showTxt(result.getMsg());
                    loadData();
                }else {
                    showTxt(result.getMsg());
                }
            }
        });
    }

}

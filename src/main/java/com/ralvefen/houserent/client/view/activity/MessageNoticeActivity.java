/*
 * Lists one kind of message chosen by the type extra, or a zuanzu list, in one AutoRecyclerView.
 * init reads the type and builds both adapters. It then either posts get_msg with that type and
 * wires deletion through MessageAdpter, or posts user_zhuanzu and wires item taps that can confirm
 * an entry through save_zhuanzu. Results arrive in DialogNetCallBack callbacks that replace the
 * adapter data.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.entity.bean.MessageNotice;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.ZuanZuListBean;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.HttpServiceImp;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.adapter.MessageAdpter;
import com.ralvefen.houserent.client.view.adapter.MessageZuanZuAdpter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息
 */

public class MessageNoticeActivity extends AppActivity {

    /**
     * 转租列表
     */
    public static final int type_zuanzu_list = 1;
    /**
     * Values 3, 4 and 5 are sent unchanged as msg_type in getMsg. Value 1 instead switches the
     * screen to the zuanzu list.
     */
    public static final int type_sys_msg = 3;
    public static final int type_user = 4;//合约消息
    public static final int type_account = 5;//账号消息

    @InjectView(R.id.message_list)
    AutoRecyclerView messageList;

    MessageZuanZuAdpter zuanZuAdapter;
    MessageAdpter adpter;
    /**
     * Defaults to type_sys_msg, which is also the fallback in init when the starting intent has no
     * type extra.
     */
    private int type = type_sys_msg;


    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_message_notice;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ButterKnife.inject(this);
        initDefaultToolbar(R.string.title_message_1);
        // Example: MeaageActivity's account row passes 5, so msg_type 5 is requested. An intent
        // with no extra gives 3.
        type = getIntent().getIntExtra("type", type_sys_msg);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        zuanZuAdapter = new MessageZuanZuAdpter(this);
        adpter = new MessageAdpter(this, null);
        messageList.setAdapter(adpter);
        // Exactly one branch runs, and the adapter set last wins. Message types end with adpter
        // attached, and type 1 ends with zuanZuAdapter attached.
        if (type != type_zuanzu_list) {
            getMsg();
            messageList.setAdapter(adpter);
            initMsgEvent();
        } else {
            getZuanZuList();
            messageList.setAdapter(zuanZuAdapter);
            initZhuanZu();
        }
    }

    public void initMsgEvent() {
        messageList.setAdapter(adpter);
        adpter.setDelectListener(new MessageAdpter.DelectListener() {
            @Override
            public void delect(int position, String id) {
                // The row leaves the list before the server is asked, and nothing restores it if
                // del_msg fails.
                adpter.remove(position);
                delectMsg(id);
            }
        });
    }

    List<String> datas = new ArrayList<>();

    /**
     * 删除消息
     */
    public void delectMsg(String rid) {
        // Sends only the row id, as rid, to api/del_msg through a new HttpServiceImp, without the
        // app token. Success is only logged.
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("rid", rid);
        HttpServiceImp httpServiceImp = new HttpServiceImp();
        httpServiceImp.httpPost("api/del_msg", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    LogPlus.e("code == " + result.getCode() + " msg = " + result.getMsg());
                }
            }
        });
    }

    public void initZhuanZu() {
        zuanZuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Only entries whose status is 1 open the confirmation dialog; taps on any other
                // entry do nothing.
                if (zuanZuAdapter.getData().get(position).getStatus() == 1) {
                    new AlertDialog.Builder(MessageNoticeActivity.this).setTitle("转租提醒").setMessage("确定转租?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The entry is looked up again by the captured position when
                                    // the user confirms, and its s_id is sent to save_zhuanzu.
                                    affirmZuanZu(zuanZuAdapter.getItem(position).getS_id());
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    private void getMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("api_name", "get_msg");
        map.put("token", RentApplication.getAppToken());
        // msg_type is the type read in init, so each of 3, 4 and 5 gets its own list from the same
        // api_name.
        map.put("msg_type", type);

        mApiImp.httpPost("Tenant_api/api", map, new DialogNetCallBack<HttpListResult<MessageNotice>>() {
            @Override
            public void requestSuccess(HttpListResult<MessageNotice> result) {
                if (isRequestNetSuccess(result)) {
                    if (result.getData() != null) {
                        // A null data field clears the list with an empty one instead of leaving
                        // the previous rows. A failed answer leaves the list unchanged.
                        adpter.setNewDatas(result.getData());
                    } else {
                        adpter.setNewData(new ArrayList<MessageNotice>());
                    }
                }
            }
        });
    }

    private void getZuanZuList() {
        HttpServiceImp api = new HttpServiceImp();
        Map<String, Object> urlMap = new HashMap<>();
        // This request carries only api_name, with no token or type.
        urlMap.put("api_name", "user_zhuanzu");
        api.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HttpListResult<ZuanZuListBean>>() {
            @Override
            public void requestSuccess(HttpListResult<ZuanZuListBean> result) {
                // On failure the list stays as adapter construction left it.
                if (isRequestNetSuccess(result))
                    zuanZuAdapter.setNewDatas(result.getData());
            }
        });
    }

    private void affirmZuanZu(int s_id) {
        HttpServiceImp api = new HttpServiceImp();
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "save_zhuanzu");
        urlMap.put("s_id", s_id);
        api.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                // The server message is shown whether or not the request counts as successful, and
                // the list is not reloaded afterwards.
                showTxt(result.getMsg());
            }
        });
    }

}

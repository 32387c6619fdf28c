/*
 * Shows the message tab: a recycler list with a header that holds three message rows, a
 * send-message button and a settings button. Each row shows its latest content, its send time and
 * a new-message dot. init(View) binds the list and inflates the header, then init() wires the
 * header's children, and only then does the adapter take the header. Every header field is
 * therefore set before any click or network answer can reach it. On each onResume the fragment
 * requests the message summary, and a successful answer writes its sys, pay and user sections into
 * the three rows. A click opens the notice screen with a numeric type, the settings screen or the
 * contacts screen.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.bean.CircleInfo;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.MessageList;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.view.activity.ContactsActivity;
import com.ralvefen.houserent.client.view.activity.MessageNoticeActivity;
import com.ralvefen.houserent.client.view.activity.MessageSettingActivity;
import com.ralvefen.houserent.client.view.adapter.MessageListAdpter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.chat_list)
    AutoRecyclerView chatList;
    //系统消息
    RelativeLayout system_message;
    //账户提醒
    RelativeLayout account_message;
    //租赁合同
    RelativeLayout heyue_message;
    //发消息
    LinearLayout tv_message;
    //新消息圆点
    ImageView system_newstips1, account_newstips1, shhixiang_newstips1;
    //消息内容
    TextView system_news, account_news, shixiang_news;
    //消消息时间
    TextView system_time, account_time, shixiang_time;

    //设置
    LinearLayout setting;
    /**
     * Header layout inflated in init(View) and added to the adapter. Every header field below is
     * looked up inside it.
     */
    LinearLayout head;
    MessageListAdpter adpter;
    List<CircleInfo> datas;


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void init(View rootView) {
        ButterKnife.inject(this, rootView);
        // Inflated with no parent, so the list lays it out only once the adapter adds it. It must
        // exist before init() runs, because every lookup in init() goes through head.
        head = (LinearLayout) View.inflate(getActivity(), R.layout.head_message, null);
        chatList.setLayoutManager(new LinearLayoutManager(getActivity()));
        init();
        // The adapter starts with null data, and within this class the list gets no rows apart
        // from the header.
        adpter = new MessageListAdpter(getActivity(), null);
        adpter.addHeaderView(head);
        chatList.setAdapter(adpter);

    }


    /**
     * Finds the header's children by id and registers this fragment as their click listener. It
     * requires head to be inflated first; with a null head the first lookup throws a
     * NullPointerException.
     */
    public void init() {
        system_message = (RelativeLayout) head.findViewById(R.id.system_message);
        account_message = (RelativeLayout) head.findViewById(R.id.account_message);
        tv_message = (LinearLayout) head.findViewById(R.id.tv_message);
        setting = (LinearLayout) head.findViewById(R.id.setting);
        //新消息圆点
        system_newstips1 = (ImageView) head.findViewById(R.id.newstips1);
        account_newstips1 = (ImageView) head.findViewById(R.id.newstips2);
        shhixiang_newstips1 = (ImageView) head.findViewById(R.id.newstips3);
        //消息内容
        system_news = (TextView) head.findViewById(R.id.sendContent1);
        system_time = (TextView) head.findViewById(R.id.sendTime1);
        //账户提醒
        account_news = (TextView) head.findViewById(R.id.sendContent2);
        account_time = (TextView) head.findViewById(R.id.sendTime2);
        //事项
        shixiang_news = (TextView) head.findViewById(R.id.sendContent3);
        shixiang_time = (TextView) head.findViewById(R.id.sendTime3);
        //租赁合同
        heyue_message = (RelativeLayout) head.findViewById(R.id.heyue_message);
        system_message.setOnClickListener(this);
        account_message.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        setting.setOnClickListener(this);
        system_newstips1.setOnClickListener(this);
        account_newstips1.setOnClickListener(this);
        heyue_message.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a notice screen reloads the summary, and a dot
        // hidden by a click can appear again if the server count is still above zero.
        getMsgList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call chatList is null until the next inject.
        ButterKnife.reset(this);
    }

    /**
     * 获取站内信列表
     */
    private void getMsgList() {
        // Carries the app token and the api name. The endpoint path is the same one the profile
        // request uses, and api_name selects the operation.
        Map<String, Object> map = new HashMap<>();
        map.put("token", RentApplication.getAppToken());
        map.put("api_name", "get_msg_list");
        httpServiceImp.httpPost("Tenant_api/api", map, new DialogNetCallBack<HttpResult<MessageList>>(false) {
            @Override
            public void requestSuccess(HttpResult<MessageList> result) {

                // A failed answer changes nothing. A null section leaves that row's text and dot as
                // they were before.
                if (!isRequestNetSuccess(result)) {
                    return;
                }
                // Rows map to sections as follows: sys goes to the system row, pay to the account
                // row and user to the third row. A count above zero shows the row's dot. Zero or
                // less hides it with INVISIBLE, so the layout keeps its space.
                if (result.getData().getSys() != null) {
                    system_news.setText(result.getData().getSys().getContent());
                    system_time.setText(result.getData().getSys().getSenddate());
                    if (result.getData().getSys().getCount() > 0) {
                        system_newstips1.setVisibility(View.VISIBLE);
                    } else {
                        system_newstips1.setVisibility(View.INVISIBLE);
                    }
                }
                // The pay and user updates each sit in their own try block, so an exception in one
                // still lets the next one run. The sys update above has no such block, and an
                // exception there ends the method.
                try {
                    if (result.getData().getPay() != null) {
                        account_news.setText(result.getData().getPay().getContent());
                        account_time.setText(result.getData().getPay().getSenddate());
                        if (result.getData().getPay().getCount() > 0) {
                            account_newstips1.setVisibility(View.VISIBLE);
                        } else {
                            account_newstips1.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                }

                try {
                    if (result.getData().getUser() != null) {
                        shixiang_news.setText(result.getData().getUser().getContent());
                        shixiang_time.setText(result.getData().getUser().getSenddate());
                        if (result.getData().getUser().getCount() > 0) {
                            shhixiang_newstips1.setVisibility(View.VISIBLE);
                        } else {
                            shhixiang_newstips1.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void onClick(View v) {

        // One Intent serves every case, and each case sets its own target class. An id with no
        // matching case starts nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.system_message://--系统消息
                // The dot is hidden on this screen only. The next onResume reload sets it again
                // from the server count.
                system_newstips1.setVisibility(View.INVISIBLE);
                intent.setClass(getActivity(), MessageNoticeActivity.class);
                // MessageNoticeActivity reads type. The system row sends 3, the account row 5 and
                // the contract row 4.
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.account_message://--账户提醒
                account_newstips1.setVisibility(View.INVISIBLE);
                intent.setClass(getActivity(), MessageNoticeActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
                break;
            case R.id.heyue_message://--租赁事项
                intent.setClass(getActivity(), MessageNoticeActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.setting://--设置
                intent.setClass(getActivity(), MessageSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_message://--发消息
                intent.setClass(getActivity(), ContactsActivity.class);
                startActivity(intent);
                break;
        }
    }
}

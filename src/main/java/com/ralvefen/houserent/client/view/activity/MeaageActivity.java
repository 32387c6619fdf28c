/*
 * Shows a message summary screen with three rows, system, account and heyue, each filled from one
 * server call, and opens the matching screen when a row or button is tapped. init sets up the
 * toolbar, registers this activity as the click listener for the rows, badges and two buttons,
 * then posts get_msg_list with the app token. The answer fills each row's content text, time text
 * and unread badge. Tapping a row hides its badge at once and starts MessageNoticeActivity with
 * that row's type extra.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.MessageList;
import com.ralvefen.houserent.client.network.DialogNetCallBack;

import java.util.HashMap;
import java.util.Map;

public class MeaageActivity extends AppActivity implements View.OnClickListener {
    @InjectView(R.id.icon1)
    ImageView icon1;
    @InjectView(R.id.newstips1)
    ImageView system_newstips1;
    @InjectView(R.id.frameLayout1)
    FrameLayout frameLayout1;
    @InjectView(R.id.text1)
    TextView text1;
    @InjectView(R.id.sendContent1)
    TextView system_news;
    @InjectView(R.id.sendTime1)
    TextView system_time;//时间
    @InjectView(R.id.system_message)
    RelativeLayout system_message;
    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.newstips2)
    ImageView account_newstips1;
    @InjectView(R.id.frameLayout2)
    FrameLayout frameLayout2;
    @InjectView(R.id.text2)
    TextView text2;
    @InjectView(R.id.sendContent2)
    TextView account_news;
    @InjectView(R.id.sendTime2)
    TextView account_time;
    @InjectView(R.id.account_message)
    RelativeLayout account_message;
    @InjectView(R.id.icon3)
    ImageView icon3;
    @InjectView(R.id.newstips3)
    ImageView shhixiang_newstips1;
    @InjectView(R.id.frameLayout3)
    FrameLayout frameLayout3;
    @InjectView(R.id.text3)
    TextView text3;
    @InjectView(R.id.sendContent3)
    TextView shixiang_news;
    @InjectView(R.id.sendTime3)
    TextView shixiang_time;
    @InjectView(R.id.heyue_message)
    RelativeLayout heyue_message;
    @InjectView(R.id.setting)
    LinearLayout setting;
    @InjectView(R.id.tv_message)
    LinearLayout tv_message;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Order: toolbar first, then listeners, then the network request whose callback writes
        // into the bound text and badge views.
        initDefaultToolbar(R.string.xiaoxi);
        initEvent();
        getMsgList();
    }

    private void initEvent() {
        system_message.setOnClickListener(this);
        account_message.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        setting.setOnClickListener(this);
        system_newstips1.setOnClickListener(this);
        account_newstips1.setOnClickListener(this);
        heyue_message.setOnClickListener(this);
    }


    /**
     * One Intent is built per click, and the view id chooses its target. The three message rows
     * map to MessageNoticeActivity with type_sys_msg (3), type_account (5) and type_user (4).
     * setting opens MessageSettingActivity and tv_message opens ContactsActivity, neither with
     * extras. Ids with no case start nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.system_message:
                // The badge is hidden locally before the detail screen opens, and stays hidden
                // until a get_msg_list answer on this screen reports a count above zero for this
                // row.
                system_newstips1.setVisibility(View.INVISIBLE);
                intent.setClass(this, MessageNoticeActivity.class);
                intent.putExtra("type", MessageNoticeActivity.type_sys_msg);
                startActivity(intent);
                break;
            case R.id.account_message:
                account_newstips1.setVisibility(View.INVISIBLE);
                intent.setClass(this, MessageNoticeActivity.class);
                intent.putExtra("type", MessageNoticeActivity.type_account);
                startActivity(intent);
                break;
            case R.id.heyue_message:
                shhixiang_newstips1.setVisibility(View.INVISIBLE);
                intent.setClass(this, MessageNoticeActivity.class);
                intent.putExtra("type", MessageNoticeActivity.type_user);
                startActivity(intent);
                break;
            case R.id.setting:
                intent.setClass(this, MessageSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_message:
                intent.setClass(this, ContactsActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Posts api_name get_msg_list and the stored app token to Tenant_api/api. The single answer
     * carries sys, pay and user sections that fill the system, account and shixiang rows.
     */
    private void getMsgList() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", RentApplication.getAppToken());
        map.put("api_name", "get_msg_list");
        mApiImp.httpPost("Tenant_api/api", map, new DialogNetCallBack<HttpResult<MessageList>>(false) {

            @Override
            public void requestSuccess(HttpResult<MessageList> result) {
                // A failed answer changes nothing. A missing section leaves that row's text, time
                // and badge as they were.
                if (!isRequestNetSuccess(result)) {
                    return;
                }
                // The sys section is read outside any try block, so an exception thrown here
                // escapes the callback. The pay and user sections below swallow theirs.
                if (result.getData().getSys() != null) {
                    system_news.setText(result.getData().getSys().getContent());
                    system_time.setText(result.getData().getSys().getSenddate());
                    // Badge rule: a count of 3 shows the badge, and a count of 0, or any value not
                    // above zero, hides it. So every answer that includes this section can turn
                    // the badge either on or off.
                    if (result.getData().getSys().getCount() > 0) {
                        system_newstips1.setVisibility(View.VISIBLE);
                    } else {
                        system_newstips1.setVisibility(View.INVISIBLE);
                    }
                }
                // Any exception while filling the pay row is caught and ignored, so the user row
                // below is still attempted.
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
                // Same pattern for the user section, which feeds the shixiang texts and the
                // shhixiang badge.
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
}

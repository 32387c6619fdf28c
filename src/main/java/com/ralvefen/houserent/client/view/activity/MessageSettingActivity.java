/*
 * Shows two switches for message settings and keeps them in step with the server and the locally
 * stored UserInfo. init first fires a get_msg request whose answer is only logged, attaches one
 * shared listener, then sets both boxes from UserInfo and only afterwards sets initDone. From then
 * on each toggle repaints the box and posts both current values to is_msg. On success the same
 * values are written back into UserInfo.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.UserInfo;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.LogPlus;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息设置
 */
public class MessageSettingActivity extends AppActivity {

    @InjectView(R.id.refuse_mesasge)
    CheckBox refuseMesasge;
    @InjectView(R.id.silent_message)
    CheckBox silentMessage;
    /**
     * Stays false while init loads the stored values, so those setChecked calls redraw the boxes
     * without sending a request.
     */
    private Boolean initDone = false;

    /**
     * Shared by both boxes. Each change swaps the tapped box's background between ic_input_open
     * and ic_input_close, then sends both states together, not just the one that changed.
     */
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                buttonView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_input_open));
            } else {
                buttonView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_input_close));
            }
            if (initDone) {
                // Example: with silentMessage already on, checking refuseMesasge sends is_msr 1
                // and is_jm 1.
                setMsgSetting(refuseMesasge.isChecked() ? 1 : 0, silentMessage.isChecked() ? 1 : 0);
            }
        }
    };


    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_message_setting);
        initDatas();
        initEvent();
        UserInfo userInfo = LocalFile.getUserInfo();
        // Only the string "1" counts as on; any other value leaves the box off. setChecked fires
        // the listener only when the state actually changes.
        if (userInfo.getIs_jm().equals("1")) {
            silentMessage.setChecked(true);
        } else {
            silentMessage.setChecked(false);
        }
        if (userInfo.getIs_msr().equals("1")) {
            refuseMesasge.setChecked(true);
        } else {
            refuseMesasge.setChecked(false);
        }
        initDone = true;
    }


    private void initEvent() {
        refuseMesasge.setOnCheckedChangeListener(listener);
        silentMessage.setOnCheckedChangeListener(listener);
    }

    /**
     * Asks get_msg with msg_type 2 and from_id 1. The answer is only logged and does not touch the
     * boxes.
     */
    private void initDatas() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "get_msg");
        urlParm.put("msg_type", 2);
        urlParm.put("from_id", 1);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    LogPlus.e("result:" + result.getMsg());
                }
            }
        });
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_message_setting;
    }

    private void setMsgSetting(final int msr, final int jm) {

        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "is_msg");
        urlParm.put("is_msr", msr);
        urlParm.put("is_jm", jm);

        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                LogPlus.e("result:" + result.getMsg());
                if (isRequestNetSuccess(result)) {
                    // Local UserInfo is updated only after the server accepts. The ints are stored
                    // as "1" or "0", so the next init reads them back the same way.
                    UserInfo userInfo = LocalFile.getUserInfo();
                    userInfo.setIs_jm(String.valueOf(jm));
                    userInfo.setIs_msr(String.valueOf(msr));
                    LocalFile.setUserInfo(userInfo);
                }
            }
        });
    }
}

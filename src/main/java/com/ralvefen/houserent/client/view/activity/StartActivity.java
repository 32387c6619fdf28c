/*
 * Decides where the app goes at launch. With a stored token it asks the server for the user
 * through the get_user call. It then opens the main page on a good reply and the login page
 * otherwise. Without a token it opens the main page straight away. Each path finishes this screen,
 * so back does not return to it.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.UserInfo;
import com.ralvefen.houserent.client.network.ApiExcetion;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.HttpServiceImp;
import com.ralvefen.houserent.client.utils.LogPlus;

import java.util.HashMap;
import java.util.Map;

/**
 * 程序启动页
 */

public class StartActivity extends AppActivity {
    /**
     * Created in init and used only for the user request.
     */
    HttpServiceImp httpServiceImp;

    @Override
    public void onFinishBack() {
        finish();
    }


    @Override
    public int getActivityLayout() {
        return R.layout.activity_start;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        httpServiceImp = new HttpServiceImp();
        // A stored token is checked with the server; without one the main page opens, and it
        // offers login where it is needed.
        String token = LocalFile.getToken();
        if (!TextUtils.isEmpty(token)) {
            getUserInfo();
        } else {
            startActivity(new Intent(this, MainPageActivity.class));
            finish();
        }

    }

    private void getUserInfo() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("api_name", "get_user");
        // Logs only whether the application token is non-empty, not the token itself.
        LogPlus.e("token测试-->" + !TextUtils.isEmpty(RentApplication.getAppToken()));
        httpServiceImp.httpPost("Tenant_api/api", map, new DialogNetCallBack<HttpResult<UserInfo>>(false) {
            @Override
            public void requestSuccess(HttpResult<UserInfo> userInfohttpResult) {
                if (isRequestNetSuccess(userInfohttpResult)) {
                    // The user info is stored before the main page starts, so it is already in
                    // place when that page opens.
                    LocalFile.setUserInfo(userInfohttpResult.getData());
                    startActivity(new Intent(StartActivity.this, MainPageActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(StartActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void requestFail(ApiExcetion apiExcetion) {
                // After the base handling, the error text is shown and the user is sent to login,
                // so a network failure is treated like a rejected reply.
                super.requestFail(apiExcetion);
                showTxt(apiExcetion.getErrorMsg());
                startActivity(new Intent(StartActivity.this, LoginActivity.class));
                finish();
            }
        });

    }

}

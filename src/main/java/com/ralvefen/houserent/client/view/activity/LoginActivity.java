/*
 * Signs the user in. Opening the screen resets the stored session. The login button checks that
 * both fields are filled and posts them with the push device token; on success the session is
 * stored and the screen closes. The two links open RegisterActivity in forgot-password or register
 * mode.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.LoginUserInfoResult;
import com.ralvefen.houserent.client.entity.bean.MessageBean;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.FileSpUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginActivity extends AppActivity implements View.OnClickListener {
    @InjectView(R.id.icon_company)
    ImageView iconCompany;
    @InjectView(R.id.et_user)
    EditText etUser;
    @InjectView(R.id.et_pwd)
    EditText etPwd;
    @InjectView(R.id.btn_login)
    Button btnLogin;
    @InjectView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @InjectView(R.id.tv_register)
    TextView tvRegister;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // The token and login flag are dropped as soon as the screen is created, so the user stays
        // signed out even if they leave without logging in.
        RentApplication.setAppToken("");
        LocalFile.saveLoginStatus(false);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Every clickable view is routed to onClick, which tells them apart by id.
        btnLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forget_pwd:
                // Both links open RegisterActivity; only the type constant differs.
                RegisterActivity.actionType(this, RegisterActivity.TYPE_FORGET_PWD);
                break;
            case R.id.tv_register:
                RegisterActivity.actionType(this, RegisterActivity.TYPE_REGISTER);
                break;
        }
    }

    private void login() {
        // Nothing is sent unless checkUserPwd accepts the input, and on rejection it shows the
        // error toast itself.
        if (checkUserPwd()) {
            postLogin(etUser.getText().toString(), etPwd.getText().toString());
        }
    }

    private boolean checkUserPwd() {
        String user = etUser.getText().toString();
        String pwd = etPwd.getText().toString();
        boolean isLoginUserPwd;
        // Only empty text is rejected. TextUtils.isEmpty does not trim, so a password of a single
        // space passes this check.
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pwd)) {
            isLoginUserPwd = true;
        } else {
            showTxt(this, getResources().getString(R.string.login_error));
            isLoginUserPwd = false;
        }
        return isLoginUserPwd;
    }

    private void postLogin(String user, String pwd) {
        // The push device token is sent as driver_token, and the password is sent as typed.
        String deviceToken= FileSpUtils.getPushDeviceToken();
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "login");
        urlParm.put("mobile", user);
        urlParm.put("password", pwd);
        urlParm.put("driver_token",deviceToken);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<LoginUserInfoResult>() {
            @Override
            public void requestSuccess(LoginUserInfoResult result) {
                if (isRequestNetSuccess(result)) {
                    // On success the token, login flag and user info are stored, the saved rented
                    // room is cleared, and a MessageBean with code 1001 is posted on EventBus before
                    // the screen closes.
                    RentApplication.setAppToken(result.getToken());
                    LocalFile.saveLoginStatus(true);
                    LocalFile.setUserInfo(result.getData());
                    // The id is turned into a String by concatenation, e.g. 42 becomes "42".
                    LocalFile.setUid(result.getData().getId()+"");
                    LocalFile.fistLogin(false);
                    FileSpUtils.saveRentRoom(null);
                    MessageBean bean=new MessageBean(1001,"");
                    EventBus.getDefault().post(bean);
                    onFinishBack();
                }
                // The server message is shown whether or not the login succeeded.
                showTxt(result.getMsg());
            }
        });
    }
}

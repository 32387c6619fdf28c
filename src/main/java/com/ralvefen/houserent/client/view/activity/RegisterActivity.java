/*
 * Serves both account registration and password reset, chosen by the ACTION_TYPE extra. getCode
 * requests an SMS code and, once the server accepts, starts a 60-second countdown on the get_code
 * view. Onclick routes the register_login id to nextStep or forgetPwd, and each validates the
 * fields and then posts its request. On success, postLogin signs in, stores the token and user
 * data, posts an EventBus message and opens MainPageActivity. A text watcher on three fields
 * enables the button only when all of them are filled. The timer field is shared by the countdown
 * and onDestroy.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册界面
 */

public class RegisterActivity extends AppActivity implements TextWatcher {


    @InjectView(R.id.phone_numble)
    EditText phone_numble;
    @InjectView(R.id.identifying_code)
    EditText identifying_code;
    @InjectView(R.id.get_code)
    TextView get_code;
    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.image_phone)
    ImageView imagePhone;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.register_login)
    Button registerLogin;
    @InjectView(R.id.comfit_password)
    EditText comfitPassword;

    /**
     * Set by phoneCodeCountDown, and cancelled when the countdown reaches zero or in onDestroy.
     */
    private Timer timer;




    /**
     * Either TYPE_REGISTER or TYPE_FORGET_PWD, read from the intent in init.
     */
    private int type;
    public static int TYPE_REGISTER = 1;
    public static int TYPE_FORGET_PWD = 2;
    public static String ACTION_TYPE = "ACTION_TYPE";
    /**
     * Starts this screen with type in the ACTION_TYPE extra; passing TYPE_FORGET_PWD opens it in
     * password-reset mode.
     */
    public static void actionType(Activity fromActivity, int type) {
        Intent intent = new Intent(fromActivity, RegisterActivity.class);
        intent.putExtra(ACTION_TYPE, type);
        fromActivity.startActivity(intent);
    }


    @Override
    public void onFinishBack() {
        finish();

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // A missing extra falls back to TYPE_REGISTER. A value other than 1 or 2 sets no title,
        // and Onclick then takes the reset branch.
        type = getIntent().getIntExtra(ACTION_TYPE,TYPE_REGISTER);
        if (type==TYPE_REGISTER){
            initDefaultToolbar(R.string.txt_ac_register_register);
        }else if (type == TYPE_FORGET_PWD){
            initDefaultToolbar(R.string.txt_ac_forget_pwd);
            registerLogin.setText("确认");
            password.setHint("输入新密码");
        }
        initEvent();

    }

    private void initEvent() {

        // All three fields share afterTextChanged, which re-checks every field. comfitPassword is
        // not watched; the match is checked on submit.
        phone_numble.addTextChangedListener(this);
        identifying_code.addTextChangedListener(this);
        password.addTextChangedListener(this);

        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This makes the same call as the get_code case in Onclick.
                getCode();

            }
        });
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_register;
    }

    public void Onclick(View v) {
        switch (v.getId()) {

            case R.id.get_code:
                //获取验证码
                getCode();
                break;

            case R.id.register_login:
                //注册按钮
                if (type==TYPE_REGISTER){
                    LogPlus.e("注册账号");
                    nextStep();
                }else{
                    LogPlus.e("修改密码");
                    forgetPwd();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates the fields in the same order as nextStep. On success it logs in with the new
     * password.
     */
    private void forgetPwd() {
        final String phone = phone_numble.getText().toString();
        String code = identifying_code.getText().toString();
        final String pwd = password.getText().toString();
        String cpwd = comfitPassword.getText().toString();
        // The checks run in order and stop at the first failure, showing one message at a time.
        if (TextUtils.isEmpty(phone)) {
            showTxt("请输入手机号码");
        } else if (TextUtils.isEmpty(code)) {
            showTxt("请输入验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            showTxt("请输入密码");
        } else if (!pwd.equals(cpwd)) {
            showTxt("两次密码输入不一致");
        } else {
            Map<String, Object> urlMap = new HashMap<>();
            urlMap.put("api_name", "forget_the_password");
            urlMap.put("mobile", phone);
            urlMap.put("password", pwd);
            urlMap.put("code", code);
            mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
                @Override
                public void requestSuccess(UrlBase result) {
                    if (isRequestNetSuccess(result)) {
                        // Signs in with the new password at once, so the user does not have to log
                        // in again.
                        postLogin(phone, pwd);
                    } else {
                        showTxt(result.getMsg());
                        return;
                    }
                }
            });
        }
    }


    public void getCode() {

        String phone = phone_numble.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showTxt(this, "手机号码不能为空");
        } else {
            Map<String, Object> urlParm = new HashMap<>();
            urlParm.put("api_name", "sendCode");
            // The server checks the number; only emptiness is checked above.
            urlParm.put("mobile", phone);
            mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {

                @Override
                public void requestSuccess(UrlBase result) {
                    if (isRequestNetSuccess(result)) {
                        // The countdown starts only after the server accepts the send; on failure
                        // get_code stays enabled.
                        phoneCodeCountDown();
                    } else {
                        showTxt(RegisterActivity.this, "发送验证码失败");
                        return;
                    }
                }
            });

        }
    }


    /**
     * Disables get_code, then ticks every 1000 ms starting at once on the Timer's thread. Each
     * tick decrements the count and posts the view update to get_code, since views are changed
     * only on the UI thread. The first tick gives 59 and shows "59s". The sixtieth tick, about 59
     * s later, reaches 0, cancels the timer and restores the label and the enabled state.
     */
    private void phoneCodeCountDown() {
        get_code.setEnabled(false);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            int secondsLeft = 60;

            @Override
            public void run() {
                secondsLeft--;
                get_code.post(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable reads secondsLeft when it runs, not when it was posted.
                        if (secondsLeft > 0) {
                            get_code.setText(secondsLeft + "s");
                        } else {
                            timer.cancel();
                            get_code.setText(getString(R.string.txt_ac_register_phone_code));
                            get_code.setEnabled(true);

                        }
                    }
                });
            }
        }, 0, 1000);
    }



    /**
     * Validates in the same order as forgetPwd, then posts the register request and signs in on
     * success.
     */
    private void nextStep() {
        final String phone = phone_numble.getText().toString();
        final String code = identifying_code.getText().toString();
        final String pwd = password.getText().toString();
        String cpwd = comfitPassword.getText().toString();

        LogPlus.e("phonecode", "phoneCode entered");

        if (TextUtils.isEmpty(phone)) {
            showTxt("请输入手机号码");

        } else if (TextUtils.isEmpty(code)) {
            showTxt("请输入验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            showTxt("请输入密码");
        } else if (!pwd.equals(cpwd)) {
            showTxt("两次密码输入不一致");
        } else if (checkPhoneCode(phone, pwd)) {

            Map<String, Object> urlParm = new HashMap<>();
            urlParm.put("api_name", "register");
            urlParm.put("code", code);
            urlParm.put("mobile", phone);
            urlParm.put("password", pwd);
            urlParm.put("type", 1);
            mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
                @Override
                public void requestSuccess(UrlBase result) {

                    if (isRequestNetSuccess(result)) {

                        // Registration alone does not save a session; postLogin does that.
                        postLogin(phone, pwd);
                        LogPlus.e("here2");
                    } else {
                        showTxt(result.getMsg());
                        return;
                    }

                }
            });

        }

    }

    private boolean checkPhoneCode(String phone, String pwd) {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields through RegisterActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if no code was ever requested, hence the check.
        if (timer != null) {
            timer.cancel();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is enabled only when phone, code and password are all non-empty. For example,
        // clearing the code field disables it again.
        if (TextUtils.isEmpty(phone_numble.getText().toString()) ||
                TextUtils.isEmpty(identifying_code.getText().toString()) ||
                TextUtils.isEmpty(password.getText().toString())
                ) {
            registerLogin.setEnabled(false);
        } else {
            registerLogin.setEnabled(true);
        }
    }

    /**
     * Posts a login and, on success, sets the app token, marks the user logged in, and stores the
     * user data and its id as a String. It then posts a MessageBean on the default EventBus and
     * starts MainPageActivity. On rejection it only shows the server's message.
     */
    private void postLogin(String user, String pwd) {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "login");
        urlParm.put("mobile", user);
        urlParm.put("password", pwd);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<LoginUserInfoResult>() {
            @Override
            public void requestSuccess(LoginUserInfoResult result) {
                if (isRequestNetSuccess(result)) {
                    /*保存登录状态，用户基本信息等*/
                    RentApplication.setAppToken(result.getToken());
                    LocalFile.saveLoginStatus(true);
                    LocalFile.setUserInfo(result.getData());
                    // The +"" turns the id into the String that setUid takes.
                    LocalFile.setUid(result.getData().getId()+"");

                    Intent intent = new Intent(RegisterActivity.this, MainPageActivity.class);
                    MessageBean messageBean = new MessageBean(1001,"");
                    EventBus.getDefault().post(messageBean);
                    startActivity(intent);
                    LogPlus.e("here4");

                } else {
                    showTxt(result.getMsg());
                }
            }
        });

    }


}

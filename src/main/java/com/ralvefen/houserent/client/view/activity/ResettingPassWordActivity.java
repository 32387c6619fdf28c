/*
 * Lets the user change their password. A button click reads the old, new and confirmation fields
 * and checks them locally. Only input that passes is posted as a reset_password request. A
 * successful reply shows a confirmation and closes the screen; a refused reply shows the server's
 * message and leaves the screen open with the entered text in place.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ResettingPassWordActivity extends AppActivity {

    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.old_pw)
    EditText oldPw;
    @InjectView(R.id.new_pw)
    EditText newPw;
    @InjectView(R.id.confirm_pw)
    EditText confirmPw;
    @InjectView(R.id.button)
    Button button;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        initDefaultToolbar(R.string.txt_pw_resetting);
        initEvent();
    }


    private void initEvent() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPwd();
            }
        });
    }

    /**
     * The empty check runs before the match test, so with every field blank the user sees the
     * empty-field message rather than the mismatch one. Only the new password and its confirmation
     * are compared; the old password is passed on unchecked.
     */
    private void checkPwd() {
        String strOld = oldPw.getText().toString();
        String strNew = newPw.getText().toString();
        String strConfirmPwd = confirmPw.getText().toString();
        if (TextUtils.isEmpty(strOld) || TextUtils.isEmpty(strNew) || TextUtils.isEmpty(strConfirmPwd)) {
            showTxt(getString(R.string.txt_ac_reset_pwd_empty));
        } else if (!strNew.equals(strConfirmPwd)) {
            showTxt(getString(R.string.txt_ac_reset_pwd_no_same));
        } else {
            postPwd(strOld,strNew,strConfirmPwd);
        }
    }

    /**
     * Both the new password and its confirmation are sent, as password and passwords, even though
     * they are already known to be equal.
     */
    private void postPwd(String strOld, String strNew, String strConfirmPwd) {
        Map<String,Object> urlParm=new HashMap<String,Object>();
        urlParm.put("api_name","reset_password");
        urlParm.put("opassword", strOld);
        urlParm.put("password", strNew);
        urlParm.put("passwords", strConfirmPwd);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase base) {
                // isRequestNetSuccess judges the reply body. On success, onFinishBack closes the
                // screen by calling finish(). On failure the server's msg text is shown instead.
                if (isRequestNetSuccess(base)) {
                    showTxt(getString(R.string.txt_ac_reset_success));
                    onFinishBack();
                } else {
                    showTxt(base.getMsg());
                }

            }
        });
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_resetting_pw;
    }

    public void Onclick(View view) {

    }

}

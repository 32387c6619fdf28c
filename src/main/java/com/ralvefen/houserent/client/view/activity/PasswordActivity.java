/*
 * Shows a set-password form with two fields. When the register_login view is clicked and both
 * entries match, it opens MainPageActivity; a mismatch shows the login_error string instead.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;

public class PasswordActivity extends AppActivity {

    @Override
    public void onFinishBack() {

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_set_password;
    }

    @InjectView(R.id.password)
    EditText password;

    @InjectView(R.id.confirm_password)
    EditText confirm_password;

    /**
     * Dispatches by view id; clicks from any other view do nothing.
     */
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.register_login:
                login();
                break;
        }
    }

    private void login() {
        if (checkPwd()) {
            postLogin(confirm_password.getText().toString(), password.getText().toString());
        }
    }


    /**
     * Compares the two texts exactly, so case and spaces matter, and two empty fields count as a
     * match; there is no length or content check.
     */
    private boolean checkPwd() {
        boolean flag = true;
        String pwd = password.getText().toString();
        String cpwd = confirm_password.getText().toString();

        if (!pwd.equals(cpwd)) {
            flag = false;
            showTxt(this, getResources().getString(R.string.login_error));
        }

        return flag;
    }

    /**
     * Starts MainPageActivity without extras and does not call finish, so this screen stays on the
     * back stack.
     */
    private void postLogin(String user, String pwd) {
        Intent intent = new Intent(this, MainPageActivity.class);
        startActivity(intent);
    }

}

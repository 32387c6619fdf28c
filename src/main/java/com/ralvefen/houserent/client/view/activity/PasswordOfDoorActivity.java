/*
 * Shows the door password screen under a toolbar titled from txt_pw_door; the back action closes
 * it, and Onclick only shows a fixed toast text.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class PasswordOfDoorActivity extends AppActivity {

    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.password)
    TextView password;
    @InjectView(R.id.reset_pw)
    Button resetPw;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_pw_door);
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_pw_of_door;
    }

    public void Onclick(View v) {
        // The clicked view is ignored, so every view wired to this method shows the same message.
        showTxt(this, "重置密码");
    }

}

/*
 * Shows a password-reset success screen whose application button, like the toolbar back action,
 * just closes it.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class PasswordResetSucceedActivity extends AppActivity {

    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.text)
    TextView text;
    @InjectView(R.id.application)
    Button application;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Binds the annotated views first, because the click listener below is set on application
        // and would fail on a null field.
        ButterKnife.inject(this);
        initDefaultToolbar(R.string.txt_entGud1);
        application.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to whatever screen started this one; no result is set.
                finish();
            }
        });
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_pw_reset_succeed;
    }
}

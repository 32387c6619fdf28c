/*
 * Third help step. The contact button asks for confirmation in a ChooseDialog and then dials a
 * fixed number; the back button returns to the first help step. Dialing uses ACTION_CALL, which
 * needs the CALL_PHONE runtime permission. For that reason callPhone checks the permission, asks
 * for it, or sends the user to this app's settings page.
 */
package com.ralvefen.houserent.client.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.RendedRoomBean;
import com.ralvefen.houserent.client.view.widget.ChooseDialog;

public class OpenHelpStepThreeActivity extends AppActivity {
    @InjectView(R.id.btn_contact)
    Button mBtnContact;
    @InjectView(R.id.btn_back)
    Button mBtnBack;
    private RendedRoomBean bean;
    private ChooseDialog mChooseDialog;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_open_help_step_three;
    }

    public static Intent newIntent(Activity fromActivity, RendedRoomBean bean) {
        return new Intent(fromActivity, OpenHelpStepThreeActivity.class);
    }


    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.kaimenbangzhu);
        // Passed to newIntent when going back. It is null when the extra was absent.
        bean = (RendedRoomBean) getIntent().getSerializableExtra("bean");
        // One dialog per screen, reused for each tap on contact.
        mChooseDialog = new ChooseDialog(this);
    }


    @OnClick({R.id.btn_contact, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_contact://联系管理员
                // setTexValue returns the dialog, so show can be chained. The number is dialled
                // only from onSure, after the user confirms.
                mChooseDialog.setTexValue("确定要联系管理员?").show(new ChooseDialog.OnSureListener() {
                    @Override
                    public void onSure() {
                        callPhone("13800000000");
                    }
                });
                break;
            case R.id.btn_back://返回上一步
                // The first step is started anew and this one finished, so back from it does not
                // return here.
                startActivity(OpenHelpStepOneActivity.newIntent(OpenHelpStepThreeActivity.this, bean));
                finish();
                break;
        }
    }


    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        // There are three outcomes. If permission is granted, the call is placed at once. If it
        // was refused before and a rationale is due, a toast shows and the app's details settings
        // page opens. Otherwise the system prompt is shown with request code 1001. Neither of the
        // last two places the call in this method.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(OpenHelpStepThreeActivity.this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package-scheme Uri naming this app makes the settings screen open on this
                // app's own entry.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                settingsIntent.setData(uri);
                startActivity(settingsIntent);
            } else {
                ActivityCompat.requestPermissions(OpenHelpStepThreeActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1001);
            }
        } else {
            startActivity(intent);
        }

    }
}

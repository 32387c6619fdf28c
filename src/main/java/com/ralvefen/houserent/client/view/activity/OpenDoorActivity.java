/*
 * Posts a password request (api_name zz_password) for one house to the tenant API and, on success,
 * moves to the success screen. The house id comes from the starting intent, and the end time is a
 * fixed field value.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;

import java.util.HashMap;
import java.util.Map;

public class OpenDoorActivity extends AppActivity {

    private String end_time = "1502783760";
    private String house_id;

    @InjectView(R.id.room)
    TextView room;
    @InjectView(R.id.name)
    TextView name;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_entGud5);
        // getStringExtra returns null when the extra was not supplied, and that null is then sent
        // as the house_id parameter.
        house_id = getIntent().getStringExtra("house_id");

    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_open_door;
    }

    /**
     * Has the public void (View) signature that a layout onClick attribute calls. It ignores the
     * view and runs passwordReset.
     */
    public void Onclick(View v){
       passwordReset();
    }

    public void passwordReset(){
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "zz_password");
        urlParm.put("house_id",house_id);
        urlParm.put("end_time",end_time);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase data) {
                // A parsed response can still report failure. In that case the server's message is
                // shown and the user stays on this screen.
                if(isRequestNetSuccess(data)){
                    Intent intent=new Intent();
                    intent.setClass(OpenDoorActivity.this,PasswordResetSucceedActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen, so back from the success screen skips it.
                    finish();
                }else{
                    showTxt(OpenDoorActivity.this, data.getMsg());
                }
            }
        });
    }

}

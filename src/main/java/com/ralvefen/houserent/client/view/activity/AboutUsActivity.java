/*
 * Shows the installed version name on an about screen and asks the server whether a newer version
 * exists. init sets up the toolbar and dialog, fills in the version text, attaches the click
 * handler and then sends the version request. A reply with code "0" stores the server's
 * VersionBean in mVersion. A click on the update text then either opens a dialog describing that
 * version, whose confirm button starts the download through UpdateAppUtils, or reports that the
 * app is already current when no version is stored.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.VersionBean;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.widget.UpdateDialog;
import com.taldavel.libsly.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import util.UpdateAppUtils;

public class AboutUsActivity extends AppNotVersonActivity{

    @InjectView(R.id.tv_des)
    TextView tvDes;
    @InjectView(R.id.tv_verson)
    TextView tvVerson;
    @InjectView(R.id.tv_update)
    TextView mTvUpdate;
    //软件更新
    @InjectView(R.id.img_note)
    ImageView mImgNote;
    /**
     * Stays null until the version request succeeds with code "0", so the click handler also takes
     * the no-update branch while the request is pending or after it failed.
     */
    private VersionBean mVersion;
    private UpdateDialog mUpdateDialog;
    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.about_us_1);
        mUpdateDialog = new UpdateDialog(this);
        String verson = AppUtils.getVersionName(this);
        tvVerson.setText(getString(R.string.banbenhao,verson));
        initEvent();
        checkVerson();
    }

    private void initEvent(){
        mTvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mVersion!=null){
                    mUpdateDialog
                            .setTexTitle(getString(R.string.gengxingbanbenbiaoti, mVersion.getVersion_name()))
                            .setTexValue(mVersion.message)
                            .show(new UpdateDialog.OnSureListener() {
                                @Override
                                public void onSure() {
                                    // Re-checks the field at confirm time instead of relying on
                                    // the check made when the dialog was opened.
                                    if(null!=mVersion){
                                        update(mVersion);
                                    }
                                }
                            });
                }else{
                    showTxt("已是最新版本");
                }
            }
        });
    }

    private void checkVerson(){
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "version");
        urlParm.put("version_code", AppUtils.getVersionCode(this));
        urlParm.put("version_name", AppUtils.getVersionName(this));
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<HttpResult<VersionBean>>() {
            @Override
            public void requestSuccess(HttpResult<VersionBean> result) {
                // Only the string code "0" counts as success, and any other code leaves mVersion
                // as it was.
                if(result.getCode().equals("0")){
                    mVersion = result.getData();
                    LogPlus.e("mVersion == "+mVersion.toString());
                }
            }
        });
    }

    /**
     * Starts the download from version.getLink() with the server's version code and name. The code
     * arrives as a string and is parsed here, so a non-numeric value throws NumberFormatException
     * before the update call is reached.
     */
    private void update(VersionBean version){
        UpdateAppUtils
                .from(this)
                .serverVersionCode(Integer.parseInt(version.getVersion_code()))
                .serverVersionName(version.getVersion_name())
                .apkPath(version.getLink())
                .downloadBy(1004)
                .update();
    }
}

/*
 * Supplies a common base for screens that need shared setup, a toolbar, toasts, a loading dialog
 * and server-result checks. onCreate inflates the subclass layout, registers the activity with
 * RentApplication, injects views, creates the HTTP service and dialog, and only then calls the
 * subclass init, so init can use all of them. Each onResume posts a version request, and its
 * answer is handed to the isNeedUpdate hook. Toolbar setters other than the initToolbar family
 * dereference mToolbar, so one of those must run first. isRequestNetSuccess accepts only code "1",
 * and a failed answer can clear the session and open LoginActivity.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.VersionBean;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.HttpServiceImp;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.widget.CnToolbar;
import com.ralvefen.houserent.client.view.widget.LoaddingDialog;
import com.taldavel.libsly.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class AppActivity extends BaseActivity {

    /**
     * Created fresh in every onCreate, before init runs, so subclasses may use it inside init.
     */
    public HttpServiceImp mApiImp;
    private CnToolbar mToolbar;
    private LoaddingDialog mLoadDialog;
    /**
     * Set from the last version answer: true when its code is "0", false otherwise.
     */
    public boolean isUpdate = false;

    public abstract void init(@Nullable Bundle savedInstanceState);

    public abstract int getActivityLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayout());
        // Also called again in onResume.
        RentApplication.getInstance().AddActivity(this);
        ButterKnife.inject(this);
        mApiImp = new HttpServiceImp();
        mLoadDialog = new LoaddingDialog(this);
        // Runs last, so the layout, injected views, mApiImp and mLoadDialog are all ready for the
        // subclass.
        init(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RentApplication.getInstance().AddActivity(this);
        // Runs on every resume, not only the first, so returning to any screen repeats the version
        // request.
        checkVerson();
    }

    private void checkVerson() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "version");
        urlParm.put("version_code", AppUtils.getVersionCode(this));
        urlParm.put("version_name", AppUtils.getVersionName(this));
        // The callback decides from the response code and then calls the isNeedUpdate hook with
        // the result.
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<HttpResult<VersionBean>>(false) {
            @Override
            public void requestSuccess(HttpResult<VersionBean> result) {
                // Success here is code "0", unlike isRequestNetSuccess, which requires "1".
                if (result.getCode().equals("0")) {
                    isUpdate = true;
                    // isNeedUpdate is an empty hook in this class, so subclasses that override it
                    // get the flag after every response.
                    isNeedUpdate(isUpdate);
                    // Only is_update equal to 1 forces the toast and the jump to AboutUsActivity;
                    // a code "0" answer with any other value just sets the flag.
                    if (result.getData().is_update == 1) {
                        showTxt("版本过低，请立即更新");
                        // The intent's context is whatever RentApplication reports as current, but
                        // it is launched from this activity.
                        Intent intent = new Intent(RentApplication.getInstance().getCurrentActivity(), AboutUsActivity.class);
                        startActivity(intent);
                    }
                } else {
                    isUpdate = false;
                    isNeedUpdate(isUpdate);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks the toolbar up by R.id.toolbar on every call. If the layout has none, mToolbar stays
     * null and nothing else happens. A backIcon of 0 hides the left image; any other value shows
     * it and routes its click to onFinishBack. A null or empty title leaves the current title
     * unchanged.
     */
    public void initToolbar(int backIcon, String title) {
        mToolbar = (CnToolbar) findViewById(R.id.toolbar);
        if (!isToolBarNull()) {
            if (backIcon != 0) {
                mToolbar.setLeftImg(getResources().getDrawable(backIcon));
                mToolbar.setLeftImgListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFinishBack();
                    }
                });
            } else {

                mToolbar.setLefImgVisiable(false);

            }
            if (!TextUtils.isEmpty(title)) {
                mToolbar.setBarTitle(title);
            }

        }
    }

    /**
     * Back arrow shown, title unchanged.
     */
    public void initToorbar() {
        initToolbar(R.mipmap.ic_arrowleft, null);
    }

    /**
     * Passes 0 as the icon, so this variant hides the back image and only sets the title.
     */
    public void initToorbar(String txt){
        initToolbar(0,txt);
    }

    public void initToorbar(int resId) {
        initToolbar(0, getResources().getString(resId));
    }

    /**
     * Makes the background fully transparent; getToolbar must already be non-null.
     */
    public void setAlphaToorbar() {
        getToolbar().getBackground().setAlpha(0);
    }

    public boolean isToolBarNull() {
        return mToolbar == null;
    }

    /**
     * Re-runs the whole initToolbar, so it also resets the back arrow and its listener.
     */
    public void setToolbarTitle(String title) {
        initToolbar(R.mipmap.ic_arrowleft, title);
    }

    public void initDefaultToolbar(int titleId) {
        initToolbar(R.mipmap.ic_arrowleft, getResources().getString(titleId));
    }

    public void setToolbarTitle(int resId) {
        setToolbarTitle(getResources().getString(resId));
    }

    public void setToolbarTitleVisiable(boolean visiable) {
        mToolbar.setBarTxtVisiable(visiable);
    }

    public void setTbLeftImg(int resId) {
        mToolbar.setLeftImg(resId);
    }

    public void setTbLeftImg(Drawable drawable) {
        mToolbar.setLeftImg(drawable);
    }

    public void setTbRightImg(int resId) {
        mToolbar.setRightImg(resId);
    }

    public void setTbRightImg(Drawable drawable) {
        mToolbar.setRightImg(drawable);
    }

    public void setTbLeftImgVisiable(boolean visiable) {
        mToolbar.setLefImgVisiable(visiable);
    }

    public void setTbRightImgVisiable(boolean visiable) {
        mToolbar.setRightImgVisiable(visiable);
    }

    public void setTbRightTitle(String title) {
        mToolbar.setRightTxt(title);
        mToolbar.setRightTxtVisiable(true);
    }

    public void setTbRightTitle(int resId) {
        setTbRightTitle(getResources().getString(resId));
    }

    public void setTbRightTitleVisiable(boolean visiable) {
        mToolbar.setRightTxtVisiable(visiable);
    }

    public void setTbRightImgListener(View.OnClickListener listener) {
        mToolbar.setRightImgListener(listener);
    }

    public void setTbRightTxtListener(View.OnClickListener listener) {
        mToolbar.setRightTxtListener(listener);
    }

    public CnToolbar getToolbar() {
        return mToolbar;
    }

    public HttpServiceImp getmApiImp() {
        return mApiImp;
    }

    /**
     * Posts to the main looper so it can be called from background threads; the toast appears
     * later, not before this returns.
     */
    public void showTxt(final Context context, final String txt) {
        Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
            }
        });


    }

    public void showTxt(final String txt) {
        Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppActivity.this, txt, Toast.LENGTH_SHORT).show();
            }
        });


    }

    public FragmentTransaction getFragmentTranscation() {
        return getSupportFragmentManager().beginTransaction();

    }

    /**
     * Checks in order: a null result returns false at once, with no log. A message containing
     * "token" clears the token, marks first login and opens LoginActivity unless this already is
     * one. Otherwise, when both code and message are non-empty, code "101" or a matching message
     * opens LoginActivity, even from LoginActivity itself. Example: code "101" with message "x"
     * opens login and returns false; code "101" with an empty message returns false and opens
     * nothing. Every non-null failure is logged.
     */
    public boolean isRequestNetSuccess(UrlBase urlBase) {
        if (null == urlBase || TextUtils.isEmpty(urlBase.getCode()) || (!urlBase.getCode().equals("1"))) {
            if (null == urlBase) {
                return false;
            }
            // an expired token clears the session and sends the user to login
            if (!TextUtils.isEmpty(urlBase.getMsg()) && urlBase.getMsg().contains("token")) {
                RentApplication.setAppToken("");
                LocalFile.fistLogin(true);
                if (!(this instanceof LoginActivity)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }

            } else if (!TextUtils.isEmpty(urlBase.getCode()) && !TextUtils.isEmpty(urlBase.getMsg())) {
                if (urlBase.getCode().equals("101") || urlBase.getMsg().equals("账号未登录")) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
            }
            LogPlus.e("network error", "code:" + urlBase.getCode() + "msg:" + urlBase.getMsg());
            return false;
        } else {
            return true;
        }
    }

    /**
     * No-op by default; called from the version callback with the new isUpdate value.
     */
    public void isNeedUpdate(boolean isUpdate){

    }

    public void gotoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Recreates the dialog if it is null, and dismisses a visible one before applying the new text
     * and cancelable flag and showing it again.
     */
    public void showWaitingDialog(String text, boolean cancelable) {
        if (mLoadDialog == null) {
            mLoadDialog = new LoaddingDialog(this);
        }

        if (mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
        mLoadDialog.setMessage(text);
        mLoadDialog.setCancelable(cancelable);
        mLoadDialog.show();
    }

    /**
     * Sets no message, so the dialog keeps whatever text it was last given.
     */
    public void showWaitingDialog(boolean cancelable) {
        if (mLoadDialog == null) {
            mLoadDialog = new LoaddingDialog(this);
        }

        if (mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
        mLoadDialog.setCancelable(cancelable);
        mLoadDialog.show();
    }

    public void showWaitingDialog(int stringRes, boolean cancelable) {
        showWaitingDialog(getString(stringRes), cancelable);
    }

    /**
     * Safe to call when nothing is showing; it does nothing then.
     */
    public void dismissWaitingDialog() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }
}

/*
 * Base callback for HttpServiceImp requests: the service calls showDialog before sending, and
 * calls dismissDialog before requestSuccess or requestFail, so the loading dialog follows the
 * request.
 */
package com.ralvefen.houserent.client.network;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.view.widget.LoaddingDialog;

/**
 * 请求回调, 在主线程调用. 构造参数为 true (默认) 时请求期间在当前界面显示加载框, false 为静默请求.
 */
public abstract class DialogNetCallBack<T> {

    private final boolean isShowDialog;
    private LoaddingDialog mDialog;
    private Activity mActivity;

    public DialogNetCallBack() {
        this(true);
    }

    public DialogNetCallBack(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    public abstract void requestSuccess(T result);

    public void requestFail(ApiExcetion e) {
        dismissDialog();
        if (!TextUtils.isEmpty(e.getErrorMsg())) {
            Toast.makeText(RentApplication.getInstance(), e.getErrorMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    void showDialog() {
        // A silent callback, or no current activity, creates no dialog, and dismissDialog then
        // does nothing.
        mActivity = isShowDialog ? RentApplication.getInstance().getCurrentActivity() : null;
        if (mActivity != null) {
            mDialog = new LoaddingDialog(mActivity);
            mDialog.show();
        }
    }

    void dismissDialog() {
        // A destroyed activity's dialog is left alone, but the reference is still dropped.
        if (mDialog != null && mDialog.isShowing() && !mActivity.isDestroyed()) {
            mDialog.dismiss();
        }
        // Clearing the field makes repeated calls harmless; requestFail calls this again after
        // request has already called it.
        mDialog = null;
    }
}

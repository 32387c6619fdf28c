/*
 * Base for fragments that inflate a layout chosen by the subclass, create a network service object
 * and pass the root view to init. It also judges server responses and sends the user to the login
 * screen on token or not-logged-in errors. Toasts can be shown from any thread, and waiting-dialog
 * calls are forwarded to the hosting activity.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.HttpServiceImp;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.activity.AppActivity;
import com.ralvefen.houserent.client.view.activity.LoginActivity;

public abstract class BaseFragment extends Fragment{
   public View rootView;
   public HttpServiceImp httpServiceImp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(getFragmentLayout(), container,false);
        httpServiceImp = new HttpServiceImp();
        rootView = v;
        // init runs after httpServiceImp and rootView are set, so subclasses may use both there.
        init(rootView);
        return v;
    }

    /**
     * Returns true only when the code is "1". For any other or missing code it logs the code and
     * msg. If msg contains "token", it clears the stored token, marks a first login and opens
     * LoginActivity unless the host already is one. Otherwise, code "101" or the not-logged-in
     * message opens LoginActivity. Example: code "0" with msg "token expired" returns false and
     * redirects to login.
     */
    public boolean isRequestNetSuccess(UrlBase resultBean){
        // A null response counts as a failure, with no logging and no redirect.
        if (resultBean == null){
            return false;
        }
        boolean isSuccess = true;
        if (resultBean == null || TextUtils.isEmpty(resultBean.getCode()) || !resultBean.getCode().equals("1")){
            if (!TextUtils.isEmpty(resultBean.getMsg()) && resultBean.getMsg().contains("token")){
                RentApplication.setAppToken("");
                LocalFile.fistLogin(true);
                if (!(getActivity() instanceof LoginActivity)){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }else if (!TextUtils.isEmpty(resultBean.getCode()) && !TextUtils.isEmpty(resultBean.getMsg()) && (resultBean.getCode().equals("101") || resultBean.getMsg().equals("账号未登录"))){
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
            isSuccess = false;
            LogPlus.e("network error","code:" + resultBean.getCode() + "msg:" + resultBean.getMsg());
        }
        return isSuccess;
    }

    public void showTxt(String txt){
        // Posting to the main looper lets this be called from background threads such as network
        // callbacks. The application context still shows it when the fragment has left its screen.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RentApplication.getInstance(), txt, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each dialog method casts the host to AppActivity, so the fragment must be attached to an
     * AppActivity when it is called.
     */
    public void showWaitingDialog(String message, boolean cancelable) {
        ((AppActivity)getActivity()).showWaitingDialog(message, cancelable);
    }

    public void showWaitingDialog(boolean cancelable) {
        ((AppActivity)getActivity()).showWaitingDialog(cancelable);
    }

    public void showWaitingDialog(int resId, boolean cancelable) {
        ((AppActivity)getActivity()).showWaitingDialog(resId, cancelable);
    }

    public void dismissWaitingDialog() {
        ((AppActivity)getActivity()).dismissWaitingDialog();
    }

    /**
     * Called from onCreateView with the freshly inflated root view.
     */
    public abstract void init(View view);

    /**
     * The layout resource id that onCreateView inflates.
     */
    public abstract int getFragmentLayout();
}

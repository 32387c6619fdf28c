/*
 * Shows the personal center tab: avatar, name, verification label, menu rows and a login or logout
 * button. On resume, the update dot follows the host's flag. If a token is stored, the button
 * becomes logout and the profile is requested; a successful answer is saved through LocalFile and
 * drawn by initView. onClick sends a user who is not logged in to the login screen for every view
 * except the login button. Logging out clears the token and login status at once. Two seconds
 * later it resets the header, posts a MessageBean on EventBus and calls FileSpUtils.saveRentRoom
 * with null. A string event on EventBus can trigger a profile reload.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.MessageBean;
import com.ralvefen.houserent.client.entity.bean.UserInfo;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.FileSpUtils;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.activity.AboutUsActivity;
import com.ralvefen.houserent.client.view.activity.AppActivity;
import com.ralvefen.houserent.client.view.activity.HisHouseActivity;
import com.ralvefen.houserent.client.view.activity.LoginActivity;
import com.ralvefen.houserent.client.view.activity.MainPageActivity;
import com.ralvefen.houserent.client.view.activity.MyInformationActivity;
import com.ralvefen.houserent.client.view.activity.MyWalletActivity;
import com.ralvefen.houserent.client.view.activity.ResettingPassWordActivity;
import com.ralvefen.houserent.client.view.activity.VoucherListActivity;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.my_data)
    RelativeLayout myData;
    @InjectView(R.id.my_wallet)
    RelativeLayout myWallet;
    @InjectView(R.id.my_order)
    RelativeLayout myOrder;
    @InjectView(R.id.setting)
    RelativeLayout setting;
    @InjectView(R.id.modify_password)
    RelativeLayout modifyPassword;
    @InjectView(R.id.btn_login)
    Button btnLogin;
    @InjectView(R.id.voucher_list)
    RelativeLayout mVoucherList;
    @InjectView(R.id.img_head)
    ImageView mImgHead;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_rz)
    TextView mTvRz;
    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.img_note)
    ImageView mImgNote;


    /**
     * Created in init on the thread running it, and used only to delay the logout steps.
     */
    private Handler mHandler;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void init(View rootView) {
        ButterKnife.inject(this, rootView);
        toolbar.setBarTitle("我的");
        toolbar.setLefImgVisiable(false);
        setListener();
        // Must be set before any logout click, because onClick posts the delayed steps through it.
        mHandler = new Handler();
        // Registered when the view is set up and unregistered when it is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * Fills the header from a profile. With a null profile it blanks the name and shows the
     * unverified label. The label depends on is_rz: exactly 1 gives the verified text, and any
     * other value gives the unverified text. The avatar path is appended to a fixed base address.
     */
    public void initView(UserInfo info) {
        if (info != null) {
            GlideUtil.loadCircleImg(getActivity(), "http://demo.example/" + info.getAvatar(), mImgHead);
            mTvName.setText(info.getName());
            mTvRz.setText(info.getIs_rz() == 1 ? "已实名验证" : "未实名验证");
        } else {
            GlideUtil.loadCircleImg(getActivity(), "http://demo.example/", mImgHead);
            mTvName.setText("");
            mTvRz.setText("未实名验证");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MainPageActivity, or this cast throws a ClassCastException.
        MainPageActivity appActivity = (MainPageActivity) getActivity();
        if (appActivity.haveUpdate) {
            mImgNote.setVisibility(View.VISIBLE);
        } else {
            mImgNote.setVisibility(View.INVISIBLE);

        }
        // A null or empty token counts as logged out: the button reads login and no profile
        // request goes out, so the header keeps what it last showed.
        String token = LocalFile.getToken();
        if (!TextUtils.isEmpty(token)) {
            btnLogin.setText(getString(R.string.txt_login_out));
            getUserInfo();
        }else {
            btnLogin.setText(getString(R.string.txt_login));
        }
    }

    public void setListener() {
        myData.setOnClickListener(this);
        myWallet.setOnClickListener(this);
        myOrder.setOnClickListener(this);
        setting.setOnClickListener(this);
        modifyPassword.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        mVoucherList.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Login status and token are read separately. This check uses the status, while the login
        // button case below uses the token.
        boolean loginStatus = LocalFile.getLoginStatus();
        if (!loginStatus && v.getId() != R.id.btn_login) {
            ((AppActivity) getActivity()).gotoLogin();
        } else {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.btn_login:
                    String token = LocalFile.getToken();
                    // A stored token means logging out. Without one, the button opens
                    // LoginActivity.
                    if (!TextUtils.isEmpty(token)) {
                        showWaitingDialog(false);
                        // Token and status are cleared before the delay, so a click during the two
                        // seconds already sees the logged-out state.
                        LocalFile.setToken("");
                        btnLogin.setText(getString(R.string.txt_login));
                        LocalFile.saveLoginStatus(false);
                        // Runs 2000 ms later on mHandler's looper. The waiting dialog shown above
                        // stays up until then, and only then are the header blanked, the
                        // MessageBean with code 1002 posted and saveRentRoom given null.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissWaitingDialog();
                                initView(null);
                                MessageBean bean = new MessageBean(1002, "");
                                EventBus.getDefault().post(bean);
                                FileSpUtils.saveRentRoom(null);
                            }
                        }, 2000);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                    break;

                case R.id.setting:
                    intent.setClass(getActivity(), AboutUsActivity.class);
                    startActivity(intent);
                    break;

                case R.id.my_data:
                    intent.setClass(getActivity(), MyInformationActivity.class);
                    startActivity(intent);
                    break;
                case R.id.my_wallet:
                    intent.setClass(getActivity(), MyWalletActivity.class);
                    startActivity(intent);
                    break;
                case R.id.my_order:
                    intent.setClass(getActivity(), HisHouseActivity.class);
                    // activity_type tells HisHouseActivity which list to show, here TYPE_ORDER.
                    intent.putExtra("activity_type", HisHouseActivity.TYPE_ORDER);
                    startActivity(intent);
                    break;

                case R.id.voucher_list:
                    intent.setClass(getActivity(), VoucherListActivity.class);
                    startActivity(intent);
                    break;

                case R.id.modify_password:
                    intent.setClass(getActivity(), ResettingPassWordActivity.class);
                    startActivity(intent);
                    break;
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before reset, so no update event arrives once the bound views are cleared.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * 个人中心、获取用户信息
     */
    private void getUserInfo() {
        // Takes its token from RentApplication, while onResume decides whether to call this method
        // by reading LocalFile's token.
        Map<String, Object> map = new HashMap<>();
        map.put("api_name", "get_user");
        map.put("token", RentApplication.getAppToken());
        httpServiceImp.httpPost("Tenant_api/api", map, new DialogNetCallBack<HttpResult<UserInfo>>(false) {
            @Override
            public void requestSuccess(HttpResult<UserInfo> result) {
                // On success the profile is stored in LocalFile before the header is drawn. A
                // failed answer leaves both unchanged.
                if (isRequestNetSuccess(result)) {
                    LocalFile.setUserInfo(result.getData());
                    initView(result.getData());
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(String code) {
        // Only the string 1001 triggers a reload; any other string event is ignored. The event is
        // delivered on the main thread, and getUserInfo is started from there.
        if (code.equals("1001")) {
            LogPlus.e("Eventbut == MineFragment");
            getUserInfo();
        }
    }

}

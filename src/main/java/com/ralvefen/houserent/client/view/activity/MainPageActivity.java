/*
 * Hosts the main screen. A bottom radio group switches between four lazily created fragments, and
 * a popup of the tenant's rented rooms lets the user open a room's lock over Bluetooth LE. Opening
 * goes through the shared BleHelper: a pick installs a status listener and shows a wait dialog,
 * then either searches for the lock or sends OPEN_DOOR at once. Once notifications start, a
 * two-second CountDownTimer resends OPEN_DOOR until haveNotify turns true. The rented-room list is
 * cached for the day through FileSpUtils and refreshed in onResume, from the popup's refresh icon
 * or by an EventBus message. The EventBus registration in init is paired with unregistering in
 * onDestroy, which also cancels the timer and tears down BLE.
 */
package com.ralvefen.houserent.client.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.appinterface.BleOperatingListener;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.HouseTypeResult;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.MessageBean;
import com.ralvefen.houserent.client.entity.bean.PriceRangeResult;
import com.ralvefen.houserent.client.entity.bean.RendedRoomBean;
import com.ralvefen.houserent.client.entity.bean.RentRoomList;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.VersionBean;
import com.ralvefen.houserent.client.network.ApiExcetion;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.CalendarUtils;
import com.ralvefen.houserent.client.utils.FileSpUtils;
import com.ralvefen.houserent.client.utils.GsonUtils;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.adapter.ShowKeyDoorAdapter;
import com.ralvefen.houserent.client.view.fragment.ContractFragment;
import com.ralvefen.houserent.client.view.fragment.HomeFragment;
import com.ralvefen.houserent.client.view.fragment.MineFragment;
import com.ralvefen.houserent.client.view.fragment.NearByFragment;
import com.ralvefen.houserent.client.view.helper.BleHelper;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.BleWaitDialog;
import com.ralvefen.houserent.client.view.widget.CustomPopWindow;
import com.ralvefen.houserent.client.view.widget.LingkeDiaglog;
import com.ralvefen.houserent.client.view.widget.RestoreDoorDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.taldavel.libsly.utils.AppUtils;
import com.taldavel.libsly.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * It is also the listener for its own bottom RadioGroup, so tab changes arrive in
 * onCheckedChanged.
 */
public class MainPageActivity extends AppActivity implements RadioGroup.OnCheckedChangeListener {
    @InjectView(R.id.rg_home_bottom)
    public RadioGroup rgHomeBottom;
    @InjectView(R.id.cb_home)
    RadioButton mCbHome;
    @InjectView(R.id.cb_house)
    RadioButton mCbHouse;
    @InjectView(R.id.cb_nearby)
    RadioButton mCbNearby;
    @InjectView(R.id.cb_mine)
    RadioButton mCbMine;
    @InjectView(R.id.img_note)
    ImageView mImgNote;
    private ImageView mImgRenovate;
    private LinearLayout lyBottom;
    private HomeFragment homeFragment;
    private ContractFragment contractFragment;
    private NearByFragment mNearByFragment;
    private MineFragment mineFragment;
    /**
     * Starts empty so that showPop's emptiness check holds before any load. It is replaced as a
     * whole from the server or from today's cache, and searched by lock id when EventBus code 1003
     * arrives.
     */
    private List<RendedRoomBean> rooms = new ArrayList<>();
    private LingkeDiaglog mLingkeDiaglog;
    private ShowKeyDoorAdapter adapter;
    /**
     * Set by a popup item click, or by a matching lock id in an EventBus message. setRecord
     * dereferences it, so it must be non-null by the time the lock reports success.
     */
    private RendedRoomBean pickedRoom;
    private CountDownTimer mDownTimer;
    public boolean haveUpdate = false;

    /**
     * Action codes handed to BleHelper.doAction; of these, only OPEN_DOOR and SET_TIME are sent in
     * this class.
     */
    private static final int OPEN_DOOR = 1001;
    private static final int RESET_PW = 1002;
    private static final int SET_TIME = 1003;
    private static final int GET_TIME = 1004;
    private static final int PERMISSIONS_DLE = 1005;
    /**
     * Request code for the system enable-Bluetooth screen; onActivityResult opens the room popup
     * only when that screen returns RESULT_OK.
     */
    private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;
    private BleWaitDialog mBleWaitDialog;
    private RestoreDoorDialog mDoorDialog;
    /**
     * Starts false. onNotifySuccess resets it to false right before starting the timer, so each
     * new connection keeps resending until something sets it again.
     */
    private boolean haveNotify = false;
    /**
     * Time of the last back press that showed the exit toast; with 0, the first press always shows
     * it.
     */
    private long firstTime = 0;
    private Animation operatingAnim;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_main_page;
    }

    /**
     * Status 1 makes init open the tab at index 1 with the house button checked; any other value
     * opens index 0 with the home button checked.
     */
    public static Intent nweIntent(Activity fromActivity, int status) {
        Intent intent = new Intent(fromActivity, MainPageActivity.class);
        intent.putExtra("status", status);
        return intent;
    }

    /**
     * rgHomeBottom is used directly, so views must already be injected when this runs.
     * BleWaitDialog and the adapter are created before initEvent and showPop use them.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        initToorbar(R.string.tab_home_txt);
        EventBus.getDefault().register(this);
        mBleWaitDialog = new BleWaitDialog(this);
        lyBottom = (LinearLayout) findViewById(R.id.ly_bottom);
        adapter = new ShowKeyDoorAdapter(new ArrayList<>());
        rgHomeBottom.setOnCheckedChangeListener(this);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.anim_revolve_img);//加载动画实体类
        LinearInterpolator lin = new LinearInterpolator();//设置匀速插值器
        operatingAnim.setInterpolator(lin);
        initDatas();
        int status = getIntent().getIntExtra("status", 0);
        // If setChecked changes the group's selection, onCheckedChanged calls selectFragment again
        // with the same index, which then only re-shows the fragment just added.
        if (status == 1) {
            selectFragment(1);
            mCbHouse.setChecked(true);
        } else {
            selectFragment(0);
            mCbHome.setChecked(true);
        }
        initEvent();
        // This only builds the timer; nothing starts it until a lock notification succeeds.
        countDowm();
    }


    /**
     * One two-second countdown whose one-second ticks do nothing; all the work is in onFinish,
     * which reuses this same instance through start().
     */
    private void countDowm() {
        mDownTimer = new CountDownTimer(2 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // 未收到门锁回传数据时重发开门指令
                if (!haveNotify) {
                    // Keeps resending OPEN_DOOR every 2 s and restarts itself. It stops only once
                    // haveNotify is true, which is set by lock data, by a failed send, by cancelling
                    // the wait dialog or by its onTimeFinish.
                    BleHelper.getInstance(MainPageActivity.this).doAction(OPEN_DOOR);
                    mDownTimer.start();
                }

            }
        };
    }

    @Override
    public void isNeedUpdate(boolean isUpate) {
        super.isNeedUpdate(isUpate);
        LogPlus.e("isUpate == " + isUpate);
        haveUpdate = isUpate;
        if (isUpate) {
            mImgNote.setVisibility(View.VISIBLE);
        } else {
            mImgNote.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * First step of opening a door: it asks for coarse location through RxPermissions. A grant
     * continues to initBle and then the popup; a denial shows the dialog that points to the app's
     * settings.
     */
    public void checkPermission() {
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            initBle();
                        } else {
                            showTeachDialog();
                        }
                    }
                });
    }

    /**
     * A null or empty stored token counts as logged out.
     */
    private boolean checkLoginStatus() {
        String token = LocalFile.getToken();
        return !TextUtils.isEmpty(token);
    }

    /**
     * Both cancel and help clear BleHelper's device, so the next pick starts with a fresh
     * searchDevice instead of sending OPEN_DOOR.
     */
    private void initEvent() {
        mBleWaitDialog.setOnCancelListener(new BleWaitDialog.CancelListener() {
            @Override
            public void onCancel() {
                haveNotify = true;
                BleManager.getInstance().disconnectAllDevice();
                BleHelper.getInstance(MainPageActivity.this).setBleDevice(null);
                BleManager.getInstance().destroy();
                mBleWaitDialog.dismiss();
                showTxt("如果开门失败，请唤醒门锁重试");
            }

            @Override
            public void onHelp() {
                // Unlike onCancel, help also clears the status listener and closes BleHelper after
                // opening the help screen for pickedRoom.
                startActivity(OpenHelpStepTwoActivity.newIntent(MainPageActivity.this, pickedRoom));
                BleManager.getInstance().destroy();
                BleManager.getInstance().disconnect(BleHelper.getInstance(MainPageActivity.this).getBleDevice());
                BleHelper.getInstance(MainPageActivity.this).setBleStatusListener(null);
                BleHelper.getInstance(MainPageActivity.this).setBleDevice(null);
                BleHelper.close();

            }

            @Override
            public void onTimeFinish() {
                // A time-out only sets haveNotify; the connection is not torn down here.
                haveNotify = true;
            }
        });
    }


    /**
     * Waits two seconds on the main thread, then fires two independent requests whose results are
     * stored through FileSpUtils.
     */
    private void initDatas() {
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPriceRange();
                getHouseAllType();

            }
        }, 2 * 1000);

    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction ：用于对Fragment执行操作的事务
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        // Each null check is needed because a fragment exists only after its tab has been selected
        // once.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (contractFragment != null) {
            transaction.hide(contractFragment);
        }

        if (mNearByFragment != null) {
            transaction.hide(mNearByFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    public int getLyBottomHeght() {
        return lyBottom.getHeight();
    }

    public int getToolbarHeght() {
        return getToolbar().getHeight();
    }


    /**
     * 选择指定的Fragment
     *
     * @param select 0为ContractFragment，1为HomeFragment，2为NearByFragment，3为MineFragment
     */
    public void selectFragment(int select) {
        // Every call hides each created fragment, then adds the selected one the first time or
        // shows it later, so fragments keep their state across tab switches. An index outside 0 to
        // 3 leaves all of them hidden but still commits.
        FragmentTransaction transcation = getFragmentTranscation();
        hideAllFragment(transcation);
        // Only the 周边 tab (the feed) uses the main toolbar.
        getToolbar().setVisibility(select == 2 ? View.VISIBLE : View.GONE);
        switch (select) {
            case 1:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transcation.add(R.id.fragment_content, homeFragment);
                } else {
                    transcation.show(homeFragment);
                }
                break;

            case 0:
                if (contractFragment == null) {
                    contractFragment = new ContractFragment();
                    transcation.add(R.id.fragment_content, contractFragment);
                } else {
                    transcation.show(contractFragment);
                }
                break;

            case 2:
                if (mNearByFragment == null) {
                    mNearByFragment = new NearByFragment();
                    transcation.add(R.id.fragment_content, mNearByFragment);
                } else {
                    transcation.show(mNearByFragment);
                }
                break;

            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transcation.add(R.id.fragment_content, mineFragment);
                } else {
                    transcation.show(mineFragment);
                }
                break;
            default:
                break;
        }
        transcation.commit();
    }


    /**
     * Builds a new popup on every call. Each of its two entries starts its own screen and does not
     * dismiss the popup.
     */
    public void showSettingPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_setting, null);
        TextView lianxiren = (TextView) view.findViewById(R.id.lianxiren);
        TextView shezhi = (TextView) view.findViewById(R.id.shezhi);
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        int with = ScreenUtils.getScreenWidth(this) - view.getWidth();
        popupWindow.showAsDropDown(getToolbar(), with, 0);
        lianxiren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainPageActivity.this, ContactsActivity.class));
            }
        });
        shezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainPageActivity.this, MessageSettingActivity.class));
            }
        });
    }

    /**
     * Shows the rented rooms as a three-column grid in a full-screen popup, and with no rooms only
     * toasts. The shared adapter is reused, so it holds the last list given by onResume or
     * getRendedRoom; its item listener is set again on each call.
     */
    private void showPop() {

        if (rooms == null || rooms.size() <= 0) {
            showTxt("暂无已租房间");
            return;
        }


        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_show_key_door, null);
        AutoRecyclerView rv = (AutoRecyclerView) view.findViewById(R.id.auto_rv);
        mImgRenovate = (ImageView) view.findViewById(R.id.img_renovate);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);
        final CustomPopWindow customPopWindow = new CustomPopWindow(this);
        customPopWindow.initView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).build()
                .showAtLocation(rgHomeBottom, Gravity.CENTER, 0, 0);
        mImgRenovate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImgRenovate.startAnimation(operatingAnim);
                getRendedRoom();
                // The spin stops after a fixed two seconds, whether or not the reload has
                // answered.
                Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (mImgRenovate != null) {
                                    mImgRenovate.clearAnimation();
                                }
                            }
                        });
            }
        });
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null lock id is treated as empty, so one isEmpty check covers both cases; such
                // rooms get a toast and no BLE work.
                pickedRoom = adapter.getItem(position);
                String lockId;
                if (pickedRoom.getLock_id() == null) {
                    lockId = "";
                } else {
                    lockId = pickedRoom.getLock_id();
                }
                // The popup closes on every pick, whether the room has a lock or not.
                customPopWindow.dismiss();
                if (TextUtils.isEmpty(lockId)) {
                    showTxt("该房间未绑定门锁");
                } else {
                    // A fresh status listener is installed before any BLE call so this attempt's
                    // callbacks drive the wait dialog and timer. The address code comes from
                    // lock_no, while the search uses lock_id.
                    bleStatusListener();
                    mBleWaitDialog.show();
                    BleHelper.getInstance(MainPageActivity.this).setAddressCode(pickedRoom.getLock_no());
                    LogPlus.e("adapter == " + pickedRoom.getLock_no());
                    // With no remembered device it searches by lock id first, and OPEN_DOOR
                    // follows from onNotifySuccess. With one, OPEN_DOOR is sent at once without
                    // starting the resend timer.
                    if (BleHelper.getInstance(MainPageActivity.this).getBleDevice() == null) {
                        mBleWaitDialog.setTexValue("连接中...");
                        BleHelper.getInstance(MainPageActivity.this).searchDevice(lockId);
                    } else {
                        mBleWaitDialog.setTexValue("开门中...");
                        BleHelper.getInstance(MainPageActivity.this).doAction(OPEN_DOOR);
                    }
                }

            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.cb_home:
                selectFragment(0);
                break;

            case R.id.cb_house:
                selectFragment(1);
                break;
            case R.id.cb_nearby:
                selectFragment(2);
                break;
            case R.id.cb_mine:
                selectFragment(3);
                break;
            default:
                break;
        }
    }

    /**
     * Uses LocalFile.getLoginStatus rather than the token check in checkLoginStatus; a logged-out
     * user goes to login and no permission is requested.
     */
    public void openDoorClick(View view) {
        if (LocalFile.getLoginStatus()) {
            checkPermission();
        } else {
            gotoLogin();
        }
    }

    /**
     * Sends the installed version code and name. Code "0" shows the note dot, and is_update 1 also
     * toasts and opens AboutUsActivity from the current activity; any other code hides the dot.
     */
    private void checkVerson() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "version");
        urlParm.put("version_code", AppUtils.getVersionCode(this));
        urlParm.put("version_name", AppUtils.getVersionName(this));
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<HttpResult<VersionBean>>(false) {
            @Override
            public void requestSuccess(HttpResult<VersionBean> result) {
                if (result.getCode().equals("0")) {
                    mImgNote.setVisibility(View.VISIBLE);
                    if (result.getData().is_update == 1) {
                        showTxt("版本过低，请立即更新");
                        Intent intent = new Intent(RentApplication.getInstance().getCurrentActivity(), AboutUsActivity.class);
                        startActivity(intent);
                    }
                } else {
                    mImgNote.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    /**
     * Saves only when isRequestNetSuccess accepts the response; otherwise nothing is written.
     */
    private void getPriceRange() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "get_price_range");
        mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<PriceRangeResult>(false) {
            @Override
            public void requestSuccess(PriceRangeResult result) {
                if (isRequestNetSuccess(result)) {
                    FileSpUtils.savePriceRange(result.getData());
                }
            }
        });

    }

    /**
     * Unlike getPriceRange, this saves result.getData() from every successful response without an
     * isRequestNetSuccess check; failures are only logged after the base handling.
     */
    private void getHouseAllType() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "get_house_type");
        mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HouseTypeResult>(false) {
            @Override
            public void requestSuccess(HouseTypeResult result) {
                LogPlus.e("get_house_type:" + GsonUtils.toJson(result));
                FileSpUtils.saveHouseType(result.getData());
            }

            @Override
            public void requestFail(ApiExcetion e) {
                super.requestFail(e);
                LogPlus.e("get_house_type requestFail:" + e.getErrorMsg());
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - firstTime > 2000) {
                showTxt("再按一次退出");
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On success it replaces rooms, the adapter data and the day's cache, and builds a new
     * LingkeDiaglog from the list. A rejected response empties only the adapter, so rooms keeps
     * the old list and showPop still opens with an empty grid. A failed request just toasts the
     * error.
     */
    public void getRendedRoom() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "list_house");
        mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<RentRoomList>(false) {
            @Override
            public void requestSuccess(RentRoomList result) {
                if (isRequestNetSuccess(result)) {
                    rooms = result.data;
                    adapter.setNewData(rooms);
                    FileSpUtils.saveRentRoom(result);
                    mLingkeDiaglog = new LingkeDiaglog(rooms);
                } else {
                    adapter.setNewData(new ArrayList<RendedRoomBean>());
                }
            }

            @Override
            public void requestFail(ApiExcetion e) {
                super.requestFail(e);
                showTxt(e.getErrorMsg());
            }
        });
    }

    /**
     * Without BLE support it only toasts. With Bluetooth off it opens the system enable screen and
     * leaves the popup to onActivityResult; with it on, the popup opens at once.
     */
    private void initBle() {
        if (BleManager.getInstance().isSupportBle()) {
            if (!BleManager.getInstance().isBlueEnable()) {
                Intent requestBluetoothOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(requestBluetoothOn, REQUEST_CODE_BLUETOOTH_ON);
            } else {
                showPop();
            }
        } else {
            showTxt("手机不支持蓝牙4.0");
        }
    }

    /**
     * Not cancellable, so the user must pick a button: the positive one opens this app's details
     * page in system settings, and the negative one just closes the dialog.
     */
    private void showTeachDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false)
                .setMessage("需要开启权限才能使用相关功能")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }

    public void setRecord() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "set_open_record");
        // The house id comes from pickedRoom, the room last picked in the popup. The response is
        // ignored.
        urlParm.put("house_id", pickedRoom.getHouse_id());
        // getUserInfo() is dereferenced directly, so this needs a stored user.
        urlParm.put("user_id", LocalFile.getUserInfo().getId());
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>(false) {
            @Override
            public void requestSuccess(UrlBase result) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);

    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == PERMISSIONS_DLE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BLUETOOTH_ON) {
            LogPlus.e("requestCode == " + requestCode + " resultCode == " + resultCode);
            if (resultCode == RESULT_OK) {
                showPop();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(MessageBean bean) {
        switch (bean.code) {
            case 1001:
                LogPlus.e("Eventbut == MainPageActivity");
                getRendedRoom();
                break;
            case 1003:
                String lockId = bean.value;
                // The loop keeps the last room whose lock id equals value; with no match,
                // pickedRoom keeps its previous room. Example: for rooms A (lock a) and B (lock
                // b), value b picks B.
                for (RendedRoomBean room : rooms) {
                    pickedRoom = TextUtils.equals(lockId, room.getLock_id()) ? room : pickedRoom;
                }
                // The room dialog is closed when it is the one showing: rooms from the day's cache
                // build none, and a dialog the system made again is another one.
                if (mLingkeDiaglog != null && mLingkeDiaglog.isAdded()) {
                    mLingkeDiaglog.dismiss();
                }
                bleStatusListener();
                mBleWaitDialog.show();
                BleHelper.getInstance(this).setAddressCode(bean.lockNum);
                if (BleHelper.getInstance(this).getBleDevice() == null) {
                    mBleWaitDialog.setTexValue("连接中...");
                    BleHelper.getInstance(this).searchDevice(lockId);
                } else {
                    mBleWaitDialog.setTexValue("开门中...");
                    BleHelper.getInstance(this).doAction(OPEN_DOOR);
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkLoginStatus()) {
            RentRoomList bean = FileSpUtils.getRentRoom();
            if (bean != null) {
                LogPlus.e("onResum == 有数据");
                String saveTime = CalendarUtils.getUnixToTime(bean.time);
                String currentTime = CalendarUtils.getCurrentDay();
                LogPlus.e("saveTime == " + saveTime);
                LogPlus.e("currentTime == " + currentTime);
                if (saveTime.equals(currentTime)) {
                    rooms = bean.data;
                    adapter.setNewData(rooms);
                } else {
                    FileSpUtils.saveRentRoom(null);
                    getRendedRoom();
                }

            } else {
                getRendedRoom();
            }

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mDownTimer.cancel();
        BleManager.getInstance().destroy();
        BleHelper.close();
        LogPlus.e("mian_onDestroy");

    }

    /**
     * Replaces BleHelper's listener; every open attempt calls this first, so callbacks act on this
     * activity's dialog and timer.
     */
    private void bleStatusListener() {
        BleHelper.getInstance(this).setBleStatusListener(new BleOperatingListener() {

            @Override
            public void onNotifySuccess() {
                if (mBleWaitDialog != null) {
                    mBleWaitDialog.setTexValue("开门中...");
                }
                BleHelper.getInstance(MainPageActivity.this).doAction(OPEN_DOOR);
                haveNotify = false;
                mDownTimer.start();
            }

            @Override
            public void onOpenDoorSuccess() {
                mBleWaitDialog.dismiss();
                showTxt("开门成功");
                setRecord();
                BleHelper.getInstance(MainPageActivity.this).doAction(SET_TIME);
            }

            @Override
            public void onSendDatasFailure() {
                mBleWaitDialog.dismiss();
                haveNotify = true;
                showTxt("开门失败");
            }

            @Override
            public void onNotifyFailure() {
                // Clearing the device makes the next attempt search again instead of reusing this
                // connection.
                mBleWaitDialog.dismiss();
                BleManager.getInstance().disconnectAllDevice();
                BleHelper.getInstance(MainPageActivity.this).setBleDevice(null);
                showTxt("蓝牙连接失败，请重新连接");
            }

            @Override
            public void onSettimeSuccess() {
            }

            @Override
            public void onGetNumSuccess(String num) {

            }

            @Override
            public void onHaveNotifyData(String data) {
                // Any data from the lock counts as an answer.
                haveNotify = true;
            }

            @Override
            public void onSetNumSuccess() {

            }
        });
    }
}

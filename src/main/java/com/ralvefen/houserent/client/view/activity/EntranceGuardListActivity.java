/*
 * Shows door-lock rooms in two lists, the house list and, when it has entries, the power list,
 * both loaded by one get_qy_room request in init. Tapping a house row with a nonzero open_date
 * stores its index in position, then runs checkPermission, initBle and, if Bluetooth must be
 * switched on, onActivityResult, before goIntent opens EntranceGuard1Activity for that row. An
 * onOpen callback from either adapter instead asks the sos API about the row's house and, when it
 * answers 1, shows UrgentOpenDialog for the row's lock number.
 */
package com.ralvefen.houserent.client.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.GuardListBean;
import com.ralvefen.houserent.client.entity.bean.RendedRoomBean;
import com.ralvefen.houserent.client.entity.bean.SosBean;
import com.ralvefen.houserent.client.network.ApiExcetion;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.NoScrollLinearLayoutManager;
import com.ralvefen.houserent.client.view.adapter.EntranceGuardListAdapter;
import com.ralvefen.houserent.client.view.adapter.ShouQuanListAdapter;
import com.ralvefen.houserent.client.view.widget.UrgentOpenDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class EntranceGuardListActivity extends AppActivity {

    @InjectView(R.id.ar)
    RecyclerView mAr;

    @InjectView(R.id.shou_quan_ar)
    RecyclerView shouQuanAr;

    @InjectView(R.id.shouquan_ly)
    LinearLayout shouquanLy;
    private EntranceGuardListAdapter mAdapter;
    private ShouQuanListAdapter shouQuanAdater;
    /**
     * Request code for the Bluetooth enable prompt; onActivityResult matches on it.
     */
    private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_entrance_guard_list;
    }


    private UrgentOpenDialog mDialog;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_entGud6);

        mAdapter = new EntranceGuardListAdapter(this);
        shouQuanAdater = new ShouQuanListAdapter(this);

        mDialog = new UrgentOpenDialog(this);

        // Both lists get NoScrollLinearLayoutManager and have nested scrolling turned off, so
        // neither joins nested scrolling with a scrolling parent.
        mAr.setLayoutManager(new NoScrollLinearLayoutManager(this));
        mAr.setNestedScrollingEnabled(false);
        mAr.setAdapter(mAdapter);

        shouQuanAr.setLayoutManager(new NoScrollLinearLayoutManager(this));
        shouQuanAr.setNestedScrollingEnabled(false);
        shouQuanAr.setAdapter(shouQuanAdater);
        initEvent();
        getRendedRoom();

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                int open_date = mAdapter.getItem(i).getOpen_date();
                // An open_date of 0 only shows a message. Any other value records the row before
                // the permission request, because the result comes back asynchronously and
                // goIntent reads position later.
                if (open_date == 0) {
                    showTxt("无操作权限");
                } else {
                    position = i;
                    checkPermission();
                }
            }
        });
    }


    /**
     * Both adapters route onOpen the same way: the tapped row's house id and lock number go to
     * getSos.
     */
    private void initEvent() {
        mAdapter.setOnListener(new EntranceGuardListAdapter.OnListener() {
            @Override
            public void onOpen(int position) {
                RendedRoomBean item = mAdapter.getItem(position);
                getSos(item.getHouse_id(), item.getLock_no());
            }
        });

        shouQuanAdater.setOnListener(new ShouQuanListAdapter.OnListener() {
            @Override
            public void onOpen(int position) {
                RendedRoomBean item = shouQuanAdater.getItem(position);
                getSos(item.getHouse_id(), item.getLock_no());
            }
        });
    }

    /**
     * Only house_id is sent; lockNum never reaches the server and is kept only for the dialog's
     * confirm action. The waiting dialog is dismissed on both the success and the failure path.
     */
    public void getSos(String house_id, String lockNum) {
        showWaitingDialog(true);
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "sos");
        urlMap.put("house_id", house_id);
        mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<SosBean>() {
            @Override
            public void requestSuccess(SosBean result) {
                dismissWaitingDialog();
                if (isRequestNetSuccess(result)) {
                    if ("1".equals(result.data.sos)) {
                        mDialog.show(new UrgentOpenDialog.SureListener() {
                            @Override
                            public void onSure() {
                                // The lock number is shown only after the user confirms, not when
                                // the dialog opens.
                                mDialog.setTexValue(lockNum);
                            }
                        });
                    } else {
                        showTxt("暂无授权");
                    }
                }
            }

            @Override
            public void requestFail(ApiExcetion e) {
                super.requestFail(e);
                dismissWaitingDialog();
            }
        });
    }

    public void getRendedRoom() {
        showWaitingDialog(true);
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "get_qy_room");
        mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<GuardListBean>(false) {
            @Override
            public void requestSuccess(GuardListBean result) {
                dismissWaitingDialog();
                // A successful answer replaces the house list and shows the power section only
                // when that list has entries. An unsuccessful answer empties the house list and
                // hides the section, while a network failure leaves both as they were.
                if (isRequestNetSuccess(result)) {
                    mAdapter.setNewData(result.house);
                    if (result.power.size() > 0) {
                        shouquanLy.setVisibility(View.VISIBLE);
                        shouQuanAdater.setNewDatas(result.power);
                    } else {
                        shouquanLy.setVisibility(View.GONE);
                    }
                } else {
                    mAdapter.setNewData(new ArrayList<>());
                    shouquanLy.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestFail(ApiExcetion e) {
                super.requestFail(e);
                dismissWaitingDialog();
            }
        });
    }

    /**
     * Index into mAdapter of the last house row allowed to open; it is -1 until a row is tapped
     * and is never reset afterwards.
     */
    private int position = -1;

    public void goIntent() {
        if (position != -1) {
            Intent intent = new Intent();
            intent.setClass(this, EntranceGuard1Activity.class);
            // house_id is passed as a String extra; String.valueOf turns a null id into the text
            // null.
            intent.putExtra("house_id", String.valueOf(mAdapter.getItem(position).getHouse_id()));
            startActivity(intent);
        }
    }

    /**
     * Coarse location is requested first because Android requires a location permission for
     * Bluetooth LE scanning. A refusal leads to the settings prompt instead of the Bluetooth
     * checks.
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

    private void initBle() {
        // Three outcomes: without BLE support a message is shown, with BLE off the system enable
        // prompt is launched and the flow continues in onActivityResult, and with BLE on it goes
        // straight to goIntent.
        if (BleManager.getInstance().isSupportBle()) {
            if (!BleManager.getInstance().isBlueEnable()) {
                Intent requestBluetoothOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(requestBluetoothOn, REQUEST_CODE_BLUETOOTH_ON);
            } else {
                goIntent();
            }
        } else {
            showTxt("手机不支持蓝牙4.0");
        }
    }

    /**
     * 显示开启设置
     */
    private void showTeachDialog() {
        // The dialog cannot be dismissed by back or outside taps. Settings opens this app's
        // details page, and nothing re-runs the check on return, so the user has to tap the row
        // again.
        new AlertDialog.Builder(this)
                .setCancelable(false)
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
                .setNegativeButton("取消", null).create().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the enable prompt continues to goIntent; a refusal ends the flow
        // silently.
        switch (requestCode) {
            case REQUEST_CODE_BLUETOOTH_ON:
                switch (resultCode) {
                    case RESULT_OK:
                        goIntent();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields through EntranceGuardListActivity$$ViewInjector after the
        // base onCreate has run.
        ButterKnife.inject(this);
    }
}

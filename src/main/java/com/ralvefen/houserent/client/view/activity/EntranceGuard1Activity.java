/*
 * Drives a door-lock screen: it loads the lock record for a house from the server, shows its
 * password, end date, room and landlord, and talks to the lock over BLE through the shared
 * BleHelper. A tap on open-door or a confirmed new password sets doAction, then either searches
 * for the lock by lock id or, if a device is already held, sends the action at once. Once
 * notifications are up, the command is sent and a two-second timer resends it until the lock
 * answers (haveNotify) or the user cancels. After a door opens, the stored server password is
 * written to the lock (isTongBuPw), and a user-chosen password is saved to the server only after
 * the lock confirms it.
 */
package com.ralvefen.houserent.client.view.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.clj.fastble.BleManager;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.appinterface.BleOperatingListener;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.LockBean;
import com.ralvefen.houserent.client.entity.bean.RendedRoomBean;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.helper.BleHelper;
import com.ralvefen.houserent.client.view.widget.BleWaitDialog;
import com.ralvefen.houserent.client.view.widget.CnToolbar;
import com.ralvefen.houserent.client.view.widget.DialogResetPw;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class EntranceGuard1Activity extends AppActivity implements View.OnClickListener{

    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.text1)
    TextView tvPassword;
    @InjectView(R.id.text2)
    TextView tvEndDate;
    @InjectView(R.id.text3)
    TextView tvRoom;
    @InjectView(R.id.text4)
    TextView tvLandlord;
    @InjectView(R.id.reset_pw)
    Button resetPw;
    @InjectView(R.id.bluetooth_open_door)
    Button bluetoothOpenDoor;
    @InjectView(R.id.empower_management)
    Button empowerManagement;
    @InjectView(R.id.notes)
    Button notes;
    @InjectView(R.id.menjin)
    Button menjin;
    @InjectView(R.id.password_ly)
    LinearLayout passwordLy;
    @InjectView(R.id.cb_eye)
    CheckBox cbEye;

    /**
     * Set only by loadData on a server code of "1", so it stays null until that reply arrives;
     * click handlers check it, and the BLE callbacks read its pwd and enddate.
     */
    private LockBean mLockBean;
    private RendedRoomBean mRoomBean;
    private DialogResetPw mDialogResetPw;
    private BleWaitDialog mBleWaitDialog;
    /**
     * Request code for the system enable-Bluetooth prompt, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;
    /**
     * Password typed into the reset dialog; onResetPassWord sends it to the lock, and
     * onResetSuccess saves it to the server.
     */
    private String strpw;
    private int doAction = 0;//当前要执行的蓝牙操作,取值为 OPEN_DOOR / RESET_PW 等
    /**
     * End date from the last loaded lock record; a user password reset is refused while this is
     * null or empty.
     */
    private String endTiem = "";

    private boolean haveNotify = false;  //设备于BleOperatingListener接口通知数据时值为True

    private static final int OPEN_DOOR = 1001;  //开门

    private static final int RESET_PW = 1002;   //重置密码

    private static final int SET_TIME = 1003;   //设置时间

    private static final int GET_TIME = 1004;   //获取时间


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared BLE manager and helper so the connection does not outlive this
        // screen, and stops the resend loop.
        mDownTimer.cancel();
        BleManager.getInstance().destroy();
        BleHelper.close();
    }

    @Override
    public void onFinishBack() {
        finish();
    }

    /**
     * Dialogs must exist before initEvent attaches their listeners, and house_id must be read
     * before loadData uses it.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_entGud);
        mBleWaitDialog = new BleWaitDialog(this);
        mDialogResetPw = new DialogResetPw(this);
        house_id = getIntent().getStringExtra("house_id");
        loadData();
        initEvent();
        //初始化蓝牙
        RxPermissions rxPermissions = new RxPermissions(this);
        // Bluetooth LE scanning needs coarse location; a refusal skips only initBle, while the
        // status listener and the timer are still set up below.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted){
                            initBle();
                        }else {
                            showTxt("无相关权限");
                        }
                    }
                });
        // The listener is registered now, before any search, so callbacks from the first
        // connection reach this screen.
        bleStatusListener();

        //倒计时
        countDowm();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_entrance_guard1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reset_pw:
                // Recorded before the dialog opens, so onNotifySuccess and the resend timer send
                // RESET_PW if a connection has to be made first.
                doAction = RESET_PW;
                mDialogResetPw.show();
                break;


            case R.id.bluetooth_open_door:
                // Without the lock data (not loaded yet, or refused) there is no lock to look for.
                if (mLockBean == null) {
                    showTxt("未获取到门锁信息");
                    break;
                }
                // A null lock id is searched for as an empty string.
                String lockId  = mLockBean.getLock_id() == null?"":mLockBean.getLock_id();

                // A null device means no connected lock: search first, and onNotifySuccess later
                // sends doAction; with a device, the command goes out directly.
                if (BleHelper.getInstance(this).getBleDevice() == null ){
                    mBleWaitDialog.show();
                    mBleWaitDialog.setTexValue("连接中...");
                    doAction = OPEN_DOOR;
                    BleHelper.getInstance(this).searchDevice(lockId);
                }else {
                    // Cleared so the resend timer treats the reply to this new command as still
                    // pending.
                    haveNotify = false;
                    mBleWaitDialog.show();
                    mBleWaitDialog.setTexValue("开门中...");
                    BleHelper.getInstance(this).doAction(OPEN_DOOR);
                }
                break;
            case R.id.notes:
                Intent intent = new Intent();
                intent.setClass(this,EmpowerActivity.class);
                intent.putExtra("house_id",house_id);
                startActivity(intent);
                break;
            case R.id.menjin:
                startActivity(AddguardListActivity.newIntent(this,house_id));
                break;
            default:
                break;
        }
    }


    /**
     * A null bean leaves the view unchanged. The password row is hidden for a null or empty pwd,
     * but tvPassword is masked whenever pwd is non-null.
     */
    public void updateView(LockBean lockBean){
        if (lockBean != null){
            String lokcNum = lockBean.getLock_no();
            if (!TextUtils.isEmpty(lokcNum)){
                // Only a non-empty lock number replaces the address code held in BleHelper.
                BleHelper.getInstance(this).setAddressCode(lokcNum);
            }

            endTiem = lockBean.getEnddate();
            String strPw = lockBean.getPwd();
            if (strPw == null || TextUtils.isEmpty(strPw)){
                passwordLy.setVisibility(View.INVISIBLE);
            }else {
                passwordLy.setVisibility(View.VISIBLE);
            }
            tvPassword.setText(lockBean.getPwd() == null?"":"******");
            tvEndDate.setText("有效日期至: "+ endTiem);
            tvRoom.setText("房间: "+ lockBean.getName());
            tvLandlord.setText("房东: "+ lockBean.getCname());
        }
    }

    public void initEvent() {
        resetPw.setOnClickListener(this);
        bluetoothOpenDoor.setOnClickListener(this);
        notes.setOnClickListener(this);
        menjin.setOnClickListener(this);
        // Runs when the user confirms a password in the reset dialog; strpw is kept even if the
        // checks below return early.
        mDialogResetPw.setDialogOnListener(new DialogResetPw.DialogOnListener() {

            @Override
            public void onSelect(String pw) {
                strpw = pw;
                if (mLockBean == null) {
                    showTxt("未获取到门锁信息");
                    return;
                }
                String lockId  = mLockBean.getLock_id() == null?"":mLockBean.getLock_id();
                if (strpw == null || TextUtils.isEmpty(strpw)){
                    showTxt("密码不能为空");
                    return;
                }
                // Same choice as open-door: search by lock id if no device is held, else send
                // RESET_PW now; doAction was set to RESET_PW when the dialog opened.
                if (BleHelper.getInstance(EntranceGuard1Activity.this).getBleDevice() == null){
                    mBleWaitDialog.show();
                    mBleWaitDialog.setTexValue("连接中...");
                    BleHelper.getInstance(EntranceGuard1Activity.this).searchDevice(lockId);
                }else {
                    haveNotify = false;
                    mBleWaitDialog.show();
                    mBleWaitDialog.setTexValue("重置密码中...");
                    BleHelper.getInstance(EntranceGuard1Activity.this).doAction(RESET_PW);
                }


            }

            @Override
            public void onScance() {

            }
        });
        // Cancel drops the device so the next tap searches again; setting haveNotify true stops
        // the resend timer at its next finish.
        mBleWaitDialog.setOnCancelListener(new BleWaitDialog.CancelListener() {
            @Override
            public void onCancel() {
                haveNotify = true;//防止后期收到设备返回的信息不在处理
                //断开蓝牙服务
                BleManager.getInstance().disconnectAllDevice();
                BleHelper.getInstance(EntranceGuard1Activity.this).setBleDevice(null);
                BleManager.getInstance().destroy();
                mBleWaitDialog.dismiss();
                showTxt("如果开门失败，请唤醒门锁重试");
            }

            // Help fully unhooks this screen from BleHelper, clearing the listener and the device,
            // before moving to the help flow with mRoomBean.
            @Override
            public void onHelp() {
                //断开蓝牙服务
                BleManager.getInstance().destroy();
                BleHelper.getInstance(EntranceGuard1Activity.this).setBleStatusListener(null);
                BleHelper.getInstance(EntranceGuard1Activity.this).setBleDevice(null);

                //跳转开门帮助页面
                startActivity(OpenHelpStepOneActivity.newIntent(EntranceGuard1Activity.this,mRoomBean));
                finish();
            }

            @Override
            public void onTimeFinish() {

            }
        });

        // Checking shows the plain password from mLockBean; unchecking masks it again.
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck){
                    tvPassword.setText(mLockBean.getPwd());
                }else {
                    tvPassword.setText("******");
                }

            }
        });
    }

    /**
     * With BLE support but Bluetooth off, the system prompt is opened; with it already on, nothing
     * happens here.
     */
    private void initBle(){
        if (BleManager.getInstance().isSupportBle()){
            if (!BleManager.getInstance().isBlueEnable()) {
                Intent requestBluetoothOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                //参数REQUEST_CODE_BLUETOOTH_ON的值为自定义
                startActivityForResult(requestBluetoothOn, REQUEST_CODE_BLUETOOTH_ON);
            }
        }else {
            showTxt("手机不支持蓝牙4.0");
        }
    }


    /**
     * Each branch of the switch returns without acting, so the outcome of the Bluetooth prompt
     * does not change this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                break;
            case REQUEST_CODE_BLUETOOTH_ON:
                break;
            default:
                break;
        }
    }

    /**
     * Saves the new password for this house on the server, then reloads lock data so mLockBean and
     * tvPassword show it.
     */
    public void savePw(String pwd) {
        LogPlus.e("进入保存密码");
        Map<String ,Object> urlParm = new HashMap<>();
        urlParm.put("hid",house_id);
        urlParm.put("pwd",pwd);

        mApiImp.httpPost("api/mj_savepass", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                LogPlus.e("code = " + result.getCode()+" meg = "+result.getMsg());
                // The password reload happens only when isRequestNetSuccess accepts the reply.
                if(isRequestNetSuccess(result)){
                    loadData();
                }
            }
        });
        LogPlus.e("进入保存密码2");

    }

    /**
     * Logs a door opening for this house and the logged-in user; the reply is not used.
     */
    public void setRecord() {
        Map<String ,Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "set_open_record");
        urlParm.put("house_id",house_id);
        urlParm.put("user_id", LocalFile.getUserInfo().getId());

        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>(false) {
            @Override
            public void requestSuccess(UrlBase result) {

            }
        });
    }

    /**
     * Example: house_id "12" posts api_name=mj_housestatus, hid=12; an empty id shows a message
     * and sends nothing.
     */
    private void loadData() {
        if (TextUtils.isEmpty(house_id)){
            showTxt(this ,"房间id不能为空");
        }else {
            LogPlus.e("house_id = " + house_id);
            Map<String ,Object> urlParm = new HashMap<>();
            urlParm.put("api_name", "mj_housestatus");
            urlParm.put("hid",house_id);

            mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<HttpResult<LockBean>>() {
                @Override
                public void requestSuccess(HttpResult<LockBean> result) {
                    // Only code "1" replaces mLockBean and refreshes the view; any other code
                    // shows the server message and keeps the old bean.
                    if (result.getCode().equals("1")){
                        mLockBean = result.getData();
                        updateView(mLockBean);
                    }else {
                        showTxt(result.getMsg());
                    }
                }
            });
        }

    }

    /**
     * True while the server's stored password is being written to the lock after a door open or
     * time set; onResetPassWord and onResetSuccess branch on it.
     */
    private boolean isTongBuPw = false;



    /**
     * Besides hiding the wait dialog, this tears down the BleManager, so the next command must
     * connect again.
     */
    private void dismissWaitDlg() {
        if (mBleWaitDialog != null) {
            mBleWaitDialog.dismiss();
            BleManager.getInstance().destroy();
        }
    }

    private String house_id;

    /**
     * Built in init by countDowm but first started only in onNotifySuccess; onDestroy cancels it.
     */
    CountDownTimer mDownTimer;

    /**
     * A 2000 ms timer with a 1000 ms tick that does nothing; each finish resends the current
     * doAction and restarts itself, so commands repeat about every two seconds until haveNotify
     * becomes true.
     */
    private void countDowm() {
        mDownTimer = new CountDownTimer(2000,1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (!haveNotify) {
                    BleHelper.getInstance(EntranceGuard1Activity.this).doAction(doAction);
                    mDownTimer.start();
                }
            }
        };
    }

    private void bleStatusListener() {
        BleHelper.getInstance(this).setBleStatusListener(new BleOperatingListener() {
            @Override
            public void onNotifySuccess() {
                if(mBleWaitDialog != null) {
                    if (doAction == OPEN_DOOR) {
                        mBleWaitDialog.setTexValue("开门中...");
                    } else if (doAction == RESET_PW) {
                        mBleWaitDialog.setTexValue("重置密码中...");
                    }
                }
                BleHelper.getInstance(EntranceGuard1Activity.this).doAction(doAction);
                mDownTimer.start();
                // Reset after the send so a late reply to an earlier command does not stop this
                // resend loop.
                haveNotify = false;
            }

            // After a door opens, the visit is logged and a RESET_PW starts so the server's
            // password is written to the lock.
            @Override
            public void onOpenDoorSuccess() {
                mBleWaitDialog.dismiss();
                showTxt("开门成功");
                setRecord();

                isTongBuPw = true;
                BleHelper.getInstance(EntranceGuard1Activity.this).doAction(RESET_PW);
            }

            // Setting haveNotify ends the resend loop; a later reply from the lock is then ignored
            // by the timer.
            @Override
            public void onSendDatasFailure() {
                mBleWaitDialog.dismiss();
                haveNotify = true;//未接受到设备返回的信息直接走失败,防止后期接到设备返回处理
                showTxt("操作失败");
            }

            @Override
            public void onGetNumSuccess(String num) {
            }

            @Override
            public void onSetNumSuccess() {
            }

            // dismissWaitDlg also destroys the BleManager, so the user must tap again to
            // reconnect.
            @Override
            public void onNotifyFailure() {
                //蓝牙服务notify失败 dismiss
                dismissWaitDlg();
                showTxt("蓝牙连接失败，请重新连接");
            }

            // random is a value from the lock that setManagerPw sends back with an end date and
            // password; sync mode uses the server's values, user mode uses endTiem and strpw.
            @Override
            public void onResetPassWord(String random) {
                super.onResetPassWord(random);
                if (isTongBuPw){
                    // With no stored password there is nothing to sync, so the flag is cleared and
                    // no password is sent.
                    if (mLockBean.getPwd() == null || TextUtils.isEmpty(mLockBean.getPwd())){
                        isTongBuPw = false;
                    }else {
                        BleHelper.getInstance(EntranceGuard1Activity.this).setManagerPw(random,mLockBean.getEnddate(),mLockBean.getPwd());
                    }
                }else {
                    if (TextUtils.isEmpty(strpw)){
                        showTxt("密码不能为空");
                        return;
                    }
                    if (endTiem == null || TextUtils.isEmpty(endTiem)){
                        showTxt("有效时间有误无法设置密码，请联系房东");
                        return;
                    }
                    BleHelper.getInstance(EntranceGuard1Activity.this).setManagerPw(random,endTiem,strpw);
                }

            }

            // In sync mode only the flag is cleared; for a user reset the wait dialog closes and
            // strpw is saved to the server, which then reloads the lock data.
            @Override
            public void onResetSuccess() {
                super.onResetSuccess();
                if (isTongBuPw){
                    isTongBuPw = false;
                }else {
                    mBleWaitDialog.dismiss();
                    savePw(strpw);
                    showTxt("密码设置成功");
                }

            }

            // After the lock's time is set, a password sync starts only when the lock record has
            // both a password and an end date.
            @Override
            public void onSettimeSuccess() {
                if (TextUtils.isEmpty(mLockBean.getPwd()) || TextUtils.isEmpty(mLockBean.getEnddate())){
                }else{
                    isTongBuPw = true;
                    BleHelper.getInstance(EntranceGuard1Activity.this).doAction(RESET_PW);
                }

            }

            // Any data from the lock counts as an answer and stops the resend timer at its next
            // finish.
            @Override
            public void onHaveNotifyData(String data) {
                haveNotify = true;
            }
        });
    }
}

/*
 * Runs the second door-help screen: a tap on the open row shows a restore dialog and starts a BLE
 * exchange through the BleHelper instance from getInstance, which reports back through the
 * listener set in bleStatusListener. A 2-second CountDownTimer drives retries and moves
 * mCurrentAction from 1005 to 1006 to 1001. The listener callbacks restart the sequence at 1001 or
 * end it by sending 1003. mCurrentAction, haveData and count are shared by the click handler, the
 * timer and the callbacks. init must build the timer in countDown before any tap, because the
 * click handler and the callbacks call start on mCountTimer.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.appinterface.BleOperatingListener;
import com.ralvefen.houserent.client.entity.bean.RendedRoomBean;
import com.ralvefen.houserent.client.view.helper.BleHelper;
import com.ralvefen.houserent.client.view.widget.RestoreDoorDialog;

public class OpenHelpStepTwoActivity extends AppActivity {
    @InjectView(R.id.img_gif)
    ImageView mImgGif;
    /**
     * Holds the image's frame animation; the cast in init only works if animation_list is an
     * animation-list drawable.
     */
    private AnimationDrawable animationDrawable;

    @InjectView(R.id.middle_item)
    TextView mMiddleItem;
    @InjectView(R.id.open_ly)
    LinearLayout mOpenLy;

    /**
     * Created in init; the click handler and the BLE callbacks change its status text.
     */
    private RestoreDoorDialog mDoorDialog;

    /**
     * Room from the intent; its lock number sets the BLE address code, and its lock id is the
     * search key when no device is connected.
     */
    private RendedRoomBean mRendedRoom;

    /**
     * A single timer reused for every retry: each onFinish branch that keeps the sequence going
     * calls start again on this same instance.
     */
    private CountDownTimer mCountTimer;
    /**
     * Set true by the dialog's finish listener and by any notify data. While it is true, a timer
     * finish in 1001 stops retrying, and in 1005 or 1006 it stops unless count has reached 3.
     */
    private boolean haveData = false;
    /**
     * -1 until the first tap; a timer finish while it is still -1 matches no case, so the timer
     * simply stops.
     */
    private int mCurrentAction = -1;
    /**
     * Attempts made in the current 1005 or 1006 phase; reaching 3 triggers the switch to the next
     * action.
     */
    private int count = 0;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The retries end with the screen, and the shared helper lets go of it.
        mCountTimer.cancel();
        BleHelper.getInstance(this).setBleStatusListener(null);
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_open_help_step_two;
    }


    public static Intent newIntent(Activity fromActivity, RendedRoomBean bean) {
        Intent intent = new Intent(fromActivity, OpenHelpStepTwoActivity.class);
        // Stored under the key "bean", which init reads back.
        intent.putExtra("bean", (Parcelable) bean);
        return intent;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.kaimenbangzhu);
        mDoorDialog = new RestoreDoorDialog(OpenHelpStepTwoActivity.this);
        // start below plays the frames of the drawable set here.
        mImgGif.setImageResource(R.drawable.animation_list);
        animationDrawable = (AnimationDrawable) mImgGif.getDrawable();
        animationDrawable.start();

        // If the extra is missing this is null, and the getLock_no call at the end of init throws.
        mRendedRoom = (RendedRoomBean) getIntent().getSerializableExtra("bean");
        initEvent();
        // Only builds the timer. A tap with a device connected, the BLE callbacks and the retry
        // loop start it.
        countDown();
        bleStatusListener();
        // The address code comes from getLock_no, while a tap searches by getLock_id; both come
        // from the same room bean.
        BleHelper.getInstance(OpenHelpStepTwoActivity.this).setAddressCode(mRendedRoom.getLock_no());
    }

    public void initEvent() {
        mOpenLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener passed to show sets haveData when the dialog finishes. Later timer
                // finishes then stop resending, except the count-3 switches in 1005 and 1006.
                mDoorDialog.show(new RestoreDoorDialog.DialogOnListener() {
                    @Override
                    public void onFinish() {
                        haveData = true;
                    }
                });
                // Every tap restarts from action 1005 with a cleared flag and a zero attempt
                // count, whatever state an earlier sequence was in.
                mCurrentAction = 1005;
                haveData = false;
                count = 0;
                // With no device, search by lock id. onNotifySuccess then sends the action and
                // arms the timer. Otherwise send the action and arm the timer right away.
                if(BleHelper.getInstance(OpenHelpStepTwoActivity.this).getBleDevice() == null){
                    mDoorDialog.setTvStatus("连接中...");
                    BleHelper.getInstance(OpenHelpStepTwoActivity.this).searchDevice(mRendedRoom.getLock_id());
                }else{
                    mDoorDialog.setTvStatus("修复中...");
                    BleHelper.getInstance(OpenHelpStepTwoActivity.this).doAction(mCurrentAction);
                    mCountTimer.start();
                }
            }
        });
    }

    // Retries the current BLE action every 2 seconds until data arrives, switching actions after 3 attempts
    private void countDown() {
        // onFinish runs 2 seconds after each start; onTick does nothing. Trace from a tap with a
        // device connected: 1005 is sent at 0 s and resent at 2, 4 and 6 s as count goes 1, 2, 3.
        // At 8 s the phase switches to 1006 and calls setDeviceNum, and calls it again at 10, 12
        // and 14 s. At 16 s it sends 1001, then repeats 1001 every 2 s until haveData is set,
        // unless a callback changes the action first.
        mCountTimer = new CountDownTimer(2 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                switch (mCurrentAction) {
                    case 1001:
                        // Unlike 1005 and 1006, this branch has no attempt cap; it stops only once
                        // haveData is true.
                        if (!haveData) {
                            mCountTimer.start();
                            BleHelper.getInstance(OpenHelpStepTwoActivity.this).doAction(mCurrentAction);
                        }
                        break;
                    case 1005:
                        // With data and fewer than 3 attempts, neither branch runs, so the timer
                        // is not restarted and retries end.
                        if (!haveData && count < 3) {
                            mCountTimer.start();
                            ++count;
                            BleHelper.getInstance(OpenHelpStepTwoActivity.this).doAction(mCurrentAction);
                        } else if (count >= 3) {
                            mCountTimer.start();
                            mCurrentAction = 1006;
                            count = 0;
                            // The 1006 phase calls setDeviceNum instead of doAction in both of its
                            // branches.
                            BleHelper.getInstance(OpenHelpStepTwoActivity.this).setDeviceNum("");
                        }
                        break;
                    case 1006:
                        if (!haveData && count < 3) {
                            mCountTimer.start();
                            ++count;
                            BleHelper.getInstance(OpenHelpStepTwoActivity.this).setDeviceNum("");
                        } else if (count >= 3) {
                            mCountTimer.start();
                            mCurrentAction = 1001;
                            BleHelper.getInstance(OpenHelpStepTwoActivity.this).doAction(mCurrentAction);
                        }
                        break;


                }
            }
        };
    }

    private void bleStatusListener() {
        // Replaces any listener the helper held before; onDestroy clears it again.
        BleHelper.getInstance(OpenHelpStepTwoActivity.this).setBleStatusListener(new BleOperatingListener() {
            @Override
            public void onNotifySuccess() {
                mDoorDialog.setTvStatus("修复中...");
                BleHelper.getInstance(OpenHelpStepTwoActivity.this).doAction(mCurrentAction);
                mCountTimer.start();
            }

            @Override
            public void onHaveNotifyData(String data) {
                haveData = true;
            }

            @Override
            public void onSettimeSuccess() {

            }

            @Override
            public void onGetNumSuccess(String num) {
                mCurrentAction = 1001;
                haveData = false;
                count = 0;
                mDoorDialog.setTvStatus("开门中...");
                BleHelper.getInstance(OpenHelpStepTwoActivity.this).doAction(mCurrentAction);
                mCountTimer.start();
            }

            @Override
            public void onSetNumSuccess() {
                mCurrentAction = 1001;
                haveData = false;
                count = 0;
                mDoorDialog.setTvStatus("开门中...");
                BleHelper.getInstance(OpenHelpStepTwoActivity.this).doAction(mCurrentAction);
                mCountTimer.start();
            }

            @Override
            public void onOpenDoorSuccess() {
                mDoorDialog.setTvStatus("修复成功，可以返回进行后续操作");
                mDoorDialog.finshAction();
                BleHelper.getInstance(OpenHelpStepTwoActivity.this).doAction(1003);
            }

            @Override
            public void onResetPassWord(String random) {

            }

            @Override
            public void onResetSuccess() {

            }

            @Override
            public void onSendDatasFailure() {
                // Only the dialog text changes; retries already scheduled on the timer continue.
                mDoorDialog.setTvStatus("修复失败...");
            }

            @Override
            public void onNotifyFailure() {
                mDoorDialog.setTvStatus("连接失败...");
            }
        });
    }

}

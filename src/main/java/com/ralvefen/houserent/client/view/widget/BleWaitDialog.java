/*
 * Waiting dialog with a 30-second countdown. The countdown timer is built in the constructor but
 * only started by show and cancelled by dismiss, so each opening restarts from the full time. When
 * time runs out, the waiting text is swapped for a failure panel and CancelListener.onTimeFinish
 * is called. The cancel and help taps close the dialog and report to the same listener.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.utils.DialogUtil;

public class BleWaitDialog extends Dialog {

    private TextView tvTime,tvCancle;
    private TextView tvValue,tvHelp;
    private CancelListener mListener;
    private CountDownTimer timer;
    private Context mContext;
    private LinearLayout mFailLy;

    public BleWaitDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        setContentView(R.layout.wait_dlg_ble);
        mFailLy = (LinearLayout) findViewById(R.id.fail_ly);
        tvHelp = (TextView) findViewById(R.id.tv_help);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvValue = (TextView) findViewById(R.id.tv_wait_dlg);
        tvTime = (TextView) findViewById(R.id.tv_time);
        setCanceledOnTouchOutside(false);
        initEvent();
        // The timer is only prepared here; nothing counts until show() is called.
        countDown();
        DialogUtil.adjustDialogLayout(this,true,true);
    }

    public void initEvent() {
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, a help tap does not even dismiss the dialog, unlike cancel,
                // which always dismisses.
                if (mListener != null) {
                    dismiss();
                    mListener.onHelp();
                }
            }
        });
    }

    /**
     * Resets the view to the waiting state, since a previous timeout may have left the failure
     * panel visible.
     */
    public void show() {
        super.show();
        tvValue.setVisibility(View.VISIBLE);
        mFailLy.setVisibility(View.GONE);
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * The timer is cancelled so that a later onFinish cannot flip views or call onTimeFinish after
     * the dialog is closed.
     */
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void countDown() {
        // 31 seconds in 1-second ticks. The extra second offsets the minus one applied in onTick.
        timer = new CountDownTimer(31000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick arrives with about 31000 ms left, giving 31000/1000 − 1 = 30.
                // Integer division drops leftover milliseconds, so the value falls toward 0 before
                // onFinish writes the final "0".
                String strTime = millisUntilFinished / 1000 - 1 +"";
                tvTime.setText(mContext.getResources().getString(R.string.daojishidengdai,strTime));
            }

            @Override
            public void onFinish() {
                tvTime.setText(mContext.getResources().getString(R.string.daojishidengdai,"0"));
                tvValue.setVisibility(View.GONE);
                mFailLy.setVisibility(View.VISIBLE);
                if (mListener != null) {
                    mListener.onTimeFinish();
                }
            }
        };
    }

    public void setTexValue(int rid) {
        setTexValue(mContext.getResources().getString(rid));
    }

    public void setTexValue(String value) {
        tvValue.setText(value);
    }

    public void setOnCancelListener(CancelListener listener) {
        mListener = listener;
    }

    public interface CancelListener {
        public void onCancel();
        public void onTimeFinish();
        public void onHelp();
    }
}

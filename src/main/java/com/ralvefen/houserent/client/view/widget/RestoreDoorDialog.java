/*
 * A bottom-anchored dialog with a status line and a countdown that ends by swapping the time text
 * for a back button that closes the dialog. The timer is built once in the constructor and
 * restarted by each show call, which also stores the listener that is told when the countdown
 * ends. finshAction ends it early. Touching outside does not close it.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;

public class RestoreDoorDialog extends Dialog {
    private TextView mTvStatus;
    private TextView mTvTime;
    private TextView mTvBack;
    private Context mContext;
    private CountDownTimer timer;

    public RestoreDoorDialog(Context context) {
        super(context, R.style.DialogNotBg);
        mContext = context;
        setContentView(R.layout.dialog_restore_door);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvBack = (TextView) findViewById(R.id.tv_back);
        setCanceledOnTouchOutside(false);
        countDown();
        initEvent();
    }

    public void initEvent() {
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void countDown() {
        //第一个参数是总的倒计时时间 第二个参数是每隔多少时间会执行 onTick
        timer = new CountDownTimer(31000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String strTime = "" + (millisUntilFinished / 1000 - 1);
                // daojishidengdai is formatted with the seconds text as its single argument.
                mTvTime.setText(mContext.getResources().getString(R.string.daojishidengdai, strTime));
            }

            @Override
            public void onFinish() {
                mTvTime.setText(mContext.getResources().getString(R.string.daojishidengdai, "0"));
                mTvTime.setVisibility(View.GONE);
                mTvBack.setVisibility(View.VISIBLE);
                if (mListener != null)
                    mListener.onFinish();
            }
        };
    }

    public void setTvStatus(String value) {
        mTvStatus.setText("状态：" + value);
    }

    public void finshAction() {
        // Ends the wait at once: stops the countdown, shows the back button and notifies the
        // listener through onFinish.
        timer.cancel();
        timer.onFinish();
        mTvTime.setVisibility(View.GONE);
        mTvBack.setVisibility(View.VISIBLE);
    }

    private DialogOnListener mListener;

    /**
     * Each show resets both views and restarts the timer. cancel first drops pending ticks from an
     * earlier show before start begins again from 31000 ms.
     */
    public void show(DialogOnListener listener) {
        super.show();
        // Replaces any listener given to setDialogOnListener.
        mListener = listener;
        mTvTime.setVisibility(View.VISIBLE);
        mTvBack.setVisibility(View.GONE);
        timer.cancel();
        timer.start();
        // Set after super.show, once the window exists, to keep the dialog at full width along the
        // bottom edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = lp.MATCH_PARENT;
        lp.height = lp.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    public void listener() {

    }

    public interface DialogOnListener {
        void onFinish();
    }

    public void setDialogOnListener(DialogOnListener dialogOnListener) {
        this.mListener = dialogOnListener;
    }
}

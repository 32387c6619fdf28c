/*
 * A dialog that shows an eight-digit temporary password, one digit per box, and a confirm button.
 * The button is enabled only when the checkbox is ticked and the 21-second countdown has reached
 * zero. The constructor inflates the layout, binds views through the generated injector, wires the
 * listeners and builds the timer without starting it. show resets the checkbox, button and digits
 * and starts the timer; dismiss cancels it. setTexValue computes the password from a day count and
 * a four-character lock number and fills the digits.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.utils.CalendarUtils;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.taldavel.libsly.utils.BinHexOctUtils;

public class UrgentOpenDialog extends Dialog {
    @InjectView(R.id.tv_time)
    TextView mTvTime;
    @InjectView(R.id.tv_pw1)
    TextView mTvPw1;
    @InjectView(R.id.tv_pw2)
    TextView mTvPw2;
    @InjectView(R.id.tv_pw3)
    TextView mTvPw3;
    @InjectView(R.id.tv_pw4)
    TextView mTvPw4;
    @InjectView(R.id.tv_pw5)
    TextView mTvPw5;
    @InjectView(R.id.tv_pw6)
    TextView mTvPw6;
    @InjectView(R.id.tv_pw7)
    TextView mTvPw7;
    @InjectView(R.id.tv_pw8)
    TextView mTvPw8;
    @InjectView(R.id.ly_pw)
    LinearLayout mLyPw;
    @InjectView(R.id.tv_hint)
    TextView mTvHint;
    @InjectView(R.id.tv_des)
    TextView mTvDes;
    @InjectView(R.id.cb_sure)
    CheckBox mCbSure;
    @InjectView(R.id.ly_cb)
    LinearLayout mLyCb;
    @InjectView(R.id.tv_sure)
    TextView mTvSure;
    private Context mContext;
    private CountDownTimer timer;
    private SureListener mListener;

    public UrgentOpenDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        setContentView(R.layout.dlg_urgent_open);
        // Must follow setContentView, because the injector searches the dialog's content view.
        ButterKnife.inject(this);
        // Outside touches cancel the dialog, which goes through dismiss and so also cancels the
        // timer.
        setCanceledOnTouchOutside(true);
        initEvent();

        countDown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initEvent() {

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; closing it is left to the listener.
                if (mListener != null) {
                    mListener.onSure();
                }
            }
        });

        mCbSure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking enables the button only if the label already shows the finished text;
                // otherwise onFinish enables it later.
                if (isChecked) {
                    if ("倒计时：0 S".equals(mTvTime.getText().toString())) {
                        mTvSure.setEnabled(true);
                    } else {
                        mTvSure.setEnabled(false);
                    }
                } else {
                    mTvSure.setEnabled(false);
                }
            }
        });
    }

    /**
     * Call setTexValue after this method, because the digits are cleared here.
     */
    public void show(SureListener mListener) {
        super.show();
        this.mListener = mListener;
        // Unticking a ticked box fires the change listener, which also disables the button.
        mCbSure.setChecked(false);
        mTvSure.setEnabled(false);
        mTvPw1.setText("");
        mTvPw2.setText("");
        mTvPw3.setText("");
        mTvPw4.setText("");
        mTvPw5.setText("");
        mTvPw6.setText("");
        mTvPw7.setText("");
        mTvPw8.setText("");
        if (timer!=null){
            // start restarts the countdown from the full 21 seconds on each show.
            timer.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (timer!=null){
            // Cancelling stops further ticks and keeps onFinish from running while the dialog is
            // hidden.
            timer.cancel();
        }
    }

    private void countDown() {

        long sumTime = 21000;
        timer = new CountDownTimer(sumTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are rounded down and reduced by one, so a tick with 20,400 ms left shows
                // 19.
                String strTime = millisUntilFinished / 1000 - 1 + "";
                mTvTime.setText(mContext.getResources().getString(R.string.daojishi, strTime));
            }

            @Override
            public void onFinish() {
                // The final value is set here because ticks can stop before the label reaches
                // zero; the button's state then follows the checkbox.
                mTvTime.setText(mContext.getResources().getString(R.string.daojishi, "0"));
                if (mCbSure.isChecked()) {
                    mTvSure.setEnabled(true);
                } else {
                    mTvSure.setEnabled(false);
                }
            }
        };

    }

    public void setTexValue(String lockNum) {
        // count is the number of days from a fixed start day to the current day, as given by
        // CalendarUtils.getGapCount.
        int count = CalendarUtils.getGapCount("2017-01-01", CalendarUtils.getCurrentDay());
        int bleNum = 0;

        // Only a non-empty, exactly four-character lock number is mapped; any other input leaves
        // bleNum at 0.
        if (!TextUtils.isEmpty(lockNum) && lockNum.length() == 4) {
            char[] mChars = lockNum.toCharArray();
            lockNum = RentApplication.getInstance().getLockNum(String.valueOf(mChars[0])) +
                    RentApplication.getInstance().getLockNum(String.valueOf(mChars[1])) +
                    RentApplication.getInstance().getLockNum(String.valueOf(mChars[2])) +
                    RentApplication.getInstance().getLockNum(String.valueOf(mChars[3]));
            // Each character is mapped through getLockNum and the four results are joined and
            // parsed; parseInt throws if the joined text is not an int.
            bleNum = Integer.parseInt(lockNum);
        }

        int templePw = BinHexOctUtils.createTemporaryPw(count, bleNum);

        LogPlus.e("锁编号 = " + count+"   "+bleNum);

        // 左侧补零到 8 位
        String pw = templePw + "";
        // For example, 12345 has five digits, so three zeros are prepended to give 00012345.
        int padding = 8 - pw.length();
        for (int i = 0; i < padding; i++) {
            pw = 0 + pw;
        }

        LogPlus.e("templePw = " + pw);

        // The padding guarantees at least eight characters, so indices 0 to 7 exist.
        char[] chars = pw.toCharArray();
        mTvPw1.setText(chars[0] + "");
        mTvPw2.setText(chars[1] + "");
        mTvPw3.setText(chars[2] + "");
        mTvPw4.setText(chars[3] + "");
        mTvPw5.setText(chars[4] + "");
        mTvPw6.setText(chars[5] + "");
        mTvPw7.setText(chars[6] + "");
        mTvPw8.setText(chars[7] + "");
    }

    public interface SureListener {
        void onSure();
    }
}

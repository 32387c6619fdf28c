package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;

public class HintDialog extends Dialog {

    private Context mContext;
    private TextView tvTitle;
    private TextView tvDes;
    private Button btnSure;
    private OnSureListener mListener;
    private CheckBox mCheckBox;

    public HintDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_hint);
        btnSure = (Button) findViewById(R.id.sure_bt);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDes = (TextView) findViewById(R.id.tv_des);
        mCheckBox = (CheckBox) findViewById(R.id.cb_check);
        setCanceledOnTouchOutside(false);
        initEvent();
    }

    /**
     * The listener is stored after super.show, so a tap made while the listener is still null does
     * nothing.
     */
    public void show(OnSureListener listener) {
        super.show();
        mListener = listener;
    }

    public void initEvent() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onSure(mCheckBox.isChecked());
            }
        });
    }

    /**
     * Looks up the string through the context given to the constructor and passes it to the String
     * overload, which returns this dialog so calls can be chained.
     */
    public HintDialog setTexTitle(int rid) {
        return setTexTitle(mContext.getResources().getString(rid));
    }

    public HintDialog setTexTitle(String value) {
        tvTitle.setText(value);
        return this;
    }

    public HintDialog setTexDes(int rid) {
        return setTexDes(mContext.getResources().getString(rid));
    }

    public HintDialog setTexDes(String value) {
        tvDes.setText(value);
        return this;
    }

    public interface OnSureListener {
        void onSure(boolean isChecked);
    }
}

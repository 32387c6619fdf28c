/*
 * Confirmation dialog with a title, an optional description and two buttons. The setters return
 * the dialog, so callers can chain the text before calling show(listener). The confirm button
 * dismisses the dialog and then calls the listener, and cancel only dismisses. Touches outside the
 * dialog are ignored.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;

public class ChooseDialog extends Dialog {

    private Button btnCancle,btnSure;
    private TextView tvValue,tvDes;
    private OnSureListener mListener;
    private Context mContext;

    public ChooseDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_choose);
        btnCancle = (Button) findViewById(R.id.cancle_bt);
        btnSure = (Button) findViewById(R.id.sure_bt);
        tvValue = (TextView) findViewById(R.id.tv_title);
        tvDes = (TextView) findViewById(R.id.tv_value);
        setCanceledOnTouchOutside(false);
        initEvent();
    }

    /**
     * The listener is replaced on every show, so a listener from an earlier use is not kept unless
     * it is passed again.
     */
    public void show(OnSureListener listener) {
        super.show();
        mListener = listener;
    }

    public void initEvent() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener sees a closed dialog and may open another
                // one.
                dismiss();
                if (mListener != null) {
                    mListener.onSure();
                }
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Resolves the string resource and delegates, so both overloads behave the same.
     */
    public ChooseDialog setTexValue(int rid) {
        return setTexValue(mContext.getResources().getString(rid));
    }

    public ChooseDialog setTexValue(String value) {
        tvValue.setText(value);
        return this;
    }

    public ChooseDialog setTexDes(int rid) {
        return setTexDes(mContext.getResources().getString(rid));
    }

    /**
     * The description view is made visible only when a value is set.
     */
    public ChooseDialog setTexDes(String value) {
        tvDes.setText(value);
        tvDes.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The left text goes to the cancel button and the right text to the confirm button.
     */
    public ChooseDialog setBtnText(String leftTxt, String rightTxt) {
        btnCancle.setText(leftTxt);
        btnSure.setText(rightTxt);
        return this;
    }

    public void setOnSurelListener(OnSureListener listener) {
        mListener = listener;
    }

    public interface OnSureListener {
        public void onSure();
    }
}

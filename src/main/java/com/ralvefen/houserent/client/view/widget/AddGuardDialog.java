/*
 * Shows a dialog that collects one mobile number. show(listener) opens it with an empty field. The
 * confirm button passes the text to the listener only after isMobile accepts it, and shows a toast
 * otherwise. The cancel button only dismisses, while a successful confirm leaves the dialog open,
 * so the listener decides when to close it.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvefen.houserent.client.R;

public class AddGuardDialog extends Dialog {

    private Button btnCancle;
    private Button btnSure;
    private EditText etValue;
    private OnSureListener mListener;
    private Context mContext;

    public AddGuardDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_add_guard);
        btnCancle = (Button) findViewById(R.id.cancle_bt);
        btnSure = (Button) findViewById(R.id.sure_bt);
        etValue = (EditText) findViewById(R.id.et_value);
        setCanceledOnTouchOutside(false);
        initEvent();
    }

    /**
     * The listener is stored after showing and the field is cleared, so each opening starts blank
     * and replaces any listener set earlier through setOnSurelListener.
     */
    public void show(OnSureListener listener) {
        super.show();
        mListener = listener;
        etValue.setText("");
    }

    public void initEvent() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing, not even validation.
                if (mListener != null) {
                    String value = etValue.getText().toString();
                    if (!isMobile(value)) {
                        Toast.makeText(mContext,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                    } else {
                        mListener.onSure(value);
                    }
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
     * Accepts exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits.
     * matches() requires the whole string to fit, so 13812345678 passes while 12812345678 or a
     * 12-digit string fails. Null or empty input returns false without running the regex.
     */
    public static boolean isMobile(String mobile) {
        String REGEX_MOBILE = "[1][34578]\\d{9}";
        return TextUtils.isEmpty(mobile) ? false : mobile.matches(REGEX_MOBILE);
    }

    public void setOnSurelListener(OnSureListener listener) {
        mListener = listener;
    }

    public interface OnSureListener {
        public void onSure(String mobile);
    }
}

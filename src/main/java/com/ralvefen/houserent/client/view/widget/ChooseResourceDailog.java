/*
 * Dialog offering two choices. Each tap dismisses the dialog and then calls the matching
 * OnListener method, onLive or onCommerce. It cannot be closed by touching outside it.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.utils.DialogUtil;

public class ChooseResourceDailog extends Dialog {

    private TextView tvLive,tvCommerce;
    private OnListener mListener;
    private Context mContext;

    public ChooseResourceDailog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_choose_resource);
        tvLive = (TextView) findViewById(R.id.tv_live);
        tvCommerce = (TextView) findViewById(R.id.tv_commerce);
        setCanceledOnTouchOutside(false);
        initEvent();
        DialogUtil.adjustDialogLayout(this,true,true);
    }

    public void initEvent() {
        tvLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens even when no listener is set, so a tap always closes the
                // dialog.
                dismiss();
                if (mListener != null) {
                    mListener.onLive();
                }
            }
        });
        tvCommerce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onCommerce();
                }
            }
        });
    }

    public void setTexValue(int rid) {
        setTexValue(mContext.getResources().getString(rid));
    }

    public void setTexValue(String value) {
    }

    /**
     * Only one listener is held, and a later call replaces it.
     */
    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    public interface OnListener {
        public void onLive();
        public void onCommerce();
    }
}

/*
 * A square waiting dialog with one message line, sized to a third of the screen width, that closes
 * on a touch outside.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;
import com.taldavel.libsly.utils.ScreenUtils;

public class LoaddingDialog extends Dialog {
    private TextView mTvDes;

    public LoaddingDialog(@NonNull Context context) {
        super(context, R.style.dialog_2);
        init(context);
    }

    public void init(Context context){
        setContentView(R.layout.wait_dlg);
        // Example: a screen width of 1080 gives (int) 356.4 = 356, so the window is 356 by 356.
        int dialogSize = (int) (ScreenUtils.getScreenWidth(context) * 0.33);
        getWindow().setLayout(dialogSize, dialogSize);
        setCanceledOnTouchOutside(true);
        mTvDes = (TextView) findViewById(R.id.tv_wait_dlg);
    }

    public void setMessage(String message){
        mTvDes.setText(message);
    }
}

/*
 * A bottom-anchored dialog with two share images that reports the choice to a listener as a code:
 * 1 for the first image and 2 for the second. Views and handlers are set up in onCreate, which
 * runs when the dialog is first shown. show then stores the listener and lays out the window.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralvefen.houserent.client.R;

public class ShareDialog extends Dialog {

    private ImageView mImgWechat;
    private ImageView mImgFriend;

    private DialogOnListener dialogOnListener;

    public ShareDialog(Context context) {
        super(context, R.style.MyDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_share);
        mImgWechat = (ImageView) findViewById(R.id.img_wechat);
        mImgFriend = (ImageView) findViewById(R.id.img_friend);
        listener();
    }

    public void show(DialogOnListener dialogOnListener) {
        super.show();
        this.dialogOnListener = dialogOnListener;
        // Applied after super.show, when the window exists: bottom gravity, full width, content
        // height and no decor padding.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = lp.MATCH_PARENT;
        lp.height = lp.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    public void listener() {
        mImgWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check means a tap made before any listener is set does nothing.
                if (dialogOnListener != null)
                    dialogOnListener.onShare(1);
            }
        });
        mImgFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOnListener != null)
                    dialogOnListener.onShare(2);
            }
        });
    }

    public interface DialogOnListener {
        void onShare(int type);
    }

    public void setDialogOnListener(DialogOnListener dialogOnListener) {
        this.dialogOnListener = dialogOnListener;
    }
}

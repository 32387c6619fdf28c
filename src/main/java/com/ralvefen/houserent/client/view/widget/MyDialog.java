/*
 * A bottom-anchored dialog with three text rows. HEAD or SEX sets fixed labels on the first two
 * rows, and any other type leaves the layout's own text. Views and handlers are set up in
 * onCreate, which runs when the dialog is first shown. The first two rows report to the registered
 * listener, and the last row closes the dialog.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;

public class MyDialog extends Dialog {
    public static final int HEAD = 1001;
    public static final int SEX = 1002;
    TextView firstItem;
    TextView middleItem;
    TextView lastItem;

    DialogOnListener dialogOnListener;
    Context context;

    int updateType = HEAD;

    public MyDialog(Context context, int type) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.updateType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_view);
        firstItem = (TextView) findViewById(R.id.first_item);
        middleItem = (TextView) findViewById(R.id.middle_item);
        lastItem = (TextView) findViewById(R.id.last_item);
        if (updateType == HEAD)
            initHead();
        else if (updateType == SEX)
            initSex();
        // The first two row handlers call the listener without a null check, so
        // setDialogOnListener must be called before those rows are tapped.
        listener();
    }

    public void initHead() {
        firstItem.setText("拍照");
        middleItem.setText("从相片选择");
    }

    public void initSex() {
        firstItem.setText("男");
        middleItem.setText("女");
    }

    /**
     * Changes the window attributes after super.show, once the window exists. It sets bottom
     * gravity, full width and content height, and removes the decor padding so the rows reach the
     * screen edges.
     */
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = lp.MATCH_PARENT;
        lp.height = lp.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    public void listener() {
        firstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOnListener.FirstItem();
            }
        });
        middleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOnListener.MiddleItem();
            }
        });
        lastItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row only closes the dialog; the listener is not called.
                MyDialog.super.dismiss();
            }
        });
    }

    public interface DialogOnListener {
        void FirstItem();

        void MiddleItem();
    }

    public void setDialogOnListener(DialogOnListener dialogOnListener) {
        this.dialogOnListener = dialogOnListener;
    }
}

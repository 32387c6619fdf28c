/*
 * A dialog anchored to the bottom of the screen that collects a six-place password through
 * SixPwdView and passes it to a DialogOnListener on confirm. ButterKnife binds the views in
 * onCreate, and listener() then wires up the buttons and the input. The value is stored in sixPw
 * when SixPwdView reports completion, and the confirm button sends that stored value on. Cancel
 * closes the dialog and empties the input.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.utils.LogPlus;

public class DialogResetPw extends Dialog {

    @InjectView(R.id.six_pw)
    SixPwdView mSixPw;
    @InjectView(R.id.btn_cancle)
    Button mBtnCancle;
    @InjectView(R.id.btn_sure)
    Button mBtnSure;
    public String sixPw;
    DialogOnListener dialogOnListener;
    Context context;

    public DialogResetPw(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reset_pw);
        // Injection has to follow setContentView, because the views are looked up in the dialog's
        // content. listener() needs the bound fields.
        ButterKnife.inject(this);
        listener();
    }

    public void setText(String text) {

    }

    @Override
    public void show() {
        super.show();
        /**
         * 设置宽度全屏，要设置在show的后面
         */
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Pins the dialog to the bottom edge at full width. Clearing the decor view's padding lets
        // the content reach both screen edges.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public void listener() {
        mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls Dialog.dismiss directly, then clears the text and focus so the next
                // showing starts blank.
                DialogResetPw.super.dismiss();
                mSixPw.clear_edit();
                mSixPw.clear_focuse();
            }
        });
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks confirming with no input. Otherwise it sends the value last reported by
                // onInputComplete, and the dialog stays open.
                if (mSixPw.isEmpty()){
                    Toast.makeText(context, "请输入六位密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                dialogOnListener.onSelect(sixPw);
            }
        });
        mSixPw.setListener(new SixPwdView.SixPwdListener() {
            @Override
            public void onInputComplete(String passWord) {
                // The value is only stored here; the listener receives it when confirm is pressed.
                // The log masks it.
                sixPw=passWord;
                LogPlus.e("sixPw = ******");
            }
        });
    }


    public void setSixPw(String value){
        mSixPw.setPw(value);
    }

    public interface DialogOnListener {

        void onSelect(String items);

        void onScance();
    }

    public void setDialogOnListener(DialogOnListener dialogOnListener) {
        this.dialogOnListener = dialogOnListener;
    }

}

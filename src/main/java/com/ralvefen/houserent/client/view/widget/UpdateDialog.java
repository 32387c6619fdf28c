/*
 * A dialog with a title, an HTML-formatted description and one button. Pressing the button
 * dismisses the dialog and then calls the registered OnSureListener. The listener comes from show
 * or setOnSurelListener, whichever was called last. The text setters return the dialog, so they
 * can be chained before show.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;

public class UpdateDialog extends Dialog{

    private Context mContext;
    private TextView tvTitel;
    private TextView tvValue;
    private Button btnUpdate;
    private OnSureListener mListener;

    public UpdateDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_update);
        btnUpdate = (Button) findViewById(R.id.update_bt);
        tvTitel = (TextView) findViewById(R.id.tv_title);
        tvValue = (TextView) findViewById(R.id.tv_des);
        setCanceledOnTouchOutside(false);  // 点击外部不可取消
        initEvent();
    }

    /**
     * The listener is stored after the dialog is shown and replaces any earlier one; null makes
     * the button only dismiss.
     */
    public void show(OnSureListener listener) {
        super.show();
        mListener = listener;
    }

    public void initEvent(){
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs after the dialog has closed.
                dismiss();
                if (mListener != null) {
                    mListener.onSure();
                }
            }
        });
    }

    /**
     * The int overloads look up a string resource through the context and delegate to the String
     * versions.
     */
    public UpdateDialog setTexTitle(int rid){
        return setTexTitle(mContext.getResources().getString(rid));
    }

    public UpdateDialog setTexTitle(String title){
        tvTitel.setText(title);
        return this;
    }

    public UpdateDialog setTexValue(int rid){
        return setTexValue(mContext.getResources().getString(rid));
    }

    public UpdateDialog setTexValue(String value){
        // The value is parsed as HTML, so tags are rendered rather than shown as text.
        tvValue.setText(Html.fromHtml(value));
        return this;
    }

    public void setOnSurelListener(OnSureListener listener){
        mListener=listener;
    }

    public interface OnSureListener {
        void onSure();
    }
}

/*
 * A dialog with a title, an input field and confirm and cancel buttons that returns the typed text
 * through OnSureListener. The constructor sets the layout and wires the buttons, so the setters
 * work before show(). show(OnSureListener) replaces the listener and clears the field each time
 * the dialog opens. Confirm closes the dialog first and then reports the text.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;

public class EditTextDialog extends Dialog{
	private TextView tvValue;
	private EditText mEtDes;
	private Button btnCancle;
	private Button btnSure;
	private Context mContext;
	private OnSureListener mListener;

	public EditTextDialog(Context context) {
		super(context, R.style.CommonDialogStyle);
		mContext = context;
		setContentView(R.layout.dialog_edittext);
		btnCancle = (Button) findViewById(R.id.cancle_bt);
		btnSure = (Button) findViewById(R.id.sure_bt);
		tvValue = (TextView) findViewById(R.id.tv_title);
		mEtDes = (EditText) findViewById(R.id.et_des);
		// Touches outside leave the dialog open.
		setCanceledOnTouchOutside(false);
		initEvent();
	}


	public void show(OnSureListener lsn) {
		super.show();
		mListener=lsn;
		// Clears text typed during an earlier showing. The hint stays.
		mEtDes.setText(null);
	}
	
	public void initEvent() {
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (null != mListener) {
					// Empty input arrives as an empty string, never null, because
					// getText().toString() is used.
					mListener.onSure(mEtDes.getText().toString());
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
	
	public EditTextDialog setTexValue(int rid) {
		return setTexValue(mContext.getResources().getString(rid));
	}
	
	public EditTextDialog setTexValue(String str) {
		tvValue.setText(str);
		return this;
	}
	
	public EditTextDialog setTexHine(int rid) {
		return setTexHine(mContext.getResources().getString(rid));
	}
	public EditTextDialog setTexHine(String str) {
		mEtDes.setHint(str);
		return this;
	}
	
	/**
	 * Has the same effect as passing a listener to show(), which replaces whatever is set here.
	 */
	public void setOnSurelListener(OnSureListener lsn) {
		mListener=lsn;
	}
	
	public interface OnSureListener {
		void onSure(String value);
	}
}

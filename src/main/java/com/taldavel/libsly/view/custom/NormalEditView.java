package com.taldavel.libsly.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavel.libsly.R;

/**
 * Compound LinearLayout that pairs a label TextView with an EditText, both inflated from
 * view_normal_edit. Each constructor leads into init, which reads the name, flag and hint text
 * from the NormalShowView attributes in XML and applies whichever of them are present. Callers
 * then read or replace the editable text, and move focus to it, through the public methods.
 */
public class NormalEditView extends LinearLayout {

    TextView tv_name;
    EditText tv_flag;

    public NormalEditView(Context context) {
        this(context, null);
    }

    public NormalEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View v = inflate(context, R.layout.view_normal_edit, this);

        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_flag = (EditText) v.findViewById(R.id.tv_flag);
        // Attributes come from the NormalShowView styleable set, so the XML uses normal_name,
        // normal_flag and normal_hint.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NormalShowView);

        CharSequence txtName = a
                .getText(R.styleable.NormalShowView_normal_name);
        CharSequence txtFlag = a
                .getText(R.styleable.NormalShowView_normal_flag);
        CharSequence txtHint = a
                .getText(R.styleable.NormalShowView_normal_hint);
        // The TypedArray is recycled right after the three reads and must not be used after this
        // point.
        a.recycle();

        // Each value is applied only when it is set in XML; otherwise whatever the inflated layout
        // already shows stays in place.
        if (txtName != null) {
            tv_name.setText(txtName);
        }
        if (txtHint != null) {
            tv_flag.setHint(txtHint);
        }
        if (txtFlag != null) {
            tv_flag.setText(txtFlag);
        }
    }

    public void getFocus() {
        tv_flag.requestFocus();
    }

    public void setFlag(String s) {
        tv_flag.setText(s);
    }

    public String getFlagText() {
        // Returns the current editable text as a String, including anything the user has typed.
        return tv_flag.getText().toString();
    }
}

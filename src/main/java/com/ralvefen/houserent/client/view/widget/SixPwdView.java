/*
 * Turns an EditText into a six-box numeric PIN input. The constructor limits input to digits and
 * six characters, hides the cursor and background, and watches edits; onDraw replaces the normal
 * text rendering with outlined boxes and one filled dot per character. When an edit leaves the
 * text at exactly six characters the listener receives it, which covers setPw as well as typing.
 */
package com.ralvefen.houserent.client.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Six-digit password field drawn as six boxes with a dot per typed digit. The listener hears the
 * password each time the sixth digit is typed.
 */
public class SixPwdView extends EditText {

    private static final int LENGTH = 6;
    private SixPwdListener mListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SixPwdView(Context context) {
        this(context, null);
    }

    public SixPwdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops any seventh character, so the text never exceeds the six boxes
        // drawn.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves six characters, not only the first completion;
                // clear_edit leaves length 0 and does not fire.
                if (s.length() == LENGTH && mListener != null) {
                    mListener.onInputComplete(s.toString());
                }
            }
        });
    }

    /**
     * super.onDraw is not called, so the digits themselves are never painted; only the boxes and
     * dots appear.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // Each box gets an equal share of the width; at 600 px wide a box is 100 px, inset by one
        // dp on every side, and the i-th dot centres at i*100+50 with a 5 dp radius.
        float box = (float) getWidth() / LENGTH;
        mPaint.setColor(Color.parseColor("#CCCCCC"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * box + density, density, (i + 1) * box - density, getHeight() - density, mPaint);
        }
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < getText().length(); i++) {
            canvas.drawCircle(i * box + box / 2, getHeight() / 2f, 5 * density, mPaint);
        }
    }

    public void setListener(SixPwdListener listener) {
        mListener = listener;
    }

    public void setPw(String pw) {
        setText(pw);
    }

    /**
     * True until all six digits are typed.
     */
    public boolean isEmpty() {
        return getText().length() < LENGTH;
    }

    public void clear_edit() {
        setText("");
    }

    /**
     * Drops the focus and hides the soft keyboard.
     */
    public void clear_focuse() {
        clearFocus();
        // hideSoftInputFromWindow needs this view's window token, so the keyboard is only hidden
        // while the view is attached to a window.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public interface SixPwdListener {
        void onInputComplete(String passWord);
    }
}

/*
 * Forces a square shape by letting ImageView measure itself and then replacing the height with the
 * measured width.
 */
package com.ralvefen.houserent.client.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Square image: its height always equals its measured width.
 */
public class SameWidthImg extends ImageView {

    public SameWidthImg(Context context) {
        super(context);
    }

    public SameWidthImg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored here; a view measured 300 px wide ends up 300 by 300 even
        // inside a shorter parent.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}

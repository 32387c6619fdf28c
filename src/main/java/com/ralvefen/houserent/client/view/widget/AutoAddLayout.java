/*
 * Vertical LinearLayout for stacking views one after another. It inflates a one-pixel grey line
 * view at construction and can hold a divider view supplied by the caller. addViewWithLine appends
 * the given view itself, and cleanAllView removes every child.
 */
package com.ralvefen.houserent.client.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvefen.houserent.client.R;

public class AutoAddLayout extends LinearLayout {

    private Context mContext;
    private View defaultLine,line;

    public AutoAddLayout(Context context) {
        // Chains to the two-argument constructor with null attributes, so both construction paths
        // run init.
        this(context, null);
    }

    public AutoAddLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // The line is inflated with no parent, so it carries no layout params from a container.
        defaultLine = LayoutInflater.from(mContext).inflate(R.layout.layout_grey_line_1px,null);
    }

    public void setSplitLine(View line){
        this.line = line;
    }

    public void addViewWithLine(View addView) {
        addView(addView);
    }

    public void cleanAllView() {
        removeAllViews();
    }

}

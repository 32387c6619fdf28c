/*
 * Linear layout manager that refuses vertical scrolling, leaving all scrolling of the list to the
 * enclosing scroll view.
 */
package com.ralvefen.houserent.client.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不能竖直滚动的列表布局 (列表放在滚动视图里)
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

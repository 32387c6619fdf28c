package com.ralvefen.houserent.client.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that can jump so that a given row sits at the top.
 */
public class AutoRecyclerView extends RecyclerView {

    public AutoRecyclerView(Context context) {
        super(context);
    }

    public AutoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scrolls the list so that the row at position is the first one shown.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView rv, int position) {
        manager.scrollToPositionWithOffset(position, 0);
        rv.requestLayout();
    }
}

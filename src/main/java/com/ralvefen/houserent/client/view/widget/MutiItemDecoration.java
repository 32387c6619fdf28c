package com.ralvefen.houserent.client.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves an empty gap of the given size (px) around each item; ALL puts it on every side.
 */
public class MutiItemDecoration extends RecyclerView.ItemDecoration {

    public enum Type {
        ALL
    }

    private Type mType;
    private int mSpace;

    public MutiItemDecoration(Type type, int space) {
        mType = type;
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mType == Type.ALL) {
            int half = mSpace / 2;
            outRect.set(half, half, half, half);
        }
    }
}

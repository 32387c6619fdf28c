package com.ralvefen.houserent.client.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Line listing who liked a post (the circle feed currently keeps it hidden).
 */
public class PraiseListView extends TextView {

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Rebuilds a vertical stack of text rows from a reply list each time setDatas is called, and
 * forwards a row tap as that row's index. setDatas clears the old rows first, so repeated calls
 * never pile up rows, and the index sent to the listener matches the position in the list last
 * passed in. A listener set after the rows are built still takes effect, because each row's click
 * handler reads mListener at tap time.
 */
package com.ralvefen.houserent.client.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvefen.houserent.client.entity.bean.Huifu;

import java.util.List;

/**
 * Replies under a post, one row per reply ("name 回复 name: text"); child i is reply i.
 */
public class CommentListView extends LinearLayout {

    private OnItemClickListener mListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setDatas(List<Huifu> datas) {
        removeAllViews();
        if (datas == null) {
            return;
        }
        // Three density-independent pixels of vertical padding; on a screen with density 2.0 this
        // is 6 px above and below each row.
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            Huifu huifu = datas.get(i);
            String name = huifu.getUser_name();
            // With no target name the row reads only "sender: text"; otherwise the target is
            // appended after the sender.
            if (!TextUtils.isEmpty(huifu.getTo_name())) {
                name += " 回复 " + huifu.getTo_name();
            }
            TextView tv = new TextView(getContext());
            tv.setText(name + ": " + huifu.getContent());
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setPadding(0, padding, 0, padding);
            // Copied to a final local so each anonymous handler keeps its own row index instead of
            // the loop counter.
            final int position = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
            addView(tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * A LinearLayout that shows a title and, when tapped, opens a SpinerPopWindow list just below
 * itself at its own width. Setup is chained and depends on order: initPopDatas creates the popup,
 * which setNewDatas and build need. build() throws if that step was skipped, and otherwise
 * registers the click handler and the selection callback. On selection, a registered
 * DropSelectListener gets the value and position. Without one, the title can optionally show the
 * value's toString(). The popup closes after every selection.
 */
package com.ralvefen.houserent.client.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;
import com.taldavel.libsly.utils.DensityUtils;

import java.util.List;

public class DropPopView<T> extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private View rootDropView;
    private TextView title;
    private DropSelectListener mListener;

    /**
     * Only checked when no DropSelectListener is set.
     */
    private boolean isSelectShowTitle = false;

    private  SpinerPopWindow<T> mPopWindow;

    public DropPopView(Context context) {
        this(context, null);
    }

    public DropPopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        rootDropView = LayoutInflater.from(mContext).inflate(R.layout.custom_drop_pop_view, null);
        rootDropView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The inflated root fills this layout and also takes the click that opens the list.
        addView(rootDropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        title = (TextView) rootDropView.findViewById(R.id.tv_drop_title);
    }

    public DropPopView setDropTitle(String strTitle) {
        title.setText(strTitle);
        return this;
    }

    public DropPopView setDropTitleSize(int sp){
        // TextView.setTextSize(float) reads the value as scaled pixels.
        title.setTextSize(sp);
        return this;
    }

    public DropPopView initPopDatas(List<T> datas) {
        mPopWindow = new SpinerPopWindow<>(mContext, datas);
        return this;
    }

    public DropPopView setNewDatas(List<T> mDatas) {
        // Needs initPopDatas first, because mPopWindow is null until then.
        mPopWindow.setNewDatas(mDatas);
        return this;
    }

    public DropPopView setSelectShowTitle(boolean selectShowTitle) {
        isSelectShowTitle = selectShowTitle;
        return this;
    }

    public DropPopView setDropSelect(DropSelectListener listener) {
        mListener = listener;
        return this;
    }

    public void build() {
        if (mPopWindow==null){
            throw new UnsupportedOperationException("you must initPopDatas with DropPopView");
        }
        rootDropView.setOnClickListener(this);
        if (mPopWindow != null) {
            mPopWindow.setSelectedCallback(new SpinerPopWindow.SelectedCallback<T>() {
                @Override
                public void onSelect(T value,int postion) {
                    // A listener takes over entirely. The title is not updated even when
                    // isSelectShowTitle is true.
                    if (mListener != null) {
                        mListener.onSelect(value,postion);
                    } else {
                        if (isSelectShowTitle) {
                            Log.i("DropPopView", "select:" + value);
                            setDropTitle(value.toString());
                        }
                    }
                    mPopWindow.dismiss();
                }
            });

        }
    }

    private void drop() {
        // The width is read at tap time, so the list matches the view's width after layout.
        mPopWindow.setWidth(getWidth());
        Log.i("DropPopView", "width:"+ getWidth());
        // Moves the list up by 12dp, converted to pixels, so it overlaps the bottom of this view.
        mPopWindow.showAsDropDown(this, 0, -DensityUtils.dp2px(12.0F));
    }

    @Override
    public void onClick(View v) {
        drop();
    }

    public interface DropSelectListener<T> {
        void onSelect(T value,int position);
    }

}

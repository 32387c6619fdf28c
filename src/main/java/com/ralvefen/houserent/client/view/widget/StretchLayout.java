/*
 * A LinearLayout that inflates a header row and shows or hides the AutoAddLayout inside that
 * header when the header or its right title is tapped. A tap reads the current visibility, flips
 * it, then sets the right title text and arrow icon from the new state. Both constructors run
 * init, so the header views exist before any public method is called. The public setters pass
 * text, color resources, padding and child views straight through to the header's views.
 */
package com.ralvefen.houserent.client.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;

/**
 * 可伸缩的布局
 */

public class StretchLayout extends LinearLayout {
    private View topView;
    private ImageView imgStretch;
    private TextView tvStretchTitle;
    private TextView tvRightTitle;
    private TextView tvStretch2;
    private AutoAddLayout autoAddLayout;

    public StretchLayout(Context context) {
        this(context, null);
    }

    public StretchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with a null root ignores the layout params of the XML root, so addView gives
        // the header this LinearLayout's default params.
        topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_stretch_head, null);
        addView(topView);

        imgStretch = (ImageView) topView.findViewById(R.id.img_stretch);
        tvStretchTitle = (TextView) topView.findViewById(R.id.tv_stretch_title);
        tvRightTitle = (TextView) topView.findViewById(R.id.tv_right_title);
        tvStretch2 = (TextView) topView.findViewById(R.id.tv_stretch_2);
        autoAddLayout = (AutoAddLayout) topView.findViewById(R.id.ly_auto_add);

        topView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                strechLayout();
            }
        });

        // The right title has its own listener because a clickable child handles its own taps and
        // they do not reach the header's listener.
        tvRightTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                strechLayout();
            }
        });
    }


    /**
     * Runs after the flip, so an expanded panel gets the collapse text with the down arrow and a
     * collapsed one gets the details text with the right arrow.
     */
    private void changeStrechImg() {

        if (isAutoLyVisiable()) {
            tvRightTitle.setText("收起详情");
            imgStretch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_arrowdown));
        } else {
            tvRightTitle.setText("查看详情");
            imgStretch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_arrowright));
        }
    }

    private void strechLayout() {
        Log.i("StretchLayout", "strechLayout");
        // Only this path refreshes the label and arrow; calling setAutoLyVisiable directly changes
        // visibility and leaves both unchanged.
        setAutoLyVisiable(!isAutoLyVisiable());
        changeStrechImg();
    }

    /**
     * Arguments arrive as top, left, right, bottom and are reordered into setPadding's left, top,
     * right, bottom order.
     */
    public void setAutoLyPadding(int top, int left, int right, int bottom) {
        autoAddLayout.setPadding(left, top, right, bottom);
    }

    public void setStretchTitle(String title) {
        tvStretchTitle.setText(title);
    }

    /**
     * The argument is a color resource id, resolved through getColor, not a packed color value.
     */
    public void setStretchTitleColor(int color) {
        tvStretchTitle.setTextColor(getResources().getColor(color));
    }

    public void autoAddView(View view) {
        autoAddLayout.addViewWithLine(view);
    }

    public void autoCleanAllView() {
        autoAddLayout.cleanAllView();
    }

    public void autoCleanView(View view) {
        autoAddLayout.removeView(view);
    }

    public void setTvRightTitle(String str) {
        tvRightTitle.setText(str);
    }

    public void setTvStretch2(String str) {
        tvStretch2.setText(str);
    }

    public void setTvStretch2Color(int color) {
        tvStretch2.setTextColor(getResources().getColor(color));
    }

    /**
     * INVISIBLE and GONE both count as collapsed.
     */
    private boolean isAutoLyVisiable() {
        return autoAddLayout.getVisibility() == View.VISIBLE;
    }

    public void setAutoLyVisiable(boolean visiable) {
        // GONE, not INVISIBLE, so the collapsed panel takes no space.
        autoAddLayout.setVisibility(visiable ? VISIBLE : GONE);
    }

    public void setRightTitleVisibility(boolean flage){
        if (flage){
            tvRightTitle.setVisibility(VISIBLE);
        }else {
            // INVISIBLE keeps the title's space, so the rest of the header does not shift when it
            // is hidden.
            tvRightTitle.setVisibility(INVISIBLE);
        }
    }

}

/*
 * Extends Toolbar with its own inflated layout holding a centered title, a right-hand text and
 * left and right icons, plus setters for their text, color, image, visibility and click handlers.
 * The full constructor inflates the layout first and then reads optional XML attributes, so the
 * setters those attributes call already find their views. Setting an image also makes that icon
 * visible. The left icon and the title start visible, while the right text and right icon keep
 * whatever visibility the layout gives them.
 */
package com.ralvefen.houserent.client.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.TintTypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;


public class CnToolbar extends Toolbar {


    private TextView mTextTitle;
    private TextView mTextRightTxt;
    private ImageView mImgLeft;
    private ImageView mImgRight;
    private LayoutInflater mInflater;
    /**
     * Root of the inflated toolbar layout. It is non-null once construction is done, and initView
     * checks it so it never inflates twice.
     */
    private View mView;

    /**
     * Instances created in code pass null attributes, so the XML attribute block in the full
     * constructor is skipped.
     */
    public CnToolbar(Context context) {
        this(context, null);
    }

    public CnToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CnToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // Toolbar takes these insets as raw pixels, so the 10 does not scale with screen density.
        setContentInsetsRelative(10, 10);

        if (attrs != null) {
            // Attributes resolve against the CnToolbar styleable with defStyleAttr as the default
            // style. Each one is applied only when present, so an absent attribute leaves
            // initView's defaults alone.
            final TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs,
                    R.styleable.CnToolbar, defStyleAttr, 0);

            Drawable rightIcon = a.getDrawable(R.styleable.CnToolbar_cn_right_icon);
            if (rightIcon != null) {
                setRightImg(rightIcon);
            }
            Drawable leftIcon = a.getDrawable(R.styleable.CnToolbar_cn_left_icon);
            if (leftIcon != null) {
                setLeftImg(leftIcon);
            }
            String txt = a.getString(R.styleable.CnToolbar_cn_title);
            if (txt != null) {
                setBarTitle(txt);
            }
            // The typed array must be recycled after the last read and not used afterwards.
            a.recycle();
        }
    }

    private void initView() {
        if (mView == null) {
            mInflater = LayoutInflater.from(getContext());
            // Inflated without a parent so it can be attached below with Toolbar layout params,
            // full width and centered horizontally.
            mView = mInflater.inflate(R.layout.toolbar, null);
            mTextTitle = (TextView) mView.findViewById(R.id.bar_title);
            mTextRightTxt = (TextView) mView.findViewById(R.id.bar_right_txt);
            mImgLeft = (ImageView) mView.findViewById(R.id.bar_left_icon);
            mImgRight = (ImageView) mView.findViewById(R.id.bar_right_icon);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            addView(mView, lp);
        }

        // Runs even when the layout already exists, so every call shows the left icon and the
        // title again.
        defaultSetting();
    }

    private void defaultSetting() {
        setLefImgVisiable(true);
        setBarTxtVisiable(true);
    }

    public void setBarTitle(String title) {
        if (mTextTitle != null) {
            mTextTitle.setText(title);
        }
    }

    public void setBarTitle(int resId) {
        setBarTitle(getResources().getString(resId));
    }

    public void setBarColor(int resId) {
        if (mTextTitle != null) {
            // The argument goes straight to setTextColor, so it is taken as a color value and not
            // resolved as a resource id.
            mTextTitle.setTextColor(resId);
        }
    }

    public void setRightTxt(String txt) {
        // Unlike setBarTitle, this and the later setters have no null check and depend on initView
        // having run in the constructor.
        mTextRightTxt.setText(txt);
    }

    public void setRightTxtColor(int resId) {
        // Setting the color also shows the right text, while setRightTxt alone leaves its
        // visibility as it is.
        setRightTxtVisiable(true);
        mTextRightTxt.setTextColor(resId);
    }

    public void setLeftImg(int resId) {
        setLefImgVisiable(true);
        mImgLeft.setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    public void setLeftImg(Drawable drawable) {
        setLefImgVisiable(true);
        mImgLeft.setImageDrawable(drawable);
    }

    public void setRightImg(int resId) {
        setRightImgVisiable(true);
        mImgRight.setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    public void setRightImg(Drawable drawable) {
        setRightImgVisiable(true);
        mImgRight.setImageDrawable(drawable);
    }

    public void setBarTxtVisiable(boolean visiable) {
        // GONE rather than INVISIBLE, so a hidden view gives up its space in the bar layout.
        mTextTitle.setVisibility(visiable ? VISIBLE : GONE);
    }

    public void setRightTxtVisiable(boolean visiable) {
        mTextRightTxt.setVisibility(visiable ? VISIBLE : GONE);
    }

    public void setLefImgVisiable(boolean visiable) {
        mImgLeft.setVisibility(visiable ? VISIBLE : GONE);
    }

    public void setRightImgVisiable(boolean visiable) {
        mImgRight.setVisibility(visiable ? VISIBLE : GONE);
    }

    public void setLeftImgListener(OnClickListener listener) {
        mImgLeft.setOnClickListener(listener);
    }

    public void setRightImgListener(OnClickListener listener) {
        mImgRight.setOnClickListener(listener);
    }

    public void setRightTxtListener(OnClickListener listener) {
        mTextRightTxt.setOnClickListener(listener);
    }

    /**
     * Returns the view itself, so callers can change it beyond what these setters offer.
     */
    public ImageView getRightImage() {
        return mImgRight;
    }
}

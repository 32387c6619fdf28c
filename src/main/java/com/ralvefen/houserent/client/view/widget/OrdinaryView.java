/*
 * A white row view built from ordinary_layout, with an optional left image and text, a center
 * text, a right text, a right selectable marker and a right image. All constructors lead to the
 * three-argument one. It inflates the layout into this frame, binds the child views through
 * ViewHolder, and then applies the ov_ XML attributes, making a view visible only when its
 * attribute is set. The public setters change the texts, the right image and the marker state
 * later on.
 */
package com.ralvefen.houserent.client.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;

public class OrdinaryView extends FrameLayout {

    private ViewHolder mHolder;

    public OrdinaryView(Context context) {
        this(context, null);
    }


    public OrdinaryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public OrdinaryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the layout becomes a child of this frame, and the returned view
        // is this frame, which ViewHolder searches for the ids.
        View view = LayoutInflater.from(context).inflate(R.layout.ordinary_layout, this, true);
        mHolder = new ViewHolder(view);
        setBackgroundResource(R.color.white);

        // With no attrs, as from the one-argument constructor, the layout's defaults stay as they
        // are.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OrdinaryView);
            // A resource id of 0 means the attribute is unset.
            int leftDrawable = array.getResourceId(R.styleable.OrdinaryView_ov_left_img, 0);
            if (leftDrawable != 0) {
                mHolder.mLeftImg.setVisibility(VISIBLE);
                mHolder.mLeftImg.setImageResource(leftDrawable);
            }
            // getString returns null when the attribute is absent.
            String leftText = array.getString(R.styleable.OrdinaryView_ov_left_text);
            if (leftText != null) {
                mHolder.mLeftText.setText(leftText);
                mHolder.mLeftText.setVisibility(VISIBLE);
            }

            String rightText = array.getString(R.styleable.OrdinaryView_ov_right_text);
            if (rightText != null) {
                mHolder.mRightText.setVisibility(VISIBLE);
                mHolder.mRightText.setText(rightText);
            }
            int rightDrawable = array.getResourceId(R.styleable.OrdinaryView_ov_right_img, 0);
            if (rightDrawable != 0) {
                mHolder.mRightImg.setVisibility(VISIBLE);
                mHolder.mRightImg.setImageResource(rightDrawable);
            }
            String titleText = array.getString(R.styleable.OrdinaryView_ov_center_text);
            if (titleText != null) {
                mHolder.mCenterText.setVisibility(VISIBLE);
                mHolder.mCenterText.setText(titleText);
            }
            // The dimension comes back in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
            // scaling it a second time. It changes only the left and right text, not the center
            // text.
            float textSize = array.getDimension(R.styleable.OrdinaryView_ov_text_size, 0);
            if (textSize != 0) {
                mHolder.mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                mHolder.mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // 0 is the default and counts as unset, so a color whose ARGB value is 0 in XML is
            // ignored as well.
            int leftTextColor = array.getColor(R.styleable.OrdinaryView_ov_left_text_color, 0);
            if (leftTextColor != 0) {
                mHolder.mLeftText.setTextColor(leftTextColor);
            }
            int rightTextColor = array.getColor(R.styleable.OrdinaryView_ov_right_text_color, 0);
            if (rightTextColor != 0) {
                mHolder.mRightText.setTextColor(rightTextColor);
            }
            // Returns the TypedArray for reuse, so array must not be read after this.
            array.recycle();
        }

    }


    static class ViewHolder {
        @InjectView(R.id.left_img)
        ImageView mLeftImg;
        @InjectView(R.id.left_text)
        TextView mLeftText;
        @InjectView(R.id.center_text)
        TextView mCenterText;
        @InjectView(R.id.right_text)
        TextView mRightText;
        @InjectView(R.id.right_cb)
        ImageView mRightCb;
        @InjectView(R.id.right_img)
        ImageView mRightImg;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Only changes the selected state; it does not make the marker visible.
     */
    public void setCbCheck(boolean checked) {
        mHolder.mRightCb.setSelected(checked);
    }

    /**
     * Unlike setLeftText, this also makes the text visible.
     */
    public void setRightText(String text) {
        mHolder.mRightText.setText(text);
        mHolder.mRightText.setVisibility(VISIBLE);
    }

    public void setLeftText(String text) {
        mHolder.mLeftText.setText(text);
    }

    public TextView getLeftTv() {
        return mHolder.mLeftText;
    }

    public void setLeftImageClick(final Context context) {
    }

    public void setRightImage(int id) {
        mHolder.mRightImg.setImageResource(id);
    }

    public String getRightText() {
        return mHolder.mRightText.getText().toString();
    }
}

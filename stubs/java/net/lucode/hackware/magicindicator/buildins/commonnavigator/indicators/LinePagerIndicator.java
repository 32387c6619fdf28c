/*
 * Stand-in for MagicIndicator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator),
 * written from this app's calls: a line along the bottom under the current title, sliding with the
 * pager; as wide as the title, or lineWidth wide and centred under it in MODE_EXACTLY.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * The library's MODE_WRAP_CONTENT (1) is not defined here; any mode but MODE_EXACTLY draws
     * edge to edge.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private List<Integer> mColors = new ArrayList<>();
    private List<Rect> mBounds = new ArrayList<>();
    private int mPosition;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPosition >= mBounds.size()) {
            return;
        }
        Rect current = mBounds.get(mPosition);
        Rect next = mPosition + 1 < mBounds.size() ? mBounds.get(mPosition + 1) : current;
        float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * mOffset;
        float right = lineRight(current) + (lineRight(next) - lineRight(current)) * mOffset;
        // The colour jumps at each page, where the library blends the current and next colours by
        // the scroll offset.
        if (!mColors.isEmpty()) {
            mPaint.setColor(mColors.get(mPosition % mColors.size()));
        }
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }

    private float lineLeft(Rect title) {
        return mMode == MODE_EXACTLY ? title.centerX() - mLineWidth / 2 : title.left;
    }

    private float lineRight(Rect title) {
        return mMode == MODE_EXACTLY ? title.centerX() + mLineWidth / 2 : title.right;
    }
}

/*
 * Vertical picker that draws adapter items around the current one and turns drags into item steps.
 * onDraw centres mCurrentItem in the view and shifts every row by mOffset, the drag distance not
 * yet used up. onTouchEvent adds finger movement to mOffset and calls setCurrentItem once for each
 * half item crossed; setCurrentItem clamps the index and notifies the changing listeners.
 * Touch-down and lift (or cancel) bracket a gesture with the scrolling listeners' start and finish
 * calls, and lifting snaps mOffset back to zero.
 */
package com.ralvefen.houserent.client.view.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel over a WheelAdapter: the middle row is the current item, dragging turns
 * the wheel item by item.
 */
public class WheelView extends View {

    /**
     * Sets the measured height to five rows; onDraw draws one extra row on each side.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter mAdapter;
    private int mCurrentItem = 0;
    /**
     * Serves both as the row spacing in onDraw and as the drag unit in onTouchEvent, where a move
     * of half this height steps one item.
     */
    private float mItemHeight;
    private float mLastY;
    /**
     * Finger movement in pixels not yet turned into item steps; positive means the finger moved
     * down. After a move it stays within half an item, except at the first or last item, where the
     * step loops stop and it keeps growing until the finger lifts.
     */
    private float mOffset;
    /**
     * One Paint is shared by the divider lines and the texts; onDraw sets its colour before each
     * use.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes follow scaledDensity: at 2.0 the text is 32 px and each row is 72 px.
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(16 * scaled);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = 36 * scaled;
    }

    /**
     * Resets the selection to the first item without notifying changing listeners, and leaves
     * mOffset as it is.
     */
    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Moves the wheel to an item (kept within the adapter's range) and tells the changing
     * listeners.
     */
    public void setCurrentItem(int index) {
        // With no adapter or an empty one the call is ignored and nothing is notified.
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamps into the range: with 5 items, 9 becomes 4 and -2 becomes 0. Listeners hear only
        // about a real change.
        index = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            notifyChangingListeners(old, index);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a width of 8 text sizes (256 px for 32 px text) and a height of 5 rows (360 px
        // for 72 px rows); resolveSize still obeys the parent's spec.
        int width = resolveSize((int) (mPaint.getTextSize() * 8), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The two grey lines lie half a row above and below the centre and frame the selected row.
        float centerY = getHeight() / 2f;
        mPaint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mPaint);
        if (mAdapter == null) {
            return;
        }
        // Because the text is drawn at its baseline, subtracting half of descent plus ascent puts
        // the text's vertical middle on the row centre.
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2;
        // With 5 visible rows, i runs from -3 to 3. The row beyond each edge is already drawn when
        // it slides in during a drag; indexes outside the adapter are skipped.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= mAdapter.getItemsCount()) {
                continue;
            }
            // Only the middle row, the current item, gets the dark colour.
            mPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(mAdapter.getItem(index), getWidth() / 2f, centerY + i * mItemHeight + mOffset - textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here means no gesture starts while the view is disabled or has no
        // adapter.
        if (mAdapter == null || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                notifyScrollingListenersAboutStart();
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Example with 72 px rows: an offset of 40 becomes -32 and the selection moves up
                // one item. The loop lets a fast move cross several rows, and each step notifies
                // the listeners.
                while (mOffset > mItemHeight / 2 && mCurrentItem > 0) {
                    mOffset -= mItemHeight;
                    setCurrentItem(mCurrentItem - 1);
                }
                // This mirror loop handles an upward drag, which moves to the next item.
                while (mOffset < -mItemHeight / 2 && mCurrentItem < mAdapter.getItemsCount() - 1) {
                    mOffset += mItemHeight;
                    setCurrentItem(mCurrentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting drops any partial drag at once, with no animation, so the current item
                // sits in the middle again.
                mOffset = 0;
                invalidate();
                notifyScrollingListenersAboutEnd();
                break;
            default:
                break;
        }
        // Returning true keeps the move and up events coming after the down event.
        return true;
    }
}

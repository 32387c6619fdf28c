/*
 * Stand-in for TwinklingRefreshLayout 1.0 (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout),
 * written from this app's calls. A FrameLayout wrapping one scrolling child (its first child, from
 * the layout): pulling down past 64dp while the child is at its top refreshes, pulling up past 64dp
 * while it is at its end loads more. Either way the listener is told at once and the header or the
 * footer spinner shows until finishRefreshing() / finishLoadmore(). startRefresh() and
 * startLoadMore() do the same without a gesture.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int triggerDistance;
    private final int touchSlop;
    private View mChildView;
    /**
     * Stays null until setHeaderView is called, so a refresh shows no header and the content stays
     * where it is. The library instead puts in a default header of its own when none is set.
     */
    private View mHeaderView;
    private ProgressBar mFooterView;
    private RefreshListenerAdapter mListener;
    private boolean floatRefresh;
    private boolean enableOverScroll = true;
    private int state = IDLE;
    private float downY;
    private boolean dragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChildView = getChildAt(0);
        mFooterView = new ProgressBar(getContext());
        mFooterView.setVisibility(GONE);
        int size = triggerDistance / 2;
        addView(mFooterView, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setHeaderView(IHeaderView headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView.getView();
        mHeaderView.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, Gravity.TOP));
    }

    /** true: the header shows over the content; false: the content moves down below it. */
    public void setFloatRefresh(boolean ifOpenFloatRefreshMode) {
        floatRefresh = ifOpenFloatRefreshMode;
    }

    /** false: a drag does not move the content past its ends (it still refreshes / loads). */
    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        mListener = refreshListener;
    }

    public void startRefresh() {
        if (state != IDLE) {
            return;
        }
        state = REFRESHING;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(VISIBLE);
        }
        moveChild(floatRefresh || mHeaderView == null ? 0 : triggerDistance);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (state != IDLE) {
            return;
        }
        state = LOADING;
        if (mFooterView != null) {
            mFooterView.setVisibility(VISIBLE);
        }
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        if (state == REFRESHING) {
            state = IDLE;
        }
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        }
        moveChild(0);
    }

    public void finishLoadmore() {
        if (state == LOADING) {
            state = IDLE;
        }
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == IDLE && mChildView != null
                        && ((dy > touchSlop && !mChildView.canScrollVertically(-1))
                        || (dy < -touchSlop && !mChildView.canScrollVertically(1)))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging && enableOverScroll) {
                    moveChild(Math.max(-triggerDistance, Math.min(triggerDistance, dy / 2)));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                moveChild(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy > triggerDistance) {
                        startRefresh();
                    } else if (dy < -triggerDistance) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return dragging;
        }
    }

    private void moveChild(float y) {
        if (mChildView != null) {
            mChildView.setTranslationY(y);
        }
    }
}

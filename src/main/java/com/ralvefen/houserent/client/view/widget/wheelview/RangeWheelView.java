/*
 * Extends WheelView's notification hooks so that, after the base class informs its own listeners,
 * every registered range listener is called with this view. Change events pass the old and new
 * values through; scroll start and scroll end are forwarded separately.
 */
package com.ralvefen.houserent.client.view.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * WheelView that also reports to range listeners (OnWheelRangeChangedListener,
 * OnWheelRangeScrollListener).
 */
public class RangeWheelView extends WheelView {

    private List<OnWheelRangeChangedListener> rangeChangingListeners = new ArrayList<>();
    private List<OnWheelRangeScrollListener> rangeScrollingListeners = new ArrayList<>();

    public RangeWheelView(Context context) {
        super(context);
    }

    public RangeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChangingListener(OnWheelRangeChangedListener listener) {
        // The list keeps duplicates, so a listener added twice is called twice per change.
        rangeChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelRangeScrollListener listener) {
        rangeScrollingListeners.add(listener);
    }

    @Override
    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Calling super first keeps the base listeners ahead of the range listeners in every
        // notification.
        super.notifyChangingListeners(oldValue, newValue);
        for (OnWheelRangeChangedListener listener : rangeChangingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void notifyScrollingListenersAboutStart() {
        super.notifyScrollingListenersAboutStart();
        for (OnWheelRangeScrollListener listener : rangeScrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    @Override
    protected void notifyScrollingListenersAboutEnd() {
        super.notifyScrollingListenersAboutEnd();
        for (OnWheelRangeScrollListener listener : rangeScrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}

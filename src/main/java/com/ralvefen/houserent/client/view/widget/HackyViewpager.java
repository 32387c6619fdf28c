/*
 * A ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base implementation and logs them instead of letting
 * them propagate.
 */
package com.ralvefen.houserent.client.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewpager extends ViewPager{

    private static final String TAG = "HackyViewPager";

    public HackyViewpager(Context context) {
        super(context);
    }

    public HackyViewpager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stays false when the base call throws, so the pager does not take that touch and it goes
        // on to the child views.
        boolean intercepted  = false;
        try{
            intercepted = super.onInterceptTouchEvent(ev);
        }catch(IllegalArgumentException e){
            Log.e(TAG,"hacky viewpager error1");
        }catch(ArrayIndexOutOfBoundsException e){
            Log.e(TAG,"hacky viewpager error2");
        }
        return intercepted;
    }
}

package com.taldavel.libsly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taldavel.libsly.R;

/**
 * ImageView that animates a spinner icon by rotating its drawing in 30-degree steps. start posts a
 * Runnable that advances the shared angle, invalidates the view and reposts itself every
 * mFrameTime milliseconds while the running flag stays true. onDraw rotates the canvas around the
 * view centre by that angle before the image is drawn. stop clears the flag and removes the
 * pending Runnable, and detaching from the window calls stop.
 */
public class SpinView extends ImageView{

    private float mRotateDegrees;
    private int mFrameTime = 83; // frame interval in milliseconds
    private boolean mNeedToUpdateView;
    private Runnable mUpdateViewRunnable;

    public SpinView(Context context) {
        this(context, null);
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        setImageResource(R.drawable.ic_progress_spinner_light);
        mUpdateViewRunnable = new Runnable() {
            @Override
            public void run() {
                mRotateDegrees += 30f;
                // Wraps the angle back below 360, so 330 + 30 = 360 becomes 0 and twelve steps
                // make one full turn.
                mRotateDegrees = mRotateDegrees < 360 ? mRotateDegrees : mRotateDegrees - 360;
                invalidate();
                if (mNeedToUpdateView) {
                    postDelayed(this, mFrameTime);
                }
            }
        };
    }
    public void start() {
        // The flag guard keeps a repeated start from posting a second Runnable, which would double
        // the rotation rate.
        if (!mNeedToUpdateView) {
            mNeedToUpdateView = true;
            post(mUpdateViewRunnable);
        }
    }
    public void stop() {
        if (mNeedToUpdateView) {
            mNeedToUpdateView = false;
            removeCallbacks(mUpdateViewRunnable);
        }
    }
    public void setDark(boolean dark) {
        setImageResource(dark
                ? R.drawable.ic_progress_spinner_dark
                : R.drawable.ic_progress_spinner_light);
    }
    public void setSpeed(float scale) {
        // Divides the base 83 ms interval by the scale, so scale 2 gives 41 ms after truncation
        // and scale 0.5 gives 166 ms. The new interval takes effect at the next repost.
        mFrameTime = (int) (83f / scale);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The pivot is the view centre, so the icon turns in place and does not sweep around its
        // corner.
        canvas.rotate(mRotateDegrees, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}

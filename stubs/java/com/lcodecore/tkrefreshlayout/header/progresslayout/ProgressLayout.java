/*
 * Stand-in for TwinklingRefreshLayout 1.0
 * (com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout), written from this app's
 * calls: a refresh header holding a spinning progress circle in the given colour.
 */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class ProgressLayout extends FrameLayout implements IHeaderView {

    private final ProgressBar progressBar;

    public ProgressLayout(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** The circle is drawn in the first colour given. */
    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), colorResIds[0]), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}

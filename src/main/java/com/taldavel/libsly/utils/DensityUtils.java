/*
 * Converts dp to pixels by rounding with the system density: 10 dp at 1.5 gives 15.
 */
package com.taldavel.libsly.utils;

import android.content.res.Resources;

/**
 * dp 与像素换算
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

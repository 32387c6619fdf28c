/*
 * Forwards error messages unchanged to android.util.Log.e.
 */
package com.taldavel.libsly.utils;

import android.util.Log;

/**
 * android.util.Log 的简单封装
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

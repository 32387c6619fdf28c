/*
 * Stand-in for Umeng U-Share 6.x (com.umeng.socialize.media.UMImage), written from this app's
 * calls: a picture from the app's resources.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}

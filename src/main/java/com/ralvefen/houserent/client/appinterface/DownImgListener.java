/*
 * Reports an image download: a Bitmap on success, nothing on failure.
 */
package com.ralvefen.houserent.client.appinterface;

import android.graphics.Bitmap;

public interface DownImgListener {
    void downFail();

    void downSuccess(Bitmap bitmap);
}

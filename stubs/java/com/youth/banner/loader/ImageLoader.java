/*
 * Stand-in for youth Banner 1.4 (com.youth.banner.loader.ImageLoader), written from this app's
 * calls: the app's GlideImageLoad extends it and draws each banner image into the ImageView the
 * banner creates.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}

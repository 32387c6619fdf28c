/*
 * Static Glide helpers that load a URL or a file into an ImageView, either unchanged or clipped to
 * a circle.
 */
package com.ralvefen.houserent.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide 加载图片, model 是网址 (String) 或本地文件 (File).
 */
public class GlideUtil {

    public static void loadImg(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * 裁成圆形 (头像)
     */
    public static void loadCircleImg(Context context, Object model, final ImageView imageView) {
        // asBitmap makes the target receive a Bitmap, and centerCrop fills the view before the
        // circle is cut, so non-square images are cropped rather than squashed.
        Glide.with(context).load(model).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Overriding setResource replaces the default bitmap display with a circular
                // drawable made from the same bitmap.
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }
}

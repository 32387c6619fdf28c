/*
 * Lazily created singleton that downsamples an image file and re-encodes it as JPEG at quality 80
 * in the cache directory's compress folder. On any failure it falls back to returning the original
 * file.
 */
package com.ralvefen.houserent.client.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩: 缩小到不超过 MAX_SIZE 像素边长, 存成 JPEG 到缓存目录. 不是图片时返回原文件.
 */
public class CompressHelper {

    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    private static CompressHelper instance;
    private final File cacheDir;

    private CompressHelper(Context context) {
        cacheDir = new File(context.getCacheDir(), "compress");
    }

    public static synchronized CompressHelper getDefault(Context context) {
        if (instance == null) {
            instance = new CompressHelper(context.getApplicationContext());
        }
        return instance;
    }

    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Doubling keeps inSampleSize a power of two; a 4000×3000 image stops at 4 and decodes to
        // about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Null means the file could not be decoded as an image.
        if (bitmap == null) {
            return file;
        }
        cacheDir.mkdirs();
        try {
            // Each result gets a unique temp name, so earlier results in the folder are never
            // overwritten.
            File newFile = File.createTempFile("img_", ".jpg", cacheDir);
            try (FileOutputStream out = new FileOutputStream(newFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            }
            return newFile;
        } catch (IOException e) {
            return file;
        } finally {
            // The bitmap is recycled on every path, whether it was written or abandoned.
            bitmap.recycle();
        }
    }
}

/*
 * Glide bitmap transformation that draws the image through a zero-saturation color filter, making
 * a grayscale copy the same size as its input; it takes no parameters.
 */
package com.dorritro.common.image.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Image Grayscale
 */

public class GrayscaleTransformation extends BitmapTransformation {


    public GrayscaleTransformation() {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // A bitmap whose config is null falls back to ARGB_8888 so the pool can supply a target to
        // draw into.
        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The output comes from Glide's pool at the input's own size, not outWidth and outHeight.
        Bitmap result = pool.get(width, height, config);
        Canvas canvas = new Canvas(result);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 reduces each pixel's color to its luminance while keeping alpha.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // With no parameters, every instance is equal, the hash is a constant and the disk key is
        // the class id alone.
        return o instanceof GrayscaleTransformation;
    }

    @Override
    public int hashCode() {
        return -1531868251;
    }


    // Glide fields
    private static final String ID = "com.dorritro.common.image.glide.transformation.GrayscaleTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

}

/*
 * Glide transformation that returns a copy of the image drawn over a vertical gradient running
 * from transparent at the top to a set colour, on a pool bitmap of the source's size.
 */
package com.dorritro.common.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GradientTransition extends BitmapTransformation {

    private int color = 0;
    /**
     * Fraction of the image height at which the gradient reaches full colour.
     */
    private float startY = 0;

    public GradientTransition(int color, float startY) {
        this.color = color;
        this.startY = startY;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap.Config config = toTransform.getConfig();
        // Sized from the source, not from outWidth and outHeight.
        Bitmap output = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);

        //绘制渐变色背景，再在上面绘制原图
        Canvas canvas = new Canvas(output);
        // For example, height 400 and startY 0.5 give 200; with CLAMP, rows below 200 get the
        // solid colour.
        int gradientHeight = (int) (toTransform.getHeight() * startY);
        Paint mPaint = new Paint();
        LinearGradient lg = new LinearGradient(0, 0, 0, gradientHeight, Color.TRANSPARENT, color, Shader.TileMode.CLAMP);
        mPaint.setShader(lg);
        canvas.drawRect(0, 0, toTransform.getWidth(), toTransform.getHeight(), mPaint);
        canvas.drawBitmap(toTransform, 0, 0, null);

        return output;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}

/*
 * Drives one ClipImageView. The settings in a ClipParaInfo go to the view before the picture is
 * loaded, the picture is decoded on the calling thread in two passes (size first, then pixels),
 * and the crop is read back from the view. While no view is set, the other methods return at once
 * or return null.
 */
package com.dorritro.client.common.ui.widget.clipimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import androidx.exifinterface.media.ExifInterface;

import com.dorritro.common.mLog.MLog;

import java.io.IOException;

/**
 * Decodes the picture at a path, scaled down to about the screen size and turned upright by its
 * EXIF orientation, and shows it in the ClipImageView.
 */
public class ClipImagePresent implements IClipImagePresenter {

    private ClipImageView mClipImageView;

    @Override
    public void setClipImageView(ClipImageView clipImageView) {
        mClipImageView = clipImageView;
    }

    @Override
    public void initClipParaInfo(ClipParaInfo clipParaInfo) {
        if (mClipImageView == null || clipParaInfo == null) {
            return;
        }
        mClipImageView.setAspect(clipParaInfo.aspectX, clipParaInfo.aspectY);
        mClipImageView.setMaxOutputWidth(clipParaInfo.maxWidth);
        setClipImageViewBitmapPath(clipParaInfo.inputPath);
    }

    @Override
    public void setClipImageViewBitmapPath(String path) {
        if (mClipImageView == null) {
            return;
        }
        mClipImageView.setImageBitmap(path == null ? null : decode(path));
    }

    @Override
    public Bitmap getClipBitmap() {
        return mClipImageView == null ? null : mClipImageView.clip();
    }

    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the size is read and no pixels are allocated; a size of
        // zero or less means the file could not be read as a picture.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            MLog.error(this, "can't decode " + path);
            return null;
        }
        DisplayMetrics metrics = mClipImageView.getResources().getDisplayMetrics();
        int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int sampleSize = 1;
        // Doubles the sample size until one more halving would bring the longer side below the
        // screen's longer side: a 4000 by 3000 picture on a 1080 by 1920 screen gets sample size 2
        // and decodes at 2000 by 1500.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int degrees = readRotation(path);
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // The EXIF rotation is applied to the decoded pixels, so a picture stored sideways reaches
        // the view upright; at 90 or 270 degrees its width and height swap.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private int readRotation(String path) {
        try {
            return new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            MLog.error(this, e);
            // When EXIF cannot be read, the picture is shown as decoded, without rotation.
            return 0;
        }
    }
}

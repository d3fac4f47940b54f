package com.dorritro.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import com.dorritro.common.mLog.MLog;

import org.apache.commons.lang3.tuple.Pair;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Bitmap files: load, save, and a cover composed of several images.
 */
public class ImageUtils2 {
    private static final String TAG = "ImageUtils2";

    /**
     * The decoded image file; null for a null path or a file that can't be decoded.
     */
    public static Bitmap getBitmap(String filePath) {
        if (StringUtils.isEmptyString(filePath)) {
            return null;
        }
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * Compresses the bitmap into the file (its directories are created), then recycles the bitmap
     * when recycle is set. False for a null or recycled bitmap or a failed write.
     */
    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format, boolean recycle, int quality) {
        if (src == null || src.isRecycled() || StringUtils.isEmptyString(filePath)) {
            return false;
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            MLog.error(TAG, "save fail, can't create dir " + dir);
            return false;
        }
        boolean ret = false;
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
            ret = src.compress(format, quality, os);
        } catch (IOException e) {
            MLog.error(TAG, "save fail, path=" + filePath, e);
        }
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }

    /**
     * Draws the bitmaps into one image of the first one's size: one fills it, two sit side by
     * side, three or four share a 2x2 grid in reading order. Nulls are skipped; null when none is
     * left.
     */
    public static Bitmap composeImageByBitmap(List<Bitmap> bitmaps) {
        List<Bitmap> list = new ArrayList<>();
        if (bitmaps != null) {
            for (Bitmap b : bitmaps) {
                if (b != null && !b.isRecycled() && list.size() < 4) {
                    list.add(b);
                }
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        int width = list.get(0).getWidth();
        int height = list.get(0).getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int columns = list.size() == 1 ? 1 : 2;
        int rows = list.size() <= 2 ? 1 : 2;
        int cellWidth = width / columns;
        int cellHeight = height / rows;
        for (int i = 0; i < list.size(); i++) {
            int left = (i % columns) * cellWidth;
            int top = (i / columns) * cellHeight;
            canvas.drawBitmap(list.get(i), null, new Rect(left, top, left + cellWidth, top + cellHeight), paint);
        }
        return result;
    }

    /**
     * The smallest lossy format the system writes and its file suffix: WEBP_LOSSY ".webp" from
     * Android 11 (API 30) on, JPEG ".jpeg" before.
     */
    public static Pair<Bitmap.CompressFormat, String> findBestBitmapFormat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Pair.of(Bitmap.CompressFormat.WEBP_LOSSY, ".webp");
        }
        return Pair.of(Bitmap.CompressFormat.JPEG, ".jpeg");
    }
}

package com.dorritro.common.util;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Bitmap saving by File.
 */
public class ImageExtUtils {

    /**
     * Saves at full quality and keeps the bitmap (ImageUtils.save).
     */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format) {
        return file != null && ImageUtils.save(src, file.getPath(), format, false, 100);
    }
}

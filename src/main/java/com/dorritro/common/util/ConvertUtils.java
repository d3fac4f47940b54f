package com.dorritro.common.util;

import android.content.res.Resources;
import android.view.MotionEvent;

import java.util.Locale;

/**
 * Unit conversions and display strings for sizes.
 */
public class ConvertUtils {

    /**
     * dp to pixels at the screen density, rounded to the nearest pixel.
     */
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Distance between the first two pointers (the client Utils.spacing).
     */
    public static float spacing(MotionEvent event) {
        return com.dorritro.client.common.utils.Utils.spacing(event);
    }

    /**
     * Bytes as B, KB, MB or GB with one decimal (two for GB), e.g. 1536 gives "1.5KB". A negative
     * size gives "".
     */
    public static String sizeString(long size) {
        if (size < 0) {
            return "";
        }
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024f * 1024 * 1024));
    }

    /**
     * "widthxheight", e.g. "1920x1080"; "" when either side is unknown (0 or less).
     */
    public static String pictureSizeString(int width, int height) {
        if (width <= 0 || height <= 0) {
            return "";
        }
        return width + "x" + height;
    }
}

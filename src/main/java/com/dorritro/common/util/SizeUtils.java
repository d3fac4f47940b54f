package com.dorritro.common.util;

import android.content.res.Resources;

/**
 * Size conversions; the same as ConvertUtils.
 */
public class SizeUtils {

    public static int dp2px(float dpValue) {
        return ConvertUtils.dp2px(dpValue);
    }

    /**
     * sp to pixels at the screen's font scale, rounded to the nearest pixel.
     */
    public static int sp2px(float spValue) {
        float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}

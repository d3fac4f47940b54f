package com.dorritro.common.util;

/**
 * Size conversions; the same as ConvertUtils.
 */
public class SizeUtils {

    public static int dp2px(float dpValue) {
        return ConvertUtils.dp2px(dpValue);
    }
}

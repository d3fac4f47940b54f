package com.dorritro.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as text.
 */
public class TimeExtUtils {

    /**
     * Milliseconds since the epoch as local "yyyy-MM-dd HH:mm:ss".
     */
    public static String dateTimeString(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }

    /**
     * Milliseconds as "mm:ss" or "HH:mm:ss" (TimeUtils.formatDuration).
     */
    public static String formatDuration(long durationMs) {
        return TimeUtils.formatDuration(durationMs);
    }

    /**
     * The current local time as "yyyyMMddHHmmss", usable in a file name.
     */
    public static String getNowTimeString() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}

package com.dorritro.common.util;

import com.dorritro.client.common.utils.DurationUtils;

/**
 * Durations as clock strings.
 */
public class TimeUtils {

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from an hour on; inMinute gives "HH:mm" (DurationUtils).
     */
    public static String IntToDurationString(int timeInSecond, boolean inMinute) {
        return DurationUtils.IntToDurationString(timeInSecond, inMinute);
    }

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from an hour on; the part under a second is dropped.
     */
    public static String formatDuration(long durationMs) {
        return DurationUtils.IntToDurationString((int) (durationMs / 1000), false);
    }
}

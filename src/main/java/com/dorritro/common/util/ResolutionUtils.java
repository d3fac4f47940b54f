package com.dorritro.common.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Display resolution as an activity sees it.
 */
public class ResolutionUtils {

    /**
     * Height in pixels of the activity's display area; the screen's when the activity is null.
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = activity != null ? activity.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }
}

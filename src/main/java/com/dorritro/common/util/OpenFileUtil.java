package com.dorritro.common.util;

import android.content.Context;

/**
 * Keeps the application context that files are opened from; CommonModuleManager sets it at start.
 */
public class OpenFileUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}

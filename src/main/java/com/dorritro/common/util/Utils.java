package com.dorritro.common.util;

import android.content.Context;

/**
 * Holds the application context for the common utils that need one.
 */
public class Utils {

    private static Context sContext;

    /**
     * Keeps the application context of the one given; CommonModuleManager calls this at start.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}

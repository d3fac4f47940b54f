/*
 * Start-up hook that initializes the shared ConfigManager's disk cache in the directory
 * BasicConfig reports.
 */
package com.dorritro.core;

import android.content.Context;

import com.dorritro.common.util.BasicConfig;
import com.dorritro.core.config.ConfigManager;

public class CoreModuleManager {
    private static final String TAG = "CoreModuleManager";

    public static void init(Context context) {
        ConfigManager.getInstance().init(BasicConfig.getInstance().getConfigDir());
    }

}

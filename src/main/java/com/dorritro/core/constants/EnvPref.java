/*
 * Keeps a developer-chosen environment setting in common preferences, but only in debuggable
 * builds. In other builds reads always return Product and writes are ignored. An unset or empty
 * stored value also reads as Product.
 */
package com.dorritro.core.constants;

import com.dorritro.common.util.BasicConfig;
import com.dorritro.common.util.pref.CommonPref;

public class EnvPref {
    private static final String PREF_ENV_URI = "PREF_ENV_URI";
    private static final String PREF_ENV_SVC = "PREF_ENV_SVC";


    public static EnvUriSetting getEnvUri() {
        if(!isDebug()){
            return EnvUriSetting.Product;
        }

        String stored = CommonPref.instance().getString(PREF_ENV_URI);
        if(stored == null || stored.isEmpty()){
            return EnvUriSetting.Product;
        }
        // valueOf throws IllegalArgumentException if the stored text is not a constant name. The
        // stored value is expected to come from setEnvUri's name() call.
        return EnvUriSetting.valueOf(stored);
    }

    public static void setEnvUri(EnvUriSetting envUri) {
        if(isDebug()){
            CommonPref.instance().putString(PREF_ENV_URI, envUri.name());
        }
    }

    private static boolean isDebug(){
        return BasicConfig.getInstance().isDebuggable();
    }
}

package com.dorritro.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed version of the app.
 */
public class VersionUtil {

    /**
     * The app's version as the package manager reports it.
     */
    public static Ver getLocalVer(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new Ver(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return new Ver(null);
        }
    }

    public static class Ver {
        private final String mVersionName;

        Ver(String versionName) {
            mVersionName = versionName;
        }

        /**
         * The version name, e.g. "1.2.0"; "" when the package has none.
         */
        public String getVersionName(Context context) {
            return mVersionName != null ? mVersionName : "";
        }
    }
}

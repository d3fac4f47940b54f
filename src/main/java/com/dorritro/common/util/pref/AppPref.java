/*
 * Lazily creates one app-wide wrapper around the app's default shared preferences, not tied to any
 * account.
 */
package com.dorritro.common.util.pref;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.dorritro.common.util.BasicConfig;

/**
 * Desc: 账号无关的偏好
 */
public class AppPref extends SharedPref {

    private static AppPref sInst;

    private AppPref(SharedPreferences pref) {
        super(pref);
    }

    /**
     * Synchronized so concurrent first calls build only one wrapper; later calls return it
     * unchanged.
     */
    public static synchronized AppPref instance() {
        if (sInst == null) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(BasicConfig.getInstance().getAppContext());
            sInst = new AppPref(pref);
        }
        return sInst;
    }
}

/*
 * Lazily creates one wrapper around the private preferences file named by COMMONREF_NAME, for
 * settings not tied to an account.
 */
package com.dorritro.common.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorritro.common.util.BasicConfig;

/**
 * Desc: 无帐号相关记录的配置信息。
 */
public class CommonPref extends SharedPref {

    public static final String COMMONREF_NAME = "CommonPref";
    private static CommonPref sInst;

    private CommonPref(SharedPreferences pref) {
        super(pref);
    }

    /**
     * Synchronized lazy creation: the first call opens the file and every later call returns the
     * same wrapper.
     */
    public static synchronized CommonPref instance() {
        if (sInst == null) {
            SharedPreferences pref = BasicConfig.getInstance().getAppContext().getSharedPreferences(COMMONREF_NAME, Context.MODE_PRIVATE);
            sInst = new CommonPref(pref);
        }
        return sInst;
    }
}

/*
 * Lazily creates one YSharedPref wrapper over the private SharedPreferences file "GuidPref" and
 * keeps the GUID string under the key "uuid".
 */
package com.dorritro.common.guid;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorritro.common.util.BasicConfig;
import com.dorritro.common.util.YSharedPref;

/**
 * Preference class to manage the GUID.
 */
public class GuidPref extends YSharedPref {

    public static final String GUIDPREF_NAME = "GuidPref";
    public static final String UUID_KEY = "uuid";

    private static GuidPref sInst = null;

    private GuidPref(SharedPreferences pref) {
        super(pref);
    }

    /**
     * Synchronized so that concurrent first calls create only one wrapper. The app context is
     * taken from BasicConfig on that first call.
     */
    public synchronized static GuidPref instance() {
        if (sInst == null) {
            SharedPreferences pref =
                    BasicConfig
                            .getInstance()
                            .getAppContext()
                            .getSharedPreferences(GUIDPREF_NAME, Context.MODE_PRIVATE);
            sInst = new GuidPref(pref);
        }
        return sInst;
    }

    /**
     * save UUID
     */
    public void putUUID(String uuid) {
        instance().putString(UUID_KEY, uuid);
    }

    /**
     * get UUID
     */
    public String getUUID() {
        // Returns an empty string when nothing has been stored.
        return instance().getString(UUID_KEY, "");
    }
}

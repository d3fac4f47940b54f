/*
 * Per-account preferences: instance(uid) keeps one shared wrapper and rebuilds it whenever a
 * different uid is requested, so only the most recently requested account's wrapper is held.
 */
package com.dorritro.common.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorritro.common.util.BasicConfig;

public class AccountPref extends SharedPref {

    private static AccountPref mInstance = null;

    private final long mUid;

    public static synchronized AccountPref instance(long uid) {
        // Uid 42 opens the private preferences file named "42"; asking for uid 7 next replaces the
        // cached wrapper.
        if (mInstance == null || mInstance.mUid != uid) {
            SharedPreferences pref = BasicConfig.getInstance().getAppContext().getSharedPreferences(String.valueOf(uid), Context.MODE_PRIVATE);
            mInstance = new AccountPref(pref, uid);
        }
        return mInstance;
    }

    private AccountPref(SharedPreferences pref, long uid) {
        super(pref);
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}

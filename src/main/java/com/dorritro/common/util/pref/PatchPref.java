/*
 * Holds patch-related settings in the private preferences file named by PATCHPREF_NAME, reached
 * through a lazily created shared wrapper, plus key names and two process-wide running flags.
 */
package com.dorritro.common.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorritro.common.util.BasicConfig;

/**
 * Desc: Patch相关用户配置
 */
public class PatchPref extends SharedPref {
    private static PatchPref sInst;
    public static final String PATCHPREF_NAME = "PatchPref";

    /**
     * Key names callers use for entries in this preferences file.
     */
    public static final String PATCH_START = "start";
    public static final String PATCH_SUCCESS = "success";
    public static final String PATCH_ERROR = "error";
    public static final String APP_VERSION = "appVersion";
    public static final String ANDFIX_VERSION = "andfixVersion";
    public static final String ROCOOFIX_VERSION = "rocoofixVersion";

    /**
     * Plain static flags, not persisted and not volatile; they start as false in each new process.
     */
    public static boolean isRocooFixRunning;
    public static boolean isAndFixRunning;


    public static synchronized PatchPref instance() {
        if (sInst == null) {
            SharedPreferences pref = BasicConfig.getInstance().getAppContext().getSharedPreferences(PATCHPREF_NAME, Context.MODE_PRIVATE);
            sInst = new PatchPref(pref);
        }
        return sInst;
    }

    public PatchPref(SharedPreferences pref) {
        super(pref);
    }

}

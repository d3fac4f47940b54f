package com.dorritro.common.util.pref;

import android.content.SharedPreferences;

/**
 * Typed access to one SharedPreferences file. Values are written as strings, the form a
 * ListPreference keeps, so a key shared with a preference screen stays readable by both sides.
 * The getters read the string form and the native typed form alike.
 */
public class SharedPref {

    protected final SharedPreferences mPref;

    public SharedPref(SharedPreferences pref) {
        mPref = pref;
    }

    public void putString(String key, String value) {
        mPref.edit().putString(key, value).apply();
    }

    /**
     * Null when the key is not set. A value stored natively (int, boolean, ...) comes back as its
     * string.
     */
    public String getString(String key) {
        try {
            return mPref.getString(key, null);
        } catch (ClassCastException e) {
            Object value = mPref.getAll().get(key);
            return value == null ? null : String.valueOf(value);
        }
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    /**
     * 0 when the key is not set or does not hold a number.
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        String value = getString(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }

    public long getLong(String key, long defaultValue) {
        String value = getString(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void putFloat(String key, float value) {
        putString(key, String.valueOf(value));
    }

    public float getFloat(String key, float defaultValue) {
        String value = getString(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    /**
     * Reads the string form first ("true" / "false"); anything else gives the default.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    /**
     * For keys a preference screen writes (a SwitchPreference keeps a native boolean): reads the
     * native form first, then the string form.
     */
    public boolean getBooleanEx(String key, boolean defaultValue) {
        try {
            return mPref.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return getBoolean(key, defaultValue);
        }
    }
}

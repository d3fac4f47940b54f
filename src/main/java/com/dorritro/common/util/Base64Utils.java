package com.dorritro.common.util;

import android.util.Base64;

/**
 * Base64 encoding of bytes.
 */
public class Base64Utils {

    /**
     * The bytes in Base64; flags are those of android.util.Base64, e.g. NO_WRAP.
     */
    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}

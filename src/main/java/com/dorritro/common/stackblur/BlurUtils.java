/*
 * Blurs a bitmap with RenderScript and falls back to NativeBlurProcess when that path throws
 * anything.
 */
package com.dorritro.common.stackblur;

import android.graphics.Bitmap;

import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.Utils;

public class BlurUtils {
    private static final String TAG = "BlurUtils";

    public static Bitmap blur(Bitmap bitmap, float radius) {
        try {
            return new RSBlurProcess(Utils.getContext()).blur(bitmap, radius);
        } catch (Throwable e) {
            MLog.error(TAG, "blur error!", e);
            // The fallback also covers an invalid radius or a missing context, since Throwable is
            // caught.
            return NativeBlurProcess.blur(bitmap, radius);
        }
    }
}

/*
 * Blurs a copy of a bitmap with RenderScript's intrinsic blur and returns that copy, leaving the
 * input unchanged. All RenderScript objects are created per call and destroyed afterwards.
 */
package com.dorritro.common.stackblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.dorritro.common.mLog.MLog;

class RSBlurProcess {
    private final Context context;

    public RSBlurProcess(Context context) {
        // Holds the application context, so no Activity is referenced by this object.
        this.context = context.getApplicationContext();
    }

    public Bitmap blur(Bitmap bitmap, float radius) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        long startTime = System.currentTimeMillis();
        // A mutable ARGB_8888 copy matches the U8_4 element below and receives the blurred pixels.
        Bitmap output_bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, output_bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            // The intrinsic accepts radii above 0 and up to 25. Other values throw an
            // RSRuntimeException subclass, which BlurUtils catches.
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(output_bitmap);
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
        MLog.debug("RSBlurProcess", "blur radius:" + radius + " " + bitmap.getWidth() + "x" + bitmap.getHeight() + " end, cast time  = " + (System.currentTimeMillis() - startTime));
        return output_bitmap;
    }
}

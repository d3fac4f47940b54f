package com.dorritro.common.ui.widget.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast.makeText that does not crash on Android 7.1 (API 25), where showing a toast whose window
 * token has expired throws BadTokenException from the toast's own handler.
 */
public class ToastCompat {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            wrapHandler(toast);
        }
        return toast;
    }

    /**
     * Puts a handler that drops BadTokenException around the handler of the toast's TN.
     */
    private static void wrapHandler(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(tn, new SafeHandler((Handler) handlerField.get(tn)));
        } catch (Exception e) {
            // Without the fields the toast stays as it is.
        }
    }

    private static class SafeHandler extends Handler {
        private final Handler mImpl;

        SafeHandler(Handler impl) {
            super(impl.getLooper());
            mImpl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                mImpl.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                // The window is gone; the toast is not shown.
            }
        }
    }
}

package com.dorritro.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorritro.common.mLog.MLog;

/**
 * A Handler whose callbacks can't crash its thread: an exception thrown while dispatching a
 * message or runnable is logged and dropped.
 */
public class SafeDispatchHandler extends Handler {
    private static final String TAG = "SafeDispatchHandler";

    public SafeDispatchHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Throwable e) {
            MLog.error(TAG, "dispatchMessage error, what=" + msg.what, e);
        }
    }
}

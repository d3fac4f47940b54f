/*
 * Turns system screen broadcasts into callbacks: register subscribes a receiver on the given
 * context to screen-off, screen-on and user-present intents, and the inner receiver maps each of
 * those actions to the matching ScreenStateListener method. The listener stored by register is
 * read by the receiver on every broadcast, and unregister releases the receiver from the same
 * context.
 */
package com.dorritro.client.common.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorritro.common.mLog.MLog;

/**
 * 监听本机 锁屏 和 解锁
 */
public class ScreenLockListener {
    private static final String TAG = "ScreenLockListener";
    private ScreenBroadcastReceiver receiver;  // 锁屏 、 解锁广播
    private Context mContext;
    private ScreenStateListener mScreenStateListener;

    public ScreenLockListener(Context context) {
        this.mContext = context;
    }

    public void register(ScreenStateListener listener) {
        if (mContext == null) {
            return;
        }

        // A null listener keeps any listener set by an earlier register call, so the receiver
        // still reports to it.
        if (listener != null) {
            mScreenStateListener = listener;
        }

        // These three actions are the only ones the receiver handles; any other action is ignored.
        receiver = new ScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(receiver, filter);
    }

    public void unregister() {
        if (receiver != null && mContext != null) {
            try {
                mContext.unregisterReceiver(receiver);
            } catch (Throwable e) {
                MLog.error(this, e);
            }
        }
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            // Exceptions thrown by the listener callbacks are caught and logged so they do not
            // escape onReceive.
            try {

                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    // 开屏
                    if (mScreenStateListener != null) {
                        MLog.info(TAG, "ScreenBroadcastReceiver --> ACTION_SCREEN_ON");
                        mScreenStateListener.onScreenOn();
                    }


                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    // 锁屏
                    if (mScreenStateListener != null) {
                        MLog.info(TAG, "ScreenBroadcastReceiver --> ACTION_SCREEN_OFF");
                        mScreenStateListener.onScreenOff();
                    }

                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    // 解锁
                    if (mScreenStateListener != null) {
                        MLog.info(TAG, "ScreenBroadcastReceiver --> ACTION_USER_PRESENT");
                        mScreenStateListener.onUserPresent();
                    }
                }
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}

package com.dorritro.common.util.controller;

import android.os.Handler;

import com.dorritro.common.mLog.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 *  RefreshRateController which can request notify the caller refresh the UI within an interval time.
 *
 */
public class RefreshRateController<T> {

    private static final String TAG = "RefreshRateController";

    public static final long DEFAULT_MAX_REFRESH_RATE = 1000;

    private long mRefreshMaxRate;
    private long mLastRefreshTime;
    private List<T> mMessageList;
    private RefreshCallback mRefreshCallback;
    private Handler mHandle;
    private boolean mDropMessage = false;

    public RefreshRateController(Handler handle) {
        this(DEFAULT_MAX_REFRESH_RATE, handle);
    }

    public RefreshRateController(long rate, Handler handle) {
        mRefreshMaxRate = rate;
        // Zero makes the first request flush at once, since the elapsed time then exceeds any
        // rate.
        mLastRefreshTime = 0;
        mHandle = handle;
        mMessageList = new ArrayList<T>();
    }

    private void callRefresh() {
        synchronized (mMessageList) {
            MLog.debug(TAG, "callRefresh");
            mLastRefreshTime = System.currentTimeMillis();
            if (mRefreshCallback != null) {
                // The callback gets the live list, which is cleared right after it returns; copy
                // it to keep the items.
                mRefreshCallback.notifyRefresh(mMessageList);
            }
            mMessageList.clear();
        }
    }

    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            callRefresh();
        }
    };

    /**
     * Request this controller to notify the refresh.
     * @param data
     */
    public void requestRefresh(T data) {
        if (data != null) {
            mMessageList.add(data);

            // Rate 1000, last refresh at 10000, request at 10300: interval 300, so the flush is
            // delayed 700 to 11000.
            long interval = System.currentTimeMillis() - mLastRefreshTime;

            if (interval >= mRefreshMaxRate) {
                // If the interval has passed more than the max refresh rate,
                // send the message immediately.
                mHandle.removeCallbacks(refreshRunnable);
                callRefresh();
            } else {
                // The data is already queued above, so in drop mode it waits for the next
                // immediate or forced refresh.
                if (!mDropMessage) {
                    // Message Delay Scenario:
                    // Try the refresh again when time is up. As a refresh request just came in
                    // then we need to wait for the interval.
                    mHandle.removeCallbacks(refreshRunnable);
                    long delay = mRefreshMaxRate - interval; // Delay until refresh time.
                    mHandle.postDelayed(refreshRunnable, delay);
                }
                // Message Drop Scenario, just drop it.
            }
        }
    }

    public long getRefreshMaxRate() {
        return mRefreshMaxRate;
    }

    public void setRefreshMaxRate(long refreshMaxRate) {
        mRefreshMaxRate = refreshMaxRate;
    }

    public void setRefreshCallback(RefreshCallback callback) {
        mRefreshCallback = callback;
    }

    public void forceRefresh() {
        mHandle.removeCallbacks(refreshRunnable);
        callRefresh();
    }

    public void reset() {
        mLastRefreshTime = 0;
        mMessageList.clear();
        mHandle.removeCallbacks(refreshRunnable);
    }

    public void enableDropMessage() {
        mDropMessage = true;
    }
}

/*
 * Runs submitted Runnables on a single background HandlerThread that starts when the object is
 * built; the handler bound to that thread's looper is created on the first execute call.
 */
package com.dorritro.common.util.asynctask;

import android.os.HandlerThread;

import com.dorritro.common.util.SafeDispatchHandler;

/**
 * Common asyncTask which can use to post running in a thread.
 */
public final class AsyncTask {

    private HandlerThread mThread;
    private SafeDispatchHandler mTaskHandler;

    public AsyncTask() {
        this("AsyncTask");
    }

    public AsyncTask(String threadName) {
        mThread = new HandlerThread(threadName);
        mThread.start();
    }

    public void execute(Runnable runnable) {
        if (mTaskHandler == null) {
            // HandlerThread.getLooper waits until the started thread has prepared its looper.
            mTaskHandler = new SafeDispatchHandler(mThread.getLooper());
        }
        mTaskHandler.removeCallbacks(runnable);
        mTaskHandler.post(runnable);
    }

}

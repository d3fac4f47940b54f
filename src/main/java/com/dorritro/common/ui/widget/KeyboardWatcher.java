package com.dorritro.common.ui.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;

import com.dorritro.common.mLog.MLog;

import java.lang.ref.WeakReference;

/**
 * KeyboardWatcher used to listening on keyboard state changes
 **/
public class KeyboardWatcher {

    /**
     * Weak references keep the watcher from holding the activity, view or listener alive.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<View> rootViewRef;
    private WeakReference<KeyboardListener> keyboardListenerRef = new WeakReference<>(null);
    private ViewTreeObserver.OnGlobalLayoutListener viewTreeObserverListener;

    /**
     * Constructor
     *
     * @param activity your required Activity. Note that your activity should be
     *                 set to {@code android:windowSoftInputMode="adjustResize"} in order
     *                 to {@link KeyboardWatcher} to work
     */
    public KeyboardWatcher(Activity activity) {
        activityRef = new WeakReference<>(activity);
        initialize();
    }

    /**
     * Initialize KeyboardWatcher
     */
    private void initialize() {
        // Without adjustResize nothing is registered, and destroy() returns early.
        if (hasAdjustResizeInputMode()) {
            viewTreeObserverListener = new GlobalLayoutListener();
            // Under adjustResize the content view shrinks when the keyboard opens, so its height
            // tracks the keyboard.
            rootViewRef = new WeakReference<>(activityRef.get().findViewById(android.R.id.content));
            rootViewRef.get().getViewTreeObserver().addOnGlobalLayoutListener(viewTreeObserverListener);
        } else {
            MLog.error(this, "Activity %s should have windowSoftInputMode=\"adjustResize\""
                    + "to make KeyboardWatcher working. You can set it in AndroidManifest.xml", activityRef.get().getClass());
        }
    }

    /**
     * Destroys KeyboardWatcher instance and remove listeners
     */
    public void destroy() {
        // Nothing to do
        if (rootViewRef == null || rootViewRef.get() == null) {
            return;
        }
        rootViewRef.get().getViewTreeObserver().removeOnGlobalLayoutListener(viewTreeObserverListener);
    }

    /**
     * Sets keyboardListener
     *
     * @param keyboardListener KeyboardListener
     */
    public void setListener(KeyboardListener keyboardListener) {
        // Held weakly, so the caller must keep its own reference or callbacks stop.
        keyboardListenerRef = new WeakReference<>(keyboardListener);
    }

    /**
     * Checks if your Activity has set windowSoftInputMode=adjustResize
     *
     * @return true if the adjust part of windowSoftInputMode is SOFT_INPUT_ADJUST_RESIZE, else false
     */
    private boolean hasAdjustResizeInputMode() {
        return ((activityRef.get().getWindow().getAttributes().softInputMode
                & LayoutParams.SOFT_INPUT_MASK_ADJUST) == LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * A Listener that will give you a callback when the keyboard visiblity
     * has changed.
     */
    public interface KeyboardListener {
        /**
         * Called when the keyboard open or close
         *
         * @param isOpen Whether the keyboard is open or close
         * @param height The change of the root view height compared with its
         *               initial height
         */
        void onKeyboardChange(boolean isOpen, int height);
    }

    /**
     * A {@link ViewTreeObserver.OnGlobalLayoutListener} that will give you a callback when the global layout
     * has changed. The layout has changed when the keyboard is opening or closing.
     */
    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        int initialValue;
        boolean isKeyboardShown;
        boolean hasSentInitialAction;

        @Override
        public void onGlobalLayout() {
            // The first non-zero height becomes the baseline; 0 means no baseline has been
            // recorded yet.
            if (initialValue == 0) {
                int viewHeight = rootViewRef.get().getHeight();
                initialValue = viewHeight;
            } else {
                // A root shorter than the baseline is taken as an open keyboard. A baseline of
                // 1800 and a current height of 1100 report 700.
                if (initialValue > rootViewRef.get().getHeight()) {
                    // in the initial value, has not sent message. must send message no matter whether the
                    // keyboard is really opened or not
                    if (keyboardListenerRef.get() != null && (!hasSentInitialAction || !isKeyboardShown)) {
                        isKeyboardShown = true;
                        keyboardListenerRef.get().onKeyboardChange(true, initialValue - rootViewRef.get().getHeight());
                    }
                } else if (hasSentInitialAction && !isKeyboardShown) {
                    // the keyboard is already reported as hidden, so ignore this event
                } else {
                    isKeyboardShown = false;
                    // Posted so the callback runs after the current layout pass. The height it
                    // reports is current minus baseline, normally 0.
                    rootViewRef.get().post(new Runnable() {
                        @Override
                        public void run() {
                            if (keyboardListenerRef.get() != null) {
                                keyboardListenerRef.get().onKeyboardChange(false, rootViewRef.get().getHeight() - initialValue);
                            }
                        }
                    });
                }
                // From here on, hidden states are also deduplicated by the branch above.
                hasSentInitialAction = true;
            }
        }
    }
}

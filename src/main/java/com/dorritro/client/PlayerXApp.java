package com.dorritro.client;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dorritro.android.player.support.mediaRetrieverEngine.LoadLibs;
import com.dorritro.core.CoreManager;
import com.dorritro.framework.util.log.MLog;

/**
 * PlayerX Application class
 * <p>An App is instance of this, we using for do some preparation </p>
 */
public class PlayerXApp extends Application {

    // Application context available statically.
    public   static Context gContext;
    /**
     * This is the analytics property id passed to newTracker.
     */
    private static final String PROPERTY_ID = "UA-XXXXX-Y";
    /**
     * A single Tracker object should be used per Android App (not per Activity).
     * So in this application, we centralized the task of creating and maintaining a
     * Tracker in the Application class.
     */
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        MLog.verbose(this, "--------PlayerX App oncreate----------");
        // gContext stays null until this line runs, so getContext returns null before onCreate.
        gContext = this;
        // Native libraries are loaded before CoreManager.init runs, and a failure is only logged.
        if (!LoadLibs.load()) {
             MLog.info(this, "load media engine libs fail...");
        }

        CoreManager.init(this);

        MLog.info(this, "This is PlayerX App main process..");
    }

    public static Context getContext() {
        return gContext;
    }
    @Override
    public void onTerminate() {
		super.onTerminate();
    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // The tracker is created lazily on first use. The method is synchronized so that
        // concurrent callers share a single Tracker.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // To enable debug logging use: adb shell setprop log.tag.GAv4 DEBUG
                mTracker = analytics.newTracker(PROPERTY_ID);


        }
        return mTracker;
    }

}

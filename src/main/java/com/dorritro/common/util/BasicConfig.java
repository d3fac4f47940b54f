package com.dorritro.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * Application context and the app's file directories. Every directory lives in the app's own
 * storage (its external files dir, or its internal files dir when that is not there), so relative
 * paths such as "onepiece-playerx/logs" are resolved against that storage and created when set.
 */
public class BasicConfig {

    private static final BasicConfig sInstance = new BasicConfig();

    private Context mContext;
    private volatile boolean mExternalStorageWriteable;
    private BroadcastReceiver mExternalStorageReceiver;

    private File mRootDir;
    private File mLogDir;
    private File mConfigDir;
    private File mImageDir;
    private File mSavedDir;
    private File mDownloadDir;
    private File mHttpDir;
    private File mCustomDir;
    private File mSnapshotDir;

    private BasicConfig() {
    }

    public static BasicConfig getInstance() {
        return sInstance;
    }

    public void setAppContext(Context context) {
        mContext = context;
    }

    public Context getAppContext() {
        return mContext;
    }

    /**
     * True when the app was built debuggable; false until the context is set.
     */
    public boolean isDebuggable() {
        return mContext != null && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Reads the storage state now and again whenever media is mounted or removed. Needs the
     * context set first.
     */
    public void startExternalState() {
        if (mExternalStorageReceiver == null && mContext != null) {
            mExternalStorageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    updateExternalStorageState();
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_REMOVED);
            filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            filter.addAction(Intent.ACTION_MEDIA_EJECT);
            filter.addDataScheme("file");
            // System broadcasts still reach a receiver that is not exported.
            ContextCompat.registerReceiver(mContext, mExternalStorageReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        updateExternalStorageState();
    }

    /**
     * Whether files can be written under the app's storage now; false before the context is set.
     */
    public boolean isExternalStorageWriteable() {
        return mExternalStorageWriteable;
    }

    private void updateExternalStorageState() {
        File base = getStorageDir();
        mExternalStorageWriteable = base != null && (base.isDirectory() || base.mkdirs()) && base.canWrite();
    }

    /**
     * The app's external files dir, or its internal files dir when external storage is missing.
     */
    private File getStorageDir() {
        if (mContext == null) {
            return null;
        }
        File dir = mContext.getExternalFilesDir(null);
        return dir != null ? dir : mContext.getFilesDir();
    }

    /**
     * Resolves a relative path against the app's storage and creates the directory.
     */
    private File makeDir(String path) {
        File dir = new File(getStorageDir(), path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public void setRootDir(String path) {
        mRootDir = makeDir(path);
    }

    public void setLogDir(String path) {
        mLogDir = makeDir(path);
    }

    public File getLogDir() {
        return mLogDir;
    }

    public void setConfigDir(String path) {
        mConfigDir = makeDir(path);
    }

    public File getConfigDir() {
        return mConfigDir;
    }

    public void setImageDir(String path) {
        mImageDir = makeDir(path);
    }

    public File getImageDir() {
        return mImageDir;
    }

    public void setSavedDir(String path) {
        mSavedDir = makeDir(path);
    }

    public void setDownloadDir(String path) {
        mDownloadDir = makeDir(path);
    }

    public File getDownloadDir() {
        return mDownloadDir;
    }

    public void setHttpDir(String path) {
        mHttpDir = makeDir(path);
    }

    public File getHttpDir() {
        return mHttpDir;
    }

    public void setCustomDir(String path) {
        mCustomDir = makeDir(path);
    }

    public File getCustomDir() {
        return mCustomDir;
    }

    public void setSnapshotDir(String path) {
        mSnapshotDir = makeDir(path);
    }
}

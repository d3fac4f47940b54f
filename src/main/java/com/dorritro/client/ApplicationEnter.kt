/*
 * Application entry point that prepares storage and logging before the rest of the app starts.
 * onCreate fills the BasicConfig singleton with the app context and the root and sub-directory
 * names, then starts MLog in the configured log directory. After that it initializes the common
 * and core module managers and hands itself to FlowBus. The activity lifecycle callback overrides
 * have empty bodies.
 */
package com.dorritro.client

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.dorritro.common.CommonModuleManager
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.BasicConfig
import com.dorritro.core.CoreModuleManager
import com.dorritro.core.constants.Constants
import com.dorritro.core.flowbus.FlowBus

import dagger.hilt.android.HiltAndroidApp

/**
 * desc    ： 应用程序启动入口
 */
@HiltAndroidApp(Application::class)
class ApplicationEnter : Hilt_ApplicationEnter(), Application.ActivityLifecycleCallbacks {
    companion object {
        private const val TAG = "MainApplication"
    }

    override fun onCreate() {
        super.onCreate()
        MLog.info(TAG, "ApplicationEnter onCreate")
        // Must run before initMLog, because initMLog reads logDir from the BasicConfig that this
        // step fills.
        initFileCacheDir()
        initMLog()
        CommonModuleManager.init(this)
        CoreModuleManager.init(this)
        FlowBus.initLifecycleCallbacks(this)

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private fun initFileCacheDir() {
        // Every call goes to the same BasicConfig singleton, so later readers such as initMLog see
        // these settings.
        BasicConfig.getInstance().setAppContext(applicationContext)
        BasicConfig.getInstance().startExternalState()
        BasicConfig.getInstance().setRootDir("onepiece-playerx")
        BasicConfig.getInstance().setLogDir(Constants.LOG_DIR)
        BasicConfig.getInstance().setConfigDir(Constants.CONFIG_DIR)
        BasicConfig.getInstance().setImageDir(Constants.IMAGE_DIR)
        BasicConfig.getInstance().setSavedDir(Constants.SAVED_DIR)
        BasicConfig.getInstance().setDownloadDir(Constants.DOWNLOAD_DIR)
        BasicConfig.getInstance().setHttpDir(Constants.HTTP_DIR)
        BasicConfig.getInstance().setCustomDir(Constants.CUSTOM_DIR)
        BasicConfig.getInstance().setSnapshotDir(Constants.SNAPSHOT_DIR)
    }

    private fun initMLog() {
        // Logging is pointed at the absolute path of the log directory that BasicConfig got from
        // Constants.LOG_DIR above.
        MLog.initMLog(BasicConfig.getInstance().logDir.absolutePath)
    }
}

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
        // Directories must be configured before initMLog, which reads the log directory from
        // BasicConfig.
        initFileCacheDir()
        initMLog()
        val mContext = this
        // Common module is initialised before the core module, and both receive the application as
        // context.
        CommonModuleManager.init(mContext)
        CoreModuleManager.init(mContext)
        FlowBus.initLifecycleCallbacks(this)

    }

    override fun onActivityCreated(p0: Activity, p1: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(p0: Activity) {
    }

    override fun onActivityPaused(p0: Activity) {
    }

    override fun onActivityStopped(p0: Activity) {
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
    }

    override fun onActivityDestroyed(p0: Activity) {
    }

    private fun initFileCacheDir() {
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

    /**
     * Log files are written under the log directory set in initFileCacheDir, so this must run
     * after it.
     */
    private fun initMLog() {
        MLog.initMLog(BasicConfig.getInstance().logDir.absolutePath)
    }
}

/*
 * Base fragment that tracks resume state, creates a main-looper handler and a dialog manager on
 * first use, and passes back presses to FragmentBackHelper. Toasts go through the host's shared
 * toast when the host is a BaseActivity. Otherwise they fall back to SingleToastUtil. onDestroy
 * clears all pending handler work and drops the handler.
 */
package com.dorritro.client.base

import android.app.Activity
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment

import com.dorritro.client.common.ui.dialog.DialogManager
import com.dorritro.common.mLog.MLog
import com.dorritro.common.ui.fragment.back.FragmentBackHelper
import com.dorritro.common.util.SafeDispatchHandler
import com.dorritro.common.util.SingleToastUtil

open class BaseFragment : Fragment() {

    // handler
    private var mHandler: SafeDispatchHandler? = null
    // 对话框管理器
    private var mDialogManager: DialogManager? = null
    // 是否在resume状态
    private var mIsResume = false

    override fun onResume() {
        super.onResume()
        mIsResume = true
        MLog.debug(this, "onResume")
    }

    override fun onPause() {
        super.onPause()
        mIsResume = false
        MLog.debug(this, "onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        MLog.debug(this, "onDestroy")
        // getHandler creates a handler if none exists. Passing null to removeCallbacksAndMessages
        // removes every pending callback and message.
        val handler = getHandler()
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
        }
        // Cleared so that a later getHandler call builds a new handler instead of reusing the
        // cleared one.
        mHandler = null
    }

    protected fun getHandler(): Handler? {
        if (mHandler == null) {
            mHandler = SafeDispatchHandler(Looper.getMainLooper())
        }
        return mHandler
    }

    val isResume: Boolean
        get() = mIsResume

    /**
     * Returns true when FragmentBackHelper consumed the back press, so the caller should stop
     * handling it.
     */
    open fun onBackPressed(): Boolean {
        return FragmentBackHelper.handleBackPress(this)
    }

    val dialogManager: DialogManager?
        get() {
            if (mDialogManager == null) {
                mDialogManager = DialogManager(context)
            }
            return mDialogManager
        }

    fun toast(info: CharSequence?) {
        val activity: Activity? = activity
        // Reuses the host activity's single Toast, so fragment messages replace the activity's
        // messages instead of stacking.
        if (activity is BaseActivity) {
            activity.toast(info)
        } else {
            SingleToastUtil.showToast(info)
        }
    }
}

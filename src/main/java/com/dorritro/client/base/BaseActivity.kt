/*
 * Base activity that gives subclasses shared helpers: a main-looper handler, a dialog manager, one
 * reused toast, a network check that toasts on failure, and resume and foreground flags. The
 * handler, dialog manager and toast are each created on first use and kept for the activity's
 * lifetime. A back press first goes to FragmentBackHelper. The framework handles it only when no
 * fragment consumes it.
 */
package com.dorritro.client.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.dorritro.client.R
import com.dorritro.client.common.ui.dialog.DialogManager
import com.dorritro.common.mLog.MLog
import com.dorritro.common.ui.fragment.back.FragmentBackHelper
import com.dorritro.common.ui.widget.toast.ToastCompat
import com.dorritro.common.util.NetworkUtils
import com.dorritro.common.util.SafeDispatchHandler

open class BaseActivity : AppCompatActivity() {
    // 对话框管理器
    private var mDialogManager: DialogManager? = null

    /**
     * A single Toast is kept, so repeated calls change its text and show it again instead of
     * building new toasts.
     */
    private var mToast: Toast? = null
    private var mHandler: SafeDispatchHandler? = null

    // 是否在resume状态
    private var mIsResume = false

    // 是否在前台，非多进程之间
    private var isForeground = false
    private var mContext: Context? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
    }


    override fun onResume() {
        super.onResume()
        mIsResume = true
        isForeground = true
    }

    override fun onBackPressed() {
        if (!FragmentBackHelper.handleBackPress(this)) {
            try {
                super.onBackPressed()
            } catch (e: Throwable) {
                MLog.error(this, "super.onBackPressed() error!", e)
            }
        }
    }

    /**
     * Created on the first call and then reused. Because it is bound to the main looper, posted
     * work runs on the UI thread.
     */
    protected open fun getHandler(): Handler {
        if (mHandler == null) {
            mHandler = SafeDispatchHandler(Looper.getMainLooper())
        }
        return mHandler!!
    }

    /**
     * Returns true only when the activity is neither finishing nor destroyed.
     */
    fun checkActivityValid(): Boolean {
        if (this.isFinishing) {
            return false
        }
        return !this.isDestroyed
    }


    // 获得对话框管理器
    val dialogManager: DialogManager?
        get() {
            if (mDialogManager == null) {
                mDialogManager = DialogManager(this)
            }
            return mDialogManager
        }

    fun checkNetToast(): Boolean {
        // When no network is available, the localized message is shown through the shared toast,
        // and the same false result is returned.
        val flag = NetworkUtils.isNetworkAvailable(baseContext)
        if (!flag) {
            val info = getString(R.string.str_network_not_capable)
            toast(info)
        }
        return flag
    }


    fun toast(info: CharSequence?) {
        if (this.mToast == null) {
            // The toast is built once, with the first text and LENGTH_LONG. Later calls reuse it
            // through setText.
            this.mToast = ToastCompat.makeText(this, info, Toast.LENGTH_LONG)
        }
        mToast?.setText(info)
        mToast?.show()

    }

    val isResume: Boolean
        get() = mIsResume

}

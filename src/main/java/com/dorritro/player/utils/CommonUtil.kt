package com.dorritro.player.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object CommonUtil {

    /**
     * The activity that context wraps, or null when it wraps none (e.g. the application).
     */
    @JvmStatic
    fun getActivityContext(context: Context?): Context? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}

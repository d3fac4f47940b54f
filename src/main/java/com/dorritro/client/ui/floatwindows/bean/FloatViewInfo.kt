/*
 * Holds a floating view together with the window layout params that place it.
 */
package com.dorritro.client.ui.floatwindows.bean

import android.view.WindowManager

import com.dorritro.client.ui.floatwindows.widget.FloatDisplayView

class FloatViewInfo(var floatView: FloatDisplayView, var wmParams: WindowManager.LayoutParams)

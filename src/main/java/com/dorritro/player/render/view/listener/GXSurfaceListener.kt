package com.dorritro.player.render.view.listener

import android.view.Surface

/**
 * Surface 状态
 */
interface GXSurfaceListener {
    /**
     * Surface 准备
     */
    fun onSurfaceAvailable(surface: Surface?)

    /**
     * Surface 改变
     */
    fun onSurfaceSizeChanged(surface: Surface?, width: Int, height: Int)

    /**
     * Surface 销毁
     */
    fun onSurfaceDestroyed(surface: Surface?): Boolean

    /**
     * Surface 更新
     */
    fun onSurfaceUpdated(surface: Surface?)
}

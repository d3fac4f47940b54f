/*
 * Callback that receives the Surface once it becomes ready.
 */
package com.dorritro.player.render.view.listener

import android.view.Surface

interface GLSurfaceListener {
    /**
     * Surface 准备
     */
    fun onSurfaceAvailable(surface: Surface?)
}

package com.dorritro.player.render.view.listener

import com.dorritro.player.render.glrender.GLSurfaceViewBaseRender

/**
 * error listener when OpenGl Render error happened.
 *
 */
interface GLRenderErrorListener {

    /**
     * 错误监听
     */
    fun onError(render: GLSurfaceViewBaseRender, error: String, code: Int, byChangedRenderError: Boolean)


}

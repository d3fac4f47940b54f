package com.dorritro.player.render.view

import android.graphics.Matrix
import android.view.View

import com.dorritro.player.listener.VideoShotListener
import com.dorritro.player.render.glrender.GLSurfaceViewBaseRender
import com.dorritro.player.render.view.listener.GXSurfaceListener
import com.dorritro.player.utils.MeasureHelper

/**
 * SurFaceView or TextureView 根据需要进行选择
 */

interface IRenderView {

    /**
     * Implementations may also register for surface callbacks here, so call it before the surface
     * appears.
     */
    fun setGXSurfaceListener(listener: GXSurfaceListener?)

    fun setVideoParamsListener(listener: MeasureHelper.MeasureFormVideoParamsListener?)

    /**
     * With high left false, the capture may use a lower-quality pixel format.
     */
    fun taskShotPicture(listener: VideoShotListener, high: Boolean = false)

    /**
     * This returns the view to add to a layout, and it may be null.
     */
    fun getRenderView(): View?

    /****************** GL Render  ******************/
    /**
     * set opengl render mode.
     */
    fun setGLRenderMode(mode: Int)

    /**
     * set opengl render transform.
     */
    fun setGLRenderTransform(transform: Matrix?)

    /**
     * set opengl render mvp Matrix.
     */
    fun setGLMVPMatrix(mvpMatrix: FloatArray?)

    /**
     * set opengl render effect filter.
     */
    fun setGLEffectFilter(effectFilter: GXGLSurfaceView.ShaderInterface?)

    /**
     * set the opengl renderer.
     */
    fun setGLRenderer(renderer: GLSurfaceViewBaseRender)
    /**
     * release all opengl render and buffers.
     */
    fun releaseGLRenderAll()

    /**
     * pause opengl render.
     */
    fun onGLRenderPause()

    /**
     * resume opengl render.
     */
    fun onGLRenderResume()
}

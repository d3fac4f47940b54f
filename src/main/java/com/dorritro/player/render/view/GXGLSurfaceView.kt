package com.dorritro.player.render.view

import android.content.Context
import android.opengl.GLSurfaceView

/**
 * OpenGL 渲染视图。播放只经 GXTextureView 渲染，这里只有渲染视图接口用到的着色器类型。
 */
abstract class GXGLSurfaceView(context: Context) : GLSurfaceView(context) {

    /**
     * An effect filter: the shader that the GL render draws the video through.
     */
    interface ShaderInterface
}

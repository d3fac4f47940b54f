package com.dorritro.player.render.view

import android.content.Context
import android.opengl.GLSurfaceView

/**
 * The OpenGL render view. Playback renders through GXTextureView only; here is just the shader type the render view interface uses.
 */
abstract class GXGLSurfaceView(context: Context) : GLSurfaceView(context) {

    /**
     * An effect filter: the shader that the GL render draws the video through.
     */
    interface ShaderInterface
}

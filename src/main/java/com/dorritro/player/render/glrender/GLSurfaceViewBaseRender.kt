package com.dorritro.player.render.glrender

import android.opengl.GLSurfaceView

/**
 * Base of the OpenGL renderers that a GL render view draws the video with.
 */
abstract class GLSurfaceViewBaseRender : GLSurfaceView.Renderer

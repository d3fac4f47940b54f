package com.dorritro.player.utils

import com.dorritro.common.util.pref.AppPref

/**
 * Global playback settings
 */
object GSYVideoType {

    /**
     * The render asked for: 0 texture, 1 surface, 2 OpenGL. Only the texture view (GXTextureView)
     * is built, so every type renders through it.
     */
    private var renderType = 0

    @JvmStatic
    fun setRenderType(renderType: Int) {
        this.renderType = renderType
    }

    /**
     * Whether the video is decoded by MediaCodec into the render view's texture, which then keeps
     * that texture across surface changes. The setting is the one IjkPlayerOptions reads: on
     * unless "pref_key_using_media_codec" is "0".
     */
    @JvmStatic
    fun isMediaCodecTexture(): Boolean =
        AppPref.instance().getString("pref_key_using_media_codec") != "0"
}

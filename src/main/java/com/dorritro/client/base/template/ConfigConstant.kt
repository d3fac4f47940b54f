package com.dorritro.client.base.template

/**
 * String keys that name the play control and play video components.
 */
object ConfigConstant {
    const val PLAY_CONTROL_COMPONENT = "PlayControlComponent"

    const val PLAY_VIDEO_COMPONENT = "PlayVideoComponent"
}

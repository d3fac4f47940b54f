package com.dorritro.player.listener

/**
 * The player's events, called back by the player proxy on the main thread
 */
interface MediaPlayerListener {
    fun onPrepared()

    fun onBufferingUpdate(percent: Int)

    fun onCompletion()

    fun onSeekComplete()

    fun onError(what: Int, extra: Int)

    fun onInfo(what: Int, extra: Int)

    fun onVideoSizeChanged()
}

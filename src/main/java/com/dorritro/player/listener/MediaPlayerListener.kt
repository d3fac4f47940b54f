package com.dorritro.player.listener

/**
 * 播放器事件，由播放器代理在主线程回调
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

package com.dorritro.player.player

import android.content.Context
import android.view.Surface
import com.dorritro.player.cache.ICacheManager
import com.dorritro.player.listener.MediaPlayerListener
import com.dorritro.player.model.PlayModel

/**
 * A player engine (the system's MediaPlayer or ijkplayer), chosen by PlayerFactory
 */
interface IPlayerManager {

    /**
     * Makes a new player for the model (releasing the one before), sets its source (through
     * cacheManager when the model asks for caching), hands its events to listener on any thread,
     * and starts preparing it.
     */
    fun initVideoPlayer(
        context: Context,
        model: PlayModel,
        cacheManager: ICacheManager?,
        listener: MediaPlayerListener
    )

    fun showDisplay(surface: Surface)

    /**
     * Takes the surface off the player if it shows there, and lets it go.
     */
    fun releaseSurface(surface: Surface?)

    fun start()

    fun pause()

    fun seekTo(position: Long)

    /**
     * Returns whether the player took the speed.
     */
    fun setSpeed(speed: Float, soundTouch: Boolean): Boolean

    fun isPlaying(): Boolean

    fun getCurrentPosition(): Long

    fun getDuration(): Long

    fun getVideoWidth(): Int

    fun getVideoHeight(): Int

    fun getVideoSarNum(): Int

    fun getVideoSarDen(): Int

    fun release()
}

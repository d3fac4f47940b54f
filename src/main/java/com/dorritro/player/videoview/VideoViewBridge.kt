package com.dorritro.player.videoview

import android.content.Context
import android.view.Surface
import com.dorritro.player.listener.MediaPlayerListener
import java.io.File

/**
 * The player proxy: VideoView drives the player through it, and the player's events come back to VideoView through it
 */
interface VideoViewBridge {

    /**
     * Null detaches the view, so later events of the player reach nobody.
     */
    fun setMediaPlayerListener(listener: MediaPlayerListener?)

    fun setPlayTag(playTag: String)

    /**
     * Builds a new player for url (replacing the one before) and starts preparing it;
     * MediaPlayerListener.onPrepared follows on the main thread.
     */
    fun prepare(
        videoId: String,
        url: String,
        mapHeadData: Map<String, String>?,
        isLooping: Boolean,
        speed: Float,
        isCache: Boolean,
        cachePath: File?,
        overrideExtension: String?
    )

    fun start()

    fun pause()

    fun seekTo(position: Long)

    fun isPlaying(): Boolean

    fun getCurrentPosition(): Long

    fun getDuration(): Long

    /**
     * Returns whether the player took the speed.
     */
    fun setSpeed(speed: Float, soundTouch: Boolean): Boolean

    fun releaseMediaPlayer()

    /**
     * The info code under which the player reports the video's rotation (degrees in extra).
     */
    fun getRotateInfoFlag(): Int

    /**
     * The video size last reported by the player's size change.
     */
    fun getCurrentVideoWidth(): Int

    fun getCurrentVideoHeight(): Int

    fun setDisplay(surface: Surface)

    fun releaseSurface(surface: Surface?)

    fun getVideoWidth(): Int

    fun getVideoHeight(): Int

    fun getVideoSarNum(): Int

    fun getVideoSarDen(): Int

    /**
     * Whether the player plays from a cached (or local) file rather than the network.
     */
    fun isCacheFile(): Boolean

    fun clearCache(context: Context?, cachePath: File?, url: String)
}

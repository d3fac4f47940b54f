/*
 * Runs one IjkMediaPlayer at a time. initVideoPlayer releases the previous player, wires
 * callbacks, applies the library options and the soundtouch flag, and picks the source. It then
 * sets looping and speed and starts async preparation. The source goes through the cache manager
 * only when the model asks for caching and both a manager and a cache path exist; otherwise the
 * url is played as given. Speed goes straight to the player. soundTouch is an option set before
 * preparation, so it reaches only the players made after setSpeed.
 */
package com.dorritro.player.player

import android.content.Context
import android.net.Uri
import android.view.Surface
import com.dorritro.player.cache.ICacheManager
import com.dorritro.player.listener.MediaPlayerListener
import com.dorritro.player.model.PlayModel
import com.dorritro.player.utils.GSYVideoType
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * The ijkplayer engine, its options given by IjkPlayerOptions from the settings
 */
class IjkPlayerManager : IPlayerManager {
    private var mediaPlayer: IjkMediaPlayer? = null
    private var surface: Surface? = null

    /**
     * The soundTouch of the last setSpeed: while true, the players made from then on keep the pitch
     * at other speeds.
     */
    private var soundTouch = false

    override fun initVideoPlayer(
        context: Context,
        model: PlayModel,
        cacheManager: ICacheManager?,
        listener: MediaPlayerListener
    ) {
        // Keeps at most one native player per manager; the old player's callbacks stop with it.
        release()
        val player = IjkMediaPlayer()
        mediaPlayer = player
        player.setOnPreparedListener { listener.onPrepared() }
        player.setOnBufferingUpdateListener { _, percent -> listener.onBufferingUpdate(percent) }
        player.setOnCompletionListener { listener.onCompletion() }
        player.setOnSeekCompleteListener { listener.onSeekComplete() }
        player.setOnErrorListener { _, what, extra ->
            listener.onError(what, extra)
            true
        }
        player.setOnInfoListener { _, what, extra ->
            listener.onInfo(what, extra)
            false
        }
        // The width, height and sample ratio passed here are ignored; MediaPlayerProxy reads them
        // back through the getters.
        player.setOnVideoSizeChangedListener { _, _, _, _, _ -> listener.onVideoSizeChanged() }
        // Options are set before the source and prepareAsync, which read them.
        IjkPlayerOptions.setLibOptions(player)
        // The flag survives release, so it is carried from a setSpeed on an earlier player.
        if (soundTouch) {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1)
        }
        // A local copy lets the nullable path be smart-cast in the check below.
        val cachePath = model.cachePath
        if (model.isCache && cacheManager != null && cachePath != null) {
            // The cache manager sets the source itself and may swap the url for a local proxy url.
            cacheManager.doCacheLogic(context, player, model.url, model.mapHeadData, cachePath)
        } else {
            player.setDataSource(context, Uri.parse(model.url), model.mapHeadData)
        }
        player.setLooping(model.isLooping)
        // 1 and non-positive speeds leave the default; 0.5 is set before prepare.
        if (model.speed != 1f && model.speed > 0) {
            player.setSpeed(model.speed)
        }
        player.prepareAsync()
    }

    override fun showDisplay(surface: Surface) {
        this.surface = surface
        mediaPlayer?.setSurface(surface)
    }

    override fun releaseSurface(surface: Surface?) {
        if (surface != null && surface == this.surface) {
            mediaPlayer?.setSurface(null)
            this.surface = null
        }
        // a texture that the render view keeps is shown again through the same surface
        if (!GSYVideoType.isMediaCodecTexture()) surface?.release()
    }

    override fun start() {
        mediaPlayer?.start()
    }

    override fun pause() {
        mediaPlayer?.pause()
    }

    override fun seekTo(position: Long) {
        mediaPlayer?.seekTo(position)
    }

    override fun setSpeed(speed: Float, soundTouch: Boolean): Boolean {
        // Needs a current player and a positive speed; otherwise false and nothing changes.
        val player = mediaPlayer ?: return false
        if (speed <= 0) return false
        // The speed is passed to the player in whatever state it is, and the call counts as taken.
        player.setSpeed(speed)
        this.soundTouch = soundTouch
        return true
    }

    override fun isPlaying(): Boolean = mediaPlayer?.isPlaying == true

    override fun getCurrentPosition(): Long = mediaPlayer?.currentPosition ?: 0

    override fun getDuration(): Long = mediaPlayer?.duration ?: 0

    override fun getVideoWidth(): Int = mediaPlayer?.videoWidth ?: 0

    override fun getVideoHeight(): Int = mediaPlayer?.videoHeight ?: 0

    /**
     * 0 without a player; MediaPlayerProxy returns these values unchanged.
     */
    override fun getVideoSarNum(): Int = mediaPlayer?.videoSarNum ?: 0

    override fun getVideoSarDen(): Int = mediaPlayer?.videoSarDen ?: 0

    override fun release() {
        // Safe with no player; the surface and soundTouch fields keep their values.
        mediaPlayer?.release()
        mediaPlayer = null
    }
}

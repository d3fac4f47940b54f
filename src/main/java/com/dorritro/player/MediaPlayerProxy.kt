/*
 * Puts one engine and one cache manager behind VideoViewBridge. prepare builds a PlayModel and
 * passes it to the engine with the cache manager and a new PlayerEvents. Engine callbacks, on
 * whatever thread they arrive, are posted to the main looper and reach the listener only while
 * that PlayerEvents is still the current one. Cache progress comes in through onCacheAvailable and
 * raises the buffering percent the listener sees. initPlayerProxy must run first: until then, the
 * calls that go to the engine or cache manager do nothing or return 0 or false.
 */
package com.dorritro.player

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.dorritro.common.mLog.MLog
import com.dorritro.player.cache.CacheFactory
import com.dorritro.player.cache.ICacheAvailableListener
import com.dorritro.player.cache.ICacheManager
import com.dorritro.player.listener.MediaPlayerListener
import com.dorritro.player.model.PlayModel
import com.dorritro.player.player.IPlayerManager
import com.dorritro.player.player.PlayerFactory
import com.dorritro.player.videoview.VideoViewBridge
import java.io.File
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * The player proxy of one play view: holds the engine PlayerFactory chose and the cache manager
 * CacheFactory chose, and passes the player's events to the MediaPlayerListener on the main thread
 */
class MediaPlayerProxy(private val context: Context) : VideoViewBridge, ICacheAvailableListener {
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    /**
     * Read when a posted event runs, not when it was posted, so an event goes to the listener set
     * at delivery time; a null listener drops it.
     */
    private var listener: MediaPlayerListener? = null
    private var playTag = ""
    private var playerManager: IPlayerManager? = null
    private var cacheManager: ICacheManager? = null

    /**
     * The events of the player prepared last; events of an earlier or released player are dropped.
     */
    private var playerEvents: PlayerEvents? = null
    /**
     * Reset to 0 by each prepare and filled only when onVideoSizeChanged is delivered, unlike
     * getVideoWidth, which asks the engine directly.
     */
    private var currentVideoWidth = 0
    private var currentVideoHeight = 0

    /**
     * How much of the video the cache holds, in percent.
     */
    private var bufferPoint = 0

    /**
     * Takes the player and cache managers that the factories give now, so the engine stays the
     * same for this proxy's life.
     */
    fun initPlayerProxy(playTag: String) {
        // Each call takes fresh managers from the factories and replaces the ones held before.
        this.playTag = playTag
        playerManager = PlayerFactory.getPlayManager()
        cacheManager = CacheFactory.getCacheManager()
    }

    override fun setMediaPlayerListener(listener: MediaPlayerListener?) {
        this.listener = listener
    }

    override fun setPlayTag(playTag: String) {
        this.playTag = playTag
    }

    override fun prepare(
        videoId: String,
        url: String,
        mapHeadData: Map<String, String>?,
        isLooping: Boolean,
        speed: Float,
        isCache: Boolean,
        cachePath: File?,
        overrideExtension: String?
    ) {
        // Before initPlayerProxy there is no engine, so prepare returns without any event.
        val manager = playerManager ?: return
        val events = PlayerEvents()
        // Making the new events current drops old ones: after prepare(A) then prepare(B), an
        // onPrepared that A posts still reaches the queue, but it fails the identity check and is
        // never delivered.
        playerEvents = events
        // Clears the size and cache percent of the previous video, so they cannot show through
        // before the new video reports its own.
        currentVideoWidth = 0
        currentVideoHeight = 0
        bufferPoint = 0
        // Cache progress then arrives in onCacheAvailable below.
        cacheManager?.setCacheAvailableListener(this)
        val model = PlayModel(videoId, playTag, url, mapHeadData, isLooping, speed, isCache, cachePath, overrideExtension)
        try {
            manager.initVideoPlayer(context, model, cacheManager, events)
        } catch (e: Exception) {
            MLog.error(playTag, "prepare $url", e)
            // A failed init is reported like an engine error: posted through the same events, so
            // the listener gets it on the main thread, after prepare has returned.
            events.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
        }
    }

    override fun start() {
        playerManager?.start()
    }

    override fun pause() {
        playerManager?.pause()
    }

    override fun seekTo(position: Long) {
        playerManager?.seekTo(position)
    }

    override fun isPlaying(): Boolean = playerManager?.isPlaying() == true

    override fun getCurrentPosition(): Long = playerManager?.getCurrentPosition() ?: 0

    override fun getDuration(): Long = playerManager?.getDuration() ?: 0

    override fun setSpeed(speed: Float, soundTouch: Boolean): Boolean =
        playerManager?.setSpeed(speed, soundTouch) == true

    override fun releaseMediaPlayer() {
        // Cleared first, so callbacks already queued by the engine being released are dropped and
        // the listener hears nothing from it.
        playerEvents = null
        playerManager?.release()
        // The managers are kept, so a later prepare reuses them; each engine's initVideoPlayer
        // makes a new player.
        cacheManager?.release()
        bufferPoint = 0
    }

    /**
     * The ijkplayer rotation code is returned whichever engine is in use.
     */
    override fun getRotateInfoFlag(): Int = IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED

    override fun getCurrentVideoWidth(): Int = currentVideoWidth

    override fun getCurrentVideoHeight(): Int = currentVideoHeight

    override fun setDisplay(surface: Surface) {
        playerManager?.showDisplay(surface)
    }

    override fun releaseSurface(surface: Surface?) {
        playerManager?.releaseSurface(surface)
    }

    override fun getVideoWidth(): Int = playerManager?.getVideoWidth() ?: 0

    override fun getVideoHeight(): Int = playerManager?.getVideoHeight() ?: 0

    override fun getVideoSarNum(): Int = playerManager?.getVideoSarNum() ?: 0

    override fun getVideoSarDen(): Int = playerManager?.getVideoSarDen() ?: 0

    /**
     * The cache manager's decision at the last source set; false with no cache manager.
     */
    override fun isCacheFile(): Boolean = cacheManager?.hadCached() == true

    /**
     * Without a context or a cache directory nothing was cached, so nothing is cleared.
     */
    override fun clearCache(context: Context?, cachePath: File?, url: String) {
        if (context != null && cachePath != null) {
            cacheManager?.clearCache(context, cachePath, url)
        }
    }

    override fun onCacheAvailable(cacheFile: File, url: String, percentsAvailable: Int) {
        // Only stored; it takes effect the next time an onBufferingUpdate is delivered.
        bufferPoint = percentsAvailable
    }

    /**
     * Brings one player's events to the main thread.
     */
    private inner class PlayerEvents : MediaPlayerListener {

        private fun post(event: (MediaPlayerListener) -> Unit) {
            mainThreadHandler.post {
                // this is the PlayerEvents instance, so the check passes only for the events of
                // the player prepared last and not yet released.
                if (playerEvents === this) listener?.let(event)
            }
        }

        override fun onPrepared() = post { it.onPrepared() }

        /**
         * The cached part counts as buffered.
         */
        override fun onBufferingUpdate(percent: Int) = post { it.onBufferingUpdate(maxOf(percent, bufferPoint)) }

        /**
         * For example, an engine buffering percent of 20 with 65 percent cached reaches the
         * listener as 65.
         */
        override fun onCompletion() = post { it.onCompletion() }

        override fun onSeekComplete() = post { it.onSeekComplete() }

        override fun onError(what: Int, extra: Int) = post { it.onError(what, extra) }

        override fun onInfo(what: Int, extra: Int) = post { it.onInfo(what, extra) }

        override fun onVideoSizeChanged() = post {
            // Read on the main thread at delivery and stored before the listener runs, so its
            // calls to getCurrentVideoWidth see the new size.
            currentVideoWidth = getVideoWidth()
            currentVideoHeight = getVideoHeight()
            it.onVideoSizeChanged()
        }
    }
}

/*
 * Runs one android.media.MediaPlayer at a time. initVideoPlayer releases the previous player,
 * wires the new one's callbacks straight to the listener, sets audio attributes, source and
 * looping, then starts async preparation. The playback speed lives in a field. It is pushed to the
 * player through PlaybackParams only at start or while the player is playing, and setSpeed
 * restores the field when that fails. After release every call is a no-op or returns 0 or false,
 * except the sample aspect ratio, which is fixed at 1.
 */
package com.dorritro.player.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.view.Surface
import com.dorritro.common.mLog.MLog
import com.dorritro.player.cache.ICacheManager
import com.dorritro.player.listener.MediaPlayerListener
import com.dorritro.player.model.PlayModel
import com.dorritro.player.utils.GSYVideoType

/**
 * The system's engine, android.media.MediaPlayer.
 * It is no IMediaPlayer, so a cache manager can't set its source: it always plays the url itself.
 */
class AndroidPlayerManager : IPlayerManager {
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The surface given last to showDisplay; a player made by initVideoPlayer gets it only when
     * showDisplay is called again.
     */
    private var surface: Surface? = null

    /**
     * Applied when playback runs: setting a speed on a prepared or paused MediaPlayer would start it.
     */
    private var speed = 1f

    override fun initVideoPlayer(
        context: Context,
        model: PlayModel,
        cacheManager: ICacheManager?,
        listener: MediaPlayerListener
    ) {
        // Keeps at most one native player per manager; the old player's callbacks stop with it.
        release()
        val player = MediaPlayer()
        mediaPlayer = player
        // MediaPlayer takes audio attributes only before it is prepared, so they are set here,
        // ahead of prepareAsync.
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()
        )
        player.setOnPreparedListener { listener.onPrepared() }
        player.setOnBufferingUpdateListener { _, percent -> listener.onBufferingUpdate(percent) }
        player.setOnCompletionListener { listener.onCompletion() }
        player.setOnSeekCompleteListener { listener.onSeekComplete() }
        // Returning true marks the error handled, so MediaPlayer does not follow it with
        // onCompletion.
        player.setOnErrorListener { _, what, extra ->
            listener.onError(what, extra)
            true
        }
        player.setOnInfoListener { _, what, extra ->
            listener.onInfo(what, extra)
            false
        }
        player.setOnVideoSizeChangedListener { _, _, _ -> listener.onVideoSizeChanged() }
        // Exceptions from setDataSource leave this method; MediaPlayerProxy catches them and
        // reports onError.
        player.setDataSource(context, Uri.parse(model.url), model.mapHeadData)
        player.isLooping = model.isLooping
        // A non-positive speed falls back to normal: a model speed of 0 gives 1, while 1.5 is kept
        // and applied at start.
        speed = if (model.speed > 0) model.speed else 1f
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
        val player = mediaPlayer ?: return
        // The player is started before the speed is set; with a stored speed of 1.5, it plays
        // first and applySpeed then switches it to 1.5.
        player.start()
        if (speed != 1f) applySpeed(player)
    }

    override fun pause() {
        mediaPlayer?.pause()
    }

    override fun seekTo(position: Long) {
        // MediaPlayer seeks by an Int count of milliseconds.
        mediaPlayer?.seekTo(position.toInt())
    }

    override fun setSpeed(speed: Float, soundTouch: Boolean): Boolean {
        val player = mediaPlayer ?: return false
        if (speed <= 0) return false
        val previous = this.speed
        this.speed = speed
        // For example, while playing at 1, setSpeed(2) stores 2; if applying fails, the field goes
        // back to 1 and false is returned. While paused, 2 is stored, true is returned and start
        // applies it.
        if (player.isPlaying && !applySpeed(player)) {
            this.speed = previous
            return false
        }
        return true
    }

    private fun applySpeed(player: MediaPlayer): Boolean {
        return try {
            // The PlaybackParams setter can throw; the failure is logged with this manager as the
            // tag and reported as false.
            player.playbackParams = PlaybackParams().setSpeed(speed)
            true
        } catch (e: Exception) {
            MLog.error(this, "setSpeed $speed", e)
            false
        }
    }

    override fun isPlaying(): Boolean = mediaPlayer?.isPlaying == true

    override fun getCurrentPosition(): Long = mediaPlayer?.currentPosition?.toLong() ?: 0

    override fun getDuration(): Long = mediaPlayer?.duration?.toLong() ?: 0

    override fun getVideoWidth(): Int = mediaPlayer?.videoWidth ?: 0

    override fun getVideoHeight(): Int = mediaPlayer?.videoHeight ?: 0

    /**
     * MediaPlayer reports no sample aspect ratio: its pixels count as square.
     */
    override fun getVideoSarNum(): Int = 1

    override fun getVideoSarDen(): Int = 1

    override fun release() {
        // Safe with no player; the surface field is left as it is.
        mediaPlayer?.release()
        mediaPlayer = null
    }
}

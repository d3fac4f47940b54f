/*
 * Extends VideoView as a player that creates its media player proxy on demand for either the
 * Android or the IJK engine. It plays a URL with an optional speed and start position, and steps
 * playback speed up or down. Each view keys its proxy in MediaPlayerProxyManager by playTag.
 * startPlay switches the engine first, then sets up and prepares a PlayModel. State changes are
 * forwarded to stateListener.
 */
package com.dorritro.client.ui.player.widget

import android.content.Context
import android.util.AttributeSet
import com.dorritro.client.R
import com.dorritro.client.constant.Constant
import com.dorritro.client.ui.player.util.PlayHelper
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.SingleToastUtil
import com.dorritro.common.util.pref.AppPref
import com.dorritro.player.MediaPlayerProxy
import com.dorritro.player.MediaPlayerProxyManager
import com.dorritro.player.listener.StateUiListener
import com.dorritro.player.model.PlayModel
import com.dorritro.player.player.AndroidPlayerManager
import com.dorritro.player.player.IjkPlayerManager
import com.dorritro.player.videoview.VideoView
import com.dorritro.player.videoview.VideoViewBridge
import java.util.UUID

class VideoPlayerView : VideoView {
    companion object {
        const val MAX_SPEED = 3.0f
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * A random value per view, so each view gets its own key in the proxy manager.
     */
    private var playTag: String = UUID.randomUUID().toString()

    var stateListener: StateUiListener? = null
    var playerEngine: Int = 0 // 0 android 1 ijk


    override fun getLayoutId(): Int {
        return R.layout.layout_video_player
    }
    override fun setStateAndUi(state: Int) {
        MLog.info("VideoPlayerView", "setStateAndUi = " + state)
        if (stateListener != null) {
            stateListener!!.onStateChanged(state)
        }
    }


    /**
     * Looks up the proxy for playTag. If none is registered, it picks the player manager class for
     * playerEngine, builds a new proxy and registers it under playTag.
     */
    override val mediaPlayerProxy: VideoViewBridge
        get() {
        var mediaplayerProxy = MediaPlayerProxyManager.instance()?.getProxy(playTag)

        if (mediaplayerProxy == null) {
            MLog.info(this, "create PlayerEngin " + playerEngine)

            if (playerEngine == Constant.PLAY_ENGINE.IJK) {
                PlayHelper.initPlayer(IjkPlayerManager::class.java)
            } else {
                PlayHelper.initPlayer(AndroidPlayerManager::class.java)
            }
            mediaplayerProxy = MediaPlayerProxy(context.applicationContext)

            mediaplayerProxy.initPlayerProxy(playTag)
            MediaPlayerProxyManager.instance()?.addToProxyMap(playTag, mediaplayerProxy)

        }
        return mediaplayerProxy
    }

    override fun releaseMediaPlayer() {
        MediaPlayerProxyManager.instance()?.release(playTag)
    }

    fun startPlay(
        videoID: String,
        url: String,
        playerEngine: Int = 0,    /// 0 android  1 ijk
        speed: Float = 1.0f,
        seek: Boolean = false,
        lastPosition: Long = 0
    ) {
        val pm = PlayModel(videoID, playTag, url, null, false, speed, false, null, null)

        pm.lastPlayPosition = lastPosition
        pm.onStartSeek = seek



        // Must run before setUp and prepare, so that a changed engine has its old proxy released
        // before playback is set up.
        switchPlayerEngin(playerEngine)
        setUp(pm);
        prepare()
    }

    fun setRate(add: Boolean) {
        // The step is read from preferences on every call, with a default of 0.15. Up: from 2.9,
        // 2.9 + 0.15 = 3.05 exceeds MAX_SPEED, so speed becomes 3.0. Down: from 0.3, 0.3 - 0.15 =
        // 0.15 is below 0.2, so speed becomes 0.2.
        var rateStep = AppPref.instance().getFloat("rate_interval", 0.15f)
        if (add) {
            if (speed + rateStep > MAX_SPEED) {
                setSpeed(MAX_SPEED, false)
                SingleToastUtil.showToast(context.getString(R.string.info_rate_max, MAX_SPEED))
            } else {
                setSpeed(speed + rateStep, false)
            }
        } else {
            if (speed - rateStep < 0.2) {
                setSpeed(0.2f, false)
                SingleToastUtil.showToast(context.getString(R.string.info_rate_max, MAX_SPEED))
            } else {
                setSpeed(speed - rateStep, false)
            }
        }
    }




    private fun switchPlayerEngin(playerEngine: Int) {
        // Releases only when the engine differs, so replaying with the same engine keeps the
        // current proxy.
        if (this.playerEngine != playerEngine) {
           releaseMediaPlayer()
            MLog.info(this, "switchPlayerEngin " + playerEngine)
        }
        this.playerEngine = playerEngine
    }


    fun isCanSeek(): Boolean {
        return true
    }

}

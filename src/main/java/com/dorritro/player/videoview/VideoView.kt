/*
 * Runs one video playback through a player bridge and mirrors its progress in an integer state
 * that subclasses display through setStateAndUi. setUp stores a PlayModel and resets the state,
 * and prepare hands the model to mediaPlayerProxy with this view as listener. The onPrepared
 * callback then starts playback, applies an optional start seek, attaches the texture view and
 * begins network monitoring. pause, start, player callbacks and audio focus changes all update
 * currentState and currentPosition. After a network type change, the next player error releases
 * the player and prepares it again 500 ms later from the saved position.
 */
package com.dorritro.player.videoview

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.dorritro.common.mLog.MLog
import com.dorritro.player.R
import com.dorritro.player.listener.MediaPlayerListener
import com.dorritro.player.listener.VideoShotListener
import com.dorritro.player.model.PlayModel
import com.dorritro.player.render.RenderViewProxy
import com.dorritro.player.utils.CommonUtil
import com.dorritro.player.utils.NetInfoModule

/**
 * 播放
 */
abstract class VideoView : TextureRenderView, MediaPlayerListener {

    /**
     * The order of these values matters: onInfo compares with > CURRENT_STATE_NORMAL, so every
     * value from PREPARE upward counts as started.
     */
    companion object {
        const val CURRENT_STATE_NORMAL = 0 //播放未开始
        const val CURRENT_STATE_PREPARE = 1 //播放准备中
        const val CURRENT_STATE_PREPARED = 2 //播放准备就绪
        const val CURRENT_STATE_PLAYING = 3 //正在播放
        const val CURRENT_STATE_PLAYING_BUFFERING_START = 4 //开始缓冲
        const val CURRENT_STATE_PLAYING_BUFFERING_END = 5 //缓冲结束
        const val CURRENT_STATE_PAUSE = 6 //暂停播放
        const val CURRENT_STATE_COMPLETE = 7 //自动播放结束
        const val CURRENT_STATE_ERROR = 8 //错误状态
    }

    /**
     * Assigned only by setUp, so prepare, startAfterPrepared, netWorkErrorLogic and
     * deleteCacheFileWhenError throw UninitializedPropertyAccessException if setUp has not run.
     */
    private lateinit var playModel: PlayModel
    /**
     * Last known playback position. It is kept when the player reports 0 or less, zeroed by
     * release and onCompletion, and copied into playModel before a network renewal.
     */
    var currentPosition: Long = 0
    /**
     * Starts at -1, which matches no constant, so isPlaying is false and start returns early until
     * setUp runs.
     */
    private var currentState = -1
    private var mAudioManager: AudioManager? = null
    /**
     * True makes a permanent focus loss release the player through the subclass, while false only
     * pauses it.
     */
    private var isReleaseWhenLossAudio = true // 失去音频焦点时释放播放器
    @JvmField var mContext: Context? = null
    var speed = 1f
    /**
     * Last connection type reported by NetInfoModule, compared with each new report to detect a
     * change.
     */
    private var netSate = "NORMAL"
    /**
     * Set by the network callback when the type differs, and consumed and cleared by onError.
     */
    private var netChanged = false
    val isPlaying: Boolean
        get() = currentState == CURRENT_STATE_PLAYING

    /**
     * Maps four focus-change codes to handlers, and any other code is ignored.
     */
    private var onAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                onGainAudio()
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                onLossAudio()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                onLossTransientAudio()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                onLossTransientCanDuck()
            }
        }
    }

    private fun getActivityContext(): Context? {
        return CommonUtil.getActivityContext(context)
    }

    fun getDuration(): Long {
        // The elvis with return yields 0 when there is no proxy.
        return mediaPlayerProxy?.getDuration() ?: return 0
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    protected abstract fun setStateAndUi(state: Int)

    protected abstract fun getLayoutId(): Int

    protected abstract val mediaPlayerProxy: VideoViewBridge?

    protected abstract fun releaseMediaPlayer()


    private fun initView(context: Context) {
        // Prefers the activity found from the view context and falls back to the given context.
        mContext = getActivityContext() ?: context
        mContext?.let {
            // The subclass layout must contain R.id.surface_container, or the cast to ViewGroup
            // throws.
            inflate(it, getLayoutId(), this)
            mTextureViewContainer = findViewById<View>(R.id.surface_container) as ViewGroup
            if (!isInEditMode) {

            }
        }
    }


    fun getRenderView(): View? {
        return mRenderProxy?.getShowView()?.getRenderView()
    }


    /**
     * 设置播放数据
     *
     * @param model 播放数据
     * @return 始终返回 true
     */
    protected fun setUp(
        model: PlayModel
    ): Boolean {

        playModel = model
        speed = playModel.speed
        currentPosition = playModel.lastPlayPosition
        // Resets state only and does not touch any player that is already prepared.
        currentState = CURRENT_STATE_NORMAL

        setStateAndUi(CURRENT_STATE_NORMAL)
        return true
    }


    /**
     * 开始播放
     */
    protected fun prepare() {

        // The listener is registered before prepare so that the prepared callback reaches this
        // view.
        mediaPlayerProxy?.setMediaPlayerListener(this)
        mediaPlayerProxy?.setPlayTag(playModel.playTag)
        // The state becomes PREPARE before the proxy call, because onPrepared ignores callbacks in
        // any other state.
        currentState = CURRENT_STATE_PREPARE
        mediaPlayerProxy?.prepare(
            playModel.videoId,
            playModel.url,
            playModel.mapHeadData,
            playModel.isLooping,
            playModel.speed,
            playModel.isCache,
            playModel.cachePath,
            playModel.overrideExtension
        )

        keepScreenOn()
        setStateAndUi(currentState)
    }


    /**
     * 暂停播放
     */
    fun pause() {
        try {
            // Pauses only when the proxy reports playing and the view state is PLAYING. The
            // position is saved first so getCurrentPlayingPosition keeps it.
            if (mediaPlayerProxy?.isPlaying() == true && currentState == CURRENT_STATE_PLAYING) {
                currentPosition = mediaPlayerProxy?.getCurrentPosition() ?: 0
                currentState = CURRENT_STATE_PAUSE
                setStateAndUi(CURRENT_STATE_PAUSE)
                mediaPlayerProxy?.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 继续播放
     */
    @JvmOverloads
    fun start(seek: Boolean = false) {
        // Only resumes from PAUSE. From COMPLETE, ERROR or NORMAL, playback must go through setUp
        // and prepare again.
        if (currentState != CURRENT_STATE_PAUSE) return
        try {
            mediaPlayerProxy?.let {
                if (seek) {
                    // With seek set, the player seeks to its own current position before starting
                    // again.
                    if (it.getCurrentPosition() >= 0) {
                        it.seekTo(it.getCurrentPosition())
                    }
                }
                mediaPlayerProxy?.start()
                currentState = CURRENT_STATE_PLAYING
                setStateAndUi(CURRENT_STATE_PLAYING)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取当前位置
     */
    fun getCurrentPlayingPosition(): Long {
        // The player is queried only while playing or paused, and readings of 0 or less keep the
        // old value. For example, with 5000 saved and a reading of 0, the result is 5000.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            val curPosition: Long = mediaPlayerProxy?.getCurrentPosition() ?: 0
            if (curPosition > 0) {
                currentPosition = curPosition
            }
        }
        return currentPosition
    }

    open fun release() {
        currentPosition = 0
        currentState = CURRENT_STATE_NORMAL
        setStateAndUi(CURRENT_STATE_NORMAL)
        // Removes the texture view, detaches this view as listener, then releases the player and
        // drops the screen flag and network monitor.
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews()
        }
        mediaPlayerProxy?.setMediaPlayerListener(null)
        mediaPlayerProxy?.releaseMediaPlayer()
        releaseScreenKeepOn()
        releaseNetWorkState()
    }

    /**
     * seek to position
     */
    fun seekTo(position: Long) {
        mediaPlayerProxy?.seekTo(position)
    }

    /**
     * set play speed
     */
    fun setSpeed(speed: Float, soundTouch: Boolean) {
        // The field changes only when the proxy accepts the speed, and netWorkErrorLogic carries
        // this value into the renewed player.
        if (mediaPlayerProxy?.setSpeed(speed, soundTouch) == true) {
            this.speed = speed
        }
    }

    /**
     * shot video picture
     */
    fun taskShotPic(videoShotListener: VideoShotListener) {
        mRenderProxy?.taskShotPic(videoShotListener, false)
    }


    private fun onLossAudio() {
        // The release or pause runs on the main thread through a posted task.
        Handler(Looper.getMainLooper()).post {
            if (isReleaseWhenLossAudio) {
                releaseMediaPlayer()
            } else {
                pause()
            }
        }
    }

    private fun onGainAudio() {

    }

    private fun onLossTransientAudio() {
        try {
            // A transient loss only pauses, and onGainAudio does not resume playback.
            pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onLossTransientCanDuck() {

    }

    override fun onBufferingUpdate(percent: Int) {

    }


    override fun onPrepared() {
        // Drops prepared callbacks outside PREPARE, such as a second callback or one that arrives
        // after release reset the state to NORMAL.
        if (currentState != CURRENT_STATE_PREPARE) return
        currentState = CURRENT_STATE_PREPARED
        setStateAndUi(CURRENT_STATE_PREPARED)
        startAfterPrepared()
    }


    override fun onCompletion() {
        // Zeroes the position and detaches the texture view without releasing the player, then
        // drops the screen flag and network monitor.
        currentState = CURRENT_STATE_COMPLETE
        setStateAndUi(CURRENT_STATE_COMPLETE)
        currentPosition = 0
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews()
        }
        releaseScreenKeepOn()
        releaseNetWorkState()
    }

    override fun onSeekComplete() {
        // Only a paused view restarts after a seek, while a playing one keeps running.
        if (currentState == CURRENT_STATE_PAUSE) {
            mediaPlayerProxy?.start()
            currentState = CURRENT_STATE_PLAYING
            setStateAndUi(CURRENT_STATE_PLAYING)
        }
    }

    override fun onError(what: Int, extra: Int) {
        // The first error after a network type change renews the player and clears the flag, so
        // only one error is handled this way per change.
        if (netChanged) {
            netChanged = false
            netWorkErrorLogic()
            return
        }
        if (what != 38 && what != -38) {
            currentState = CURRENT_STATE_ERROR
            setStateAndUi(CURRENT_STATE_ERROR)
            deleteCacheFileWhenError()
        }
    }

    override fun onInfo(what: Int, extra: Int) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // The buffering UI is shown only past preparing, so states 2 to 8 qualify while -1, 0
            // and 1 do not. currentState itself keeps its value.
            if (currentState != CURRENT_STATE_PREPARE && currentState > CURRENT_STATE_NORMAL) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START)
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (currentState != CURRENT_STATE_PREPARE && currentState > CURRENT_STATE_NORMAL) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_END)
            }

        } else if (what == mediaPlayerProxy?.getRotateInfoFlag()) {
            // The proxy supplies the rotation code, and for it extra carries the rotation passed
            // to the render proxy.
            mRotate = extra
            mRenderProxy?.setRotation(mRotate)
            MLog.info(logTag, "Video Rotate Info $extra")
        }
    }

    override fun onVideoSizeChanged() {
        if (mRenderProxy != null) {
            val currentVideoWidth = mediaPlayerProxy?.getCurrentVideoWidth()
            val currentVideoHeight = mediaPlayerProxy?.getCurrentVideoHeight()
            // Lays out again unless a reported dimension is 0. A missing proxy gives null for
            // both, which also passes.
            if ((currentVideoWidth == 0 || currentVideoHeight == 0).not()) {
                mRenderProxy?.requestLayout()
            }
        }
    }

    private fun startAfterPrepared() {
        try {
            // Starts first, then seeks only when onStartSeek is set and lastPlayPosition is above
            // 0 and below the duration. For example, 90000 against a duration of 60000 skips the
            // seek.
            mediaPlayerProxy?.start()
            mediaPlayerProxy?.let {
                if (playModel.onStartSeek) {
                    if (playModel.lastPlayPosition > 0) {
                        if (playModel.lastPlayPosition < it.getDuration()) {
                            it.seekTo(playModel.lastPlayPosition)
                        }
                    }
                }
            }
            currentState = CURRENT_STATE_PLAYING
            setStateAndUi(CURRENT_STATE_PLAYING)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The texture view and network monitor are set up only after a prepared callback, so
        // before that no network change is tracked.
        addTextureView()
        createNetWorkState()
        listenerNetWorkState()
        mRenderProxy?.onGLResume()

    }


    /**
     * Surface events from TextureRenderView are forwarded to the proxy.
     */
    protected override fun setDisplay(surface: Surface) {
        mediaPlayerProxy?.setDisplay(surface)
    }

    protected override fun releaseSurface(surface: Surface?) {
        mediaPlayerProxy?.releaseSurface(surface)
    }

    /**
     * The size and aspect values fall back to 0 without a proxy.
     */
    override val currentVideoWidth: Int
        get() = mediaPlayerProxy?.getVideoWidth() ?: 0

    override val currentVideoHeight: Int
        get() = mediaPlayerProxy?.getVideoHeight() ?: 0

    override val videoSarNum: Int
        get() = mediaPlayerProxy?.getVideoSarNum() ?: 0

    override val videoSarDen: Int
        get() = mediaPlayerProxy?.getVideoSarDen() ?: 0


    /**
     * 新建网络状态监听
     */
    private var mNetInfoModule: NetInfoModule? = null
    private fun createNetWorkState() {
        // Keeps a single module. releaseNetWorkState sets it to null, so the next start builds a
        // new one.
        if (mNetInfoModule != null) {
            return
        }
        mNetInfoModule = NetInfoModule(mContext?.applicationContext) { state ->
            if (netSate != state) {
                netChanged = true
                MLog.error(logTag, "******* change network state ******* $state")
            }
            netSate = state!!
        }
        // The initial type is read after construction, so later reports are compared against the
        // real connection type.
        netSate = mNetInfoModule!!.getCurrentConnectionType() ?: "NORMAL"
    }

    /**
     * 监听网络状态
     */
    private fun listenerNetWorkState() {
        mNetInfoModule?.onHostResume()
    }

    /**
     * 取消网络状态监听
     */
    protected fun unListenerNetWorkState() {
        // Stops monitoring but keeps the module, unlike releaseNetWorkState, which also drops it.
        mNetInfoModule?.onHostPause()
    }

    private fun releaseNetWorkState() {
        mNetInfoModule?.onHostPause()
        mNetInfoModule = null
    }

    /**
     * 网络变化后释放播放器，500ms 后重新开始播放
     */
    private fun netWorkErrorLogic() {
        MLog.error(logTag, "******* Net State Changed. renew player to connect *******$currentPosition")
        // Releases immediately, then after 500 ms stores position, speed and onStartSeek in
        // playModel and runs prepare, so startAfterPrepared seeks back.
        mediaPlayerProxy?.releaseMediaPlayer()
        postDelayed({
            playModel.lastPlayPosition = currentPosition
            playModel.onStartSeek = true
            playModel.speed = speed
            prepare()
        }, 500)
    }


    //取消屏幕常亮
    private fun releaseScreenKeepOn() {
        // A context that is not an Activity makes this a no-op, and the same holds for
        // keepScreenOn.
        try {
            (context as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //保持屏幕常亮
    private fun keepScreenOn() {
        try {
            (context as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //播放错误的时候删除缓存文件
    private fun deleteCacheFileWhenError() {

        MLog.error(logTag, "Link Or mCache Error, Please Try Again")

        // Clears the cache when the proxy reports a cache file. Otherwise it clears only when the
        // url contains the host literal checked below.
        if (mediaPlayerProxy?.isCacheFile() == true) {
            mediaPlayerProxy?.clearCache(mContext, playModel.cachePath, playModel.url)
            MLog.error(logTag, "Play Error ${playModel.url}")
        } else {
            if (playModel.url.contains("127.0.0.1")) {
                mediaPlayerProxy?.clearCache(context, playModel.cachePath, playModel.url)
            }
        }
    }
}

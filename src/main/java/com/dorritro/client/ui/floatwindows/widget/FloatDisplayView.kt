/*
 * A video player that runs in a WindowManager overlay window, which the user can drag, pinch to
 * resize and control through an auto-hiding panel with seek bar, previous/next, close, full-screen
 * and play/pause buttons. initPlayer must run first, because it sets the window manager, the
 * layout params, the play parameters and the screen-lock listener that touch, close and
 * configuration handling read. Every playback start goes through startPlay, which switches the
 * engine, builds a PlayModel and calls setUp and prepare on the base view. The base view gets its
 * player from the mediaPlayerProxy getter, which finds or creates a proxy keyed by playTag. Player
 * state comes back through setStateAndUi: prepared starts the one-second position refresh on
 * mHandler, completion applies the stored end action, and error retries on the IJK engine.
 */
package com.dorritro.client.ui.floatwindows.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.dorritro.client.R
import com.dorritro.client.common.ui.ScreenLockListener
import com.dorritro.client.common.utils.NavigationUtils
import com.dorritro.client.constant.Constant
import com.dorritro.client.model.bo.PlayParam
import com.dorritro.client.repository.VideoRepository
import com.dorritro.client.ui.floatwindows.FloatViewManager
import com.dorritro.client.ui.floatwindows.utils.FloatDisplayUtils
import com.dorritro.client.ui.player.util.PlayHelper
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.ConvertUtils
import com.dorritro.common.util.SafeDispatchHandler
import com.dorritro.common.util.ScreenUtils
import com.dorritro.common.util.SingleToastUtil
import com.dorritro.common.util.TimeUtils
import com.dorritro.common.util.pref.AppPref
import com.dorritro.common.util.pref.CommonPref
import com.dorritro.player.MediaPlayerProxy
import com.dorritro.player.MediaPlayerProxyManager
import com.dorritro.player.model.PlayModel
import com.dorritro.player.player.AndroidPlayerManager
import com.dorritro.player.player.IjkPlayerManager
import com.dorritro.player.videoview.VideoView
import com.dorritro.player.videoview.VideoViewBridge

import dagger.hilt.android.AndroidEntryPoint

import java.util.UUID

import javax.inject.Inject

import kotlin.math.min

@AndroidEntryPoint(VideoView::class)
class FloatDisplayView : Hilt_FloatDisplayView, View.OnClickListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Screen size in pixels, read in initView and again on each configuration change; zoom uses
     * the width as its upper bound, and isCanNarrow uses both for its lower bound.
     */
    private var mScreenWidth: Int = 0
    private var mScreenHeight: Int = 0

    /**
     * Video width divided by height. initPlayer takes it from the caller, and onPlayStart replaces
     * it with the decoded size. Zoom sets the window height to width divided by this value, and
     * saveWmParams picks which size key to store by its sign.
     */
    private var mWidthHeightRatio: Float = 0f
    private var mGetResulotion: Boolean = false


    /**
     * Layout params shared with the WindowManager. Touch and configuration handling change x, y,
     * width and height in place and then push them through updateViewLayout.
     */
    private lateinit var mWmParams: WindowManager.LayoutParams

    private lateinit var mWindowManager: WindowManager

    /**
     * Touch point inside the view at ACTION_DOWN. Subtracting it from the raw screen position
     * gives a window origin that keeps the finger over the same spot of the window.
     */
    private var mTouchStartX: Float = 0f
    private var mTouchStartY: Float = 0f

    /**
     * Raw screen coordinates of the latest event.
     */
    private var mTouchCurrentX: Float = 0f
    private var mTouchCurrentY: Float = 0f

    /**
     * Every ACTION_DOWN and ACTION_UP resets this to NONE; it becomes DRAG after a move of more
     * than 10 px and ZOOM when a second pointer goes down with a spacing above 10.
     */
    private var mTouchMode = Constant.Player.NONE // 0: 初始值，1： 移动模式 2：拉伸状态

    /**
     * Window size when initPlayer ran. Zoom measures its scale against mOrgWidth and stops
     * shrinking at two thirds of it.
     */
    private var mOrgWidth: Int = 0
    private var mOrgHeight: Int = 0

    private lateinit var mPlayParam: PlayParam
    private lateinit var mContorlPanle: LinearLayout

    private lateinit var mCloseBtn: ImageView
    private lateinit var mPlayBtn: ImageView
    private lateinit var mSwitchBtn: ImageView
    private lateinit var mLastBtn: ImageView
    private lateinit var mNextBtn: ImageView
    /**
     * Engine of the current proxy. switchPlayerEngin compares against it to decide whether to
     * release, the proxy getter uses it to pick the player manager, and onPlayError reads it.
     */
    private var playerEngine = 0
    /**
     * Position in ms from the last refresh tick. It is saved on close and used as the resume point
     * when an error retry starts.
     */
    private var mCurrentPosition: Long = 0

    /**
     * Duration in ms, set in onPlayStart. While it is 0, refresh and seeking do nothing and
     * updateSeekBarProgress maps every progress to 0.
     */
    private var mDuration: Long = 0

    private lateinit var mCurrentPositionText: TextView

    /**
     * Pointer spacing at the last applied zoom step. Each step of more than 10 px resets it, so a
     * pinch grows or shrinks the window in repeated steps instead of against the first spacing.
     */
    private var mOldTwoPointDist = 1f
    private var mCurrentTwoPointDist = 1f

    /**
     * Window width divided by mOrgWidth, computed during zoom and only logged.
     */
    private var mWindowScale = 1f

    private lateinit var mPlaySeekBar: SeekBar   //播放进度

    private lateinit var mBackground: ImageView
    private var mPlayEndAction: Int = Constant.Player.PLAYEND_RETURN// 播放结束动作
    private lateinit var mScreenListener: ScreenLockListener
    /**
     * When false, starting a seek-bar drag shows a prompt instead, and both refreshCurrentPosition
     * and seekToVideo skip their work.
     */
    var mIsCanSeek = true
    var mIsCanPause = true//是否允许暂停播放，默认可以
    /**
     * 标记用户是否正在拖动SeekBar， 在用户拖动过程中，不更新SeekBar显示
     */
    private var mIsDragSeekBar = false
    private lateinit var mPromptText: TextView

    /** 是否网络视频 */
    private var mIsNetWorkFile = false

    private lateinit var mBufferingLayout: RelativeLayout

    private lateinit var mBufferingPBar: ProgressBar

    private lateinit var mBufferingTextView: TextView
    private lateinit var mPlayPBarTip: SeekBar

    /**  控制条隐藏时显示的播放时间 */
    private lateinit var mTimeTip: TextView
    /**
     * Key of this view's MediaPlayerProxy in MediaPlayerProxyManager. It is random for each
     * instance, so each floating view looks up its own proxy.
     */
    private var playTag: String =
        UUID.randomUUID().toString()

    @Inject
    lateinit var videoRepo: VideoRepository

    /**
     * Rate from the "playback_rate" preference when the "playback_speed" flag is set (default
     * true), otherwise 1x. It is read fresh on each start.
     */
    private val defaultSpeed: Float
        get() = if (AppPref.instance().getBooleanEx(
                "playback_speed", true
            )
        ) {
            AppPref.instance().getFloat(
                "playback_rate",
                1f
            )
        } else {
            1f
        }

    //是否尽快开始
    private val isOnStartSeek: Boolean
        get() = if (AppPref.instance().getInt(
                "playfrom",
                Constant.Player.PLAY_FROM_LAST
            ) == Constant.Player.PLAY_FROM_LAST
        ) {
            true
        } else {
            false
        }


    /**
     * Main-looper handler for three delayed messages: the position refresh, hiding the control bar
     * (skipped while the seek bar is being dragged) and hiding the prompt text.
     */
    private val mHandler = object : SafeDispatchHandler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {

            when (msg.what) {
                Constant.Player.F_RefreshCurrentPosition -> {
                    refreshCurrentPosition()
                    // Re-posting the message keeps a refresh every second going after onPlayStart
                    // first sends it; closeFloatWindows removes it to stop the loop.
                    sendEmptyMessageDelayed(Constant.Player.F_RefreshCurrentPosition, 1000)
                }
                Constant.Player.F_HideContorlBar -> if (!mIsDragSeekBar) {
                    displayContorlPanle(false)
                }
                Constant.Player.F_HidePromptText -> mPromptText.visibility = View.GONE
                else -> {
                }
            }
            super.handleMessage(msg)
        }
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_float_display_windows
    }

    /**
     * 获取播放器代理，做播放处理
     */
    override val mediaPlayerProxy: VideoViewBridge
        get() {
        // Reuses the proxy registered under playTag. Otherwise it picks the IJK or Android player
        // manager from playerEngine before creating a proxy, then registers that proxy so later
        // calls return it.
        var mediaPlayItem: MediaPlayerProxy? = MediaPlayerProxyManager.instance()?.getProxy(playTag)
        if (mediaPlayItem == null) {
            MLog.info(this, "create PlayerEngin $playerEngine")
            if (playerEngine == Constant.PLAY_ENGINE.IJK) {
                PlayHelper.initPlayer(IjkPlayerManager::class.java)
            } else {
                PlayHelper.initPlayer(AndroidPlayerManager::class.java)
            }
            val mediaPlayerProxy: MediaPlayerProxy =
                MediaPlayerProxy(context.applicationContext)
            mediaPlayerProxy.initPlayerProxy(playTag)
            MediaPlayerProxyManager.instance()?.addToProxyMap(playTag, mediaPlayerProxy)
            mediaPlayItem = mediaPlayerProxy
        }
        return mediaPlayItem
    }

    /**
     * Releases the proxy registered under playTag; switchPlayerEngin calls this before changing
     * engine.
     */
    override fun releaseMediaPlayer() {
        MediaPlayerProxyManager.instance()?.release(playTag)
    }

    /**
     * Re-reads the screen size, then adjusts the window size from the ratio, flips it, adjusts its
     * position, and finally pushes and saves the params. mWmParams is read here, so initPlayer
     * must have run.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        MLog.info(this, "onConfigurationChanged()..")
        mScreenHeight = ScreenUtils.getScreenHeight()
        mScreenWidth = ScreenUtils.getScreenWidth()
        FloatDisplayUtils.modifyDisplayWH(mWmParams, mWidthHeightRatio)
        FloatDisplayUtils.reversalWindows(mWmParams)
        FloatDisplayUtils.modifyDisplayPosition(mWmParams)
        updateViewLayout()
    }


    /**
     * Turns the thumb position into ms and seeks, e.g. progress 250 of a 200000 ms video gives
     * 50000 ms. It then restarts the 8 s hide timer and clears the drag flag so refreshes move the
     * bar again.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        MLog.info(this, "seekBar.onStopTrackingTouch()")
        if (mIsCanSeek) {
            seekToVideo(updateSeekBarProgress(seekBar.progress.toLong()))

            hideContorlBarDelay()
        }
        mIsDragSeekBar = false
    }

    /**
     * The drag flag set here stops refreshCurrentPosition and the auto-hide from touching the bar
     * while the user holds the thumb.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        MLog.info(this, """seekBar.onStartTrackingTouch()""")
        if (mIsCanSeek) {
            mIsDragSeekBar = true

        } else {
            val promptText: String = resources.getString(R.string.video_cannot_seek)
            showPromptTextDelayHide(promptText)
        }
    }

    /**
     * The time text follows the thumb only during a user drag. Progress set by
     * refreshCurrentPosition also fires this, but the flag is false then.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (mIsDragSeekBar) {
            updateSeekBarProgress(seekBar.progress.toLong())
        }
    }

    /**
     * Click routing for the panel buttons; previous and next differ only by the flag passed to
     * playNextOrLast.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.float_last -> playNextOrLast(false)
            R.id.float_next -> playNextOrLast(true)
            R.id.float_close -> closeFloatWindows()
            R.id.float_switch -> switchToFullScreenPlay()
            R.id.float_play_pause -> playOrPause()
        }
    }

    /**
     * Binds the child views of the layout from getLayoutId and registers this view as the click
     * and seek listener.
     */
    private fun initView() {
        tag = UUID.randomUUID().toString()
        mContext = context.applicationContext
        mScreenWidth = ScreenUtils.getScreenWidth()
        mScreenHeight = ScreenUtils.getScreenHeight()
        mWidthHeightRatio = 0f
        mGetResulotion = false

        mContorlPanle = findViewById(R.id.float_control_info_panle)
        mCurrentPositionText = findViewById(R.id.float_time)
        mPlaySeekBar = findViewById(R.id.float_speed_bar)

        mCloseBtn = findViewById(R.id.float_close)
        mPlaySeekBar = findViewById(R.id.float_speed_bar)
        mLastBtn = findViewById(R.id.float_last)
        mPlayBtn = findViewById(R.id.float_play_pause)
        mNextBtn = findViewById(R.id.float_next)
        mSwitchBtn = findViewById(R.id.float_switch)

        mBackground = findViewById(R.id.video_bg)
        mPromptText = findViewById(R.id.float_notify_message)
        mBufferingLayout = findViewById(R.id.float_loading)
        mBufferingPBar = findViewById(R.id.float_loading_bar)
        mBufferingTextView = findViewById(R.id.float_loading_txt)
        mTimeTip = findViewById(R.id.time_tip)
        mPlayPBarTip = findViewById(R.id.speed_bar_tips)

        // Both bars count in thousandths of the duration, so progress 1000 means the end of the
        // video.
        mPlaySeekBar.max = MAX_VALUE_SEEKBAR
        mPlayPBarTip.max = MAX_VALUE_SEEKBAR

        mCloseBtn.setOnClickListener(this)
        mPlayBtn.setOnClickListener(this)
        mLastBtn.setOnClickListener(this)
        mNextBtn.setOnClickListener(this)
        mSwitchBtn.setOnClickListener(this)
        mPlaySeekBar.setOnSeekBarChangeListener(this)
    }

    /**
     * 播放视频
     *
     * @param windowManager
     * @param wmParams
     * @param param 播放参数。
     * @param ratio 视频宽高比例。
     * @return 是否成功
     */
    fun initPlayer(
        windowManager: WindowManager, wmParams: WindowManager.LayoutParams, param: PlayParam,
        ratio: Float
    ): Boolean {
        // Stores the window handles, the original size and the ratio, and starts the current item.
        // It returns true whenever it completes. Touch, close and configuration handling read the
        // lateinit fields set here, so it must run before they do.
        mWindowManager = windowManager
        mWmParams = wmParams
        mOrgWidth = wmParams.width
        mOrgHeight = wmParams.height
        mWidthHeightRatio = ratio
        if (ratio >= 0) {
            mGetResulotion = true
        }
        mPlayParam = param
        mPlayEndAction = AppPref.instance()
            .getInt("play_end_action", Constant.Player.PLAYEND_NEXT)

        updateLastNextBtn()

        //初始化时设置为显示状态
        mBackground.visibility = View.VISIBLE
        //监听屏幕锁屏状态
        initScreenListener()
        // Starts the current item with its stored engine, the preferred speed, the resume option
        // and its saved last position.
        val playId = mPlayParam.currentVideoID
        val playUrl = mPlayParam.getCurrentPlayUrl()

        startPlay(
            playId, playUrl, playerEngine = mPlayParam.currentVideoInfo.playEngine,
            speed = defaultSpeed, seek = isOnStartSeek, lastPosition = mPlayParam.lastPosition
        )
        return true
    }

    /**
     * Runs from the close button, the full-screen switch and the PLAYEND_RETURN end action. It
     * detaches from FloatViewManager, stops the refresh loop, unregisters the screen listener,
     * removes the window and releases the player.
     */
    private fun closeFloatWindows() {
        FloatViewManager.getInstance().removeFloatWindows(this)
        mHandler.removeMessages(Constant.Player.F_RefreshCurrentPosition)
        mScreenListener.unregister()
        // removeView and release share one try, so if removeView throws, release is skipped.
        // Errors are swallowed so the position save below still runs.
        try {
            mWindowManager.removeView(this)
            release()
        } catch (ignore: Throwable) {
        }
        // The saved position comes from the last refresh tick, so it can be up to about a second
        // behind. After a completion it is 0, because onPlayCompletion resets it before closing.
        videoRepo.setLastPosition(
            mPlayParam.currentVideoInfo,
            mCurrentPosition, mDuration
        )
        PlayHelper.setLastPlayUrl(mPlayParam)

    }

    /**
     *
     * @param videoID
     * @param url
     * @param playerEngine 1=Ijk
     * @param speed 播放速度
     * @param seek true 快速播放
     * @param lastPosition > 0 有上次播放位置
     */
    private fun startPlay(
        videoID: String, url: String, playerEngine: Int = 0,
        speed: Float = 1f, seek: Boolean = false, lastPosition: Long = 0L
    ) {
        // The model carries playTag, the same key the proxy getter uses. switchPlayerEngin runs
        // before setUp, so an engine change releases the old proxy before the new model is set up.
        val playModel = PlayModel(videoID, playTag, url, null, false, speed, false, null, null)
        playModel.onStartSeek = seek
        playModel.lastPlayPosition = lastPosition
        switchPlayerEngin(playerEngine)
        setUp(playModel)
        prepare()
    }

    private fun playNextOrLast(isNext: Boolean) {

        // Only the URL depends on the direction; the id, engine and lastPosition passed below are
        // read from mPlayParam's current item.
        val url = if (isNext) mPlayParam.nextPlayUrl else mPlayParam.lastPlayUrl// 下个视频的地址

        val videoId = mPlayParam.currentVideoID
        startPlay(
            videoID = videoId, url = url,
            playerEngine = mPlayParam.currentVideoInfo.playEngine,
            speed = defaultSpeed, seek = isOnStartSeek,
            lastPosition = mPlayParam.lastPosition
        )
        // Refreshes the enabled state of the previous and next buttons after starting.
        updateLastNextBtn()
    }

    private fun switchPlayerEngin(playerEngine: Int) {

        // The proxy is released only on a real engine change. The first value is 0, so a first
        // start on engine 0 releases nothing.
        if (this.playerEngine != playerEngine) {
            releaseMediaPlayer()
            MLog.info(this, "switchPlayerEngin $playerEngine")
        }
        this.playerEngine = playerEngine
    }

    /**
     * A failed layout update is logged, and saveWmParams still runs, so the stored params match
     * the ones held in memory.
     */
    private fun updateViewLayout() {
        try {
            mWindowManager.updateViewLayout(this, mWmParams)
        } catch (e: Exception) {
            MLog.error(this, e)
        }

        saveWmParams()
    }

    /**
     * 显示/隐藏控制条
     */
    private fun displayContorlPanle(show: Boolean) {
        // Showing hides the compact progress bar and the time tip, and hiding shows them, so
        // either the panel or that pair is visible at a time. The play icon is set from isPlaying
        // when the panel shows.
        if (show) {
            mContorlPanle.visibility = View.VISIBLE
            mCurrentPositionText.visibility = View.VISIBLE
            mSwitchBtn.visibility = View.VISIBLE
            mCloseBtn.visibility = View.VISIBLE
            mPlayBtn.visibility = View.VISIBLE
            mPlayPBarTip.visibility = View.GONE
            mTimeTip.visibility = View.GONE
            if (isPlaying) {
                mPlayBtn.setBackgroundResource(R.drawable.float_pause_selector)
            } else {
                mPlayBtn.setBackgroundResource(R.drawable.float_play_selector)
            }
        } else {
            mContorlPanle.visibility = View.GONE
            mCurrentPositionText.visibility = View.GONE
            mPlayBtn.visibility = View.GONE
            mSwitchBtn.visibility = View.GONE
            mCloseBtn.visibility = View.GONE
            mPlayPBarTip.visibility = View.VISIBLE
            mTimeTip.visibility = View.VISIBLE
        }

    }

    /**
     * A gesture state machine. ACTION_DOWN records the touch offset. Moving more than 10 px drags
     * the window, and a second pointer with a spacing above 10 switches to zooming. ACTION_UP with
     * no mode counts as a tap, and ACTION_UP after a drag applies the final position. The result
     * of super.onTouchEvent is returned in every case except a failed spacing read during zoom.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mTouchCurrentX = event.rawX
        mTouchCurrentY = event.rawY - 25//25是系统状态栏的高度
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                mTouchMode = Constant.Player.NONE
                mTouchStartX = event.x
                mTouchStartY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // Tap: any pending hide is removed before showing, so an older message cannot hide
                // the panel early; the new one hides it after 5 s.
                if (mTouchMode == Constant.Player.NONE) {//表示点击事件
                    if (mContorlPanle.isShown) {
                        displayContorlPanle(false)
                    } else {
                        mHandler.removeMessages(Constant.Player.F_HideContorlBar)
                        displayContorlPanle(true)
                        mHandler.sendEmptyMessageDelayed(Constant.Player.F_HideContorlBar, 5000)
                    }
                } else if (mTouchMode == Constant.Player.DRAG) {
                    // Example: raw x 500 with a down point at x 120 puts the window at x 380.
                    mWmParams.x = (mTouchCurrentX - mTouchStartX).toInt()
                    mWmParams.y = (mTouchCurrentY - mTouchStartY).toInt()
                    FloatDisplayUtils.modifyDisplayPosition(mWmParams)
                    updateViewLayout()
                }
                mTouchMode = Constant.Player.NONE
                mTouchStartX = 0f
                mTouchStartY = 0f
            }

            // A failed spacing read is ignored, and the mode stays as it was.
            MotionEvent.ACTION_POINTER_DOWN -> try {
                mOldTwoPointDist = ConvertUtils.spacing(event)
                if (mOldTwoPointDist > 10f) {
                    mTouchMode = Constant.Player.ZOOM
                }
            } catch (e: Throwable) {
            }

            MotionEvent.ACTION_MOVE -> if (mTouchMode == Constant.Player.ZOOM) {
                try {
                    mCurrentTwoPointDist = ConvertUtils.spacing(event)
                } catch (e: Throwable) {
                    return false
                }

                var needUpdateViewScale = false
                var viewNewWidth = mWmParams.width.toFloat()
                // Growing adds 5% per step, e.g. 400 to 420 px, while the width is below the
                // screen width. At or above it, the width is set to the screen width minus 10 dp,
                // but no layout push happens in this event.
                if (mCurrentTwoPointDist - mOldTwoPointDist > 10f) {//表示放大
                    if (viewNewWidth < mScreenWidth) {
                        viewNewWidth *= (1.0f + ZOOM_SCALE)
                        needUpdateViewScale = true
                    } else {
                        mWmParams.width = mScreenWidth - ConvertUtils.dp2px(10f)
                    }
                    mOldTwoPointDist = mCurrentTwoPointDist
                    mWindowScale = viewNewWidth / mOrgWidth
                } else if (mCurrentTwoPointDist - mOldTwoPointDist < -10f) {//表示缩小
                    // Shrinking removes 5% per step, e.g. 500 to 475 px, while the width is above
                    // two thirds of mOrgWidth (integer division, 600 gives 400). Otherwise the
                    // width is pinned to that floor. isCanNarrow blocks every step once the window
                    // is too small.
                    if (isCanNarrow()) {
                        if (viewNewWidth > (mOrgWidth * 2 / 3)) {
                            viewNewWidth *= (1.0f - ZOOM_SCALE)
                            needUpdateViewScale = true
                        } else {
                            viewNewWidth = (mOrgWidth * 2 / 3).toFloat()
                            mWmParams.width = mOrgWidth * 2 / 3
                        }
                        mOldTwoPointDist = mCurrentTwoPointDist
                        mWindowScale = viewNewWidth / mOrgWidth
                    }
                }

                MLog.info(this, "mWindowScale= $mWindowScale")

                // The panel is hidden during a resize. The height follows from the ratio, e.g.
                // width 420 with ratio 1.78 gives height 235.
                if (needUpdateViewScale) {
                    if (mContorlPanle.isShown) {
                        displayContorlPanle(false)
                    }

                    mWmParams.width = viewNewWidth.toInt()
                    mWmParams.height = (viewNewWidth / mWidthHeightRatio).toInt()
                    FloatDisplayUtils.modifyDisplayPosition(mWmParams)
                    updateViewLayout()
                }
            } else {
                //位移的时候进入
                if (Math.abs((mTouchStartX - event.x).toDouble()) > 10
                    || Math.abs((mTouchStartY - event.y).toDouble()) > 10
                ) {
                    if (mContorlPanle.isShown) {
                        displayContorlPanle(false)
                    }

                    mWmParams.x = (mTouchCurrentX - mTouchStartX).toInt()
                    mWmParams.y = (mTouchCurrentY - mTouchStartY).toInt()
                    FloatDisplayUtils.modifyDisplayPosition(mWmParams)
                    updateViewLayout()
                    mTouchMode = Constant.Player.DRAG
                }
            }
            else -> {
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Skips while the seek bar is being dragged, while seeking is disabled or while the duration
     * is unknown. Example: 30000 ms of 120000 ms gives progress 250 on both bars. The time tip
     * text is rebuilt only while it is visible.
     */
    fun refreshCurrentPosition() {
        if (!mIsDragSeekBar && mIsCanSeek && mDuration > 0) {
            val currentPosition = getCurrentPlayingPosition()
            mCurrentPosition = currentPosition

            val progress = (currentPosition * 1.0 * MAX_VALUE_SEEKBAR / mDuration).toInt()
            changeProgressTime(currentPosition)
            mPlaySeekBar.progress = progress
            mPlayPBarTip.progress = progress
            if (mTimeTip.isShown) {
                val spannablePosition = SpannableString(
                    TimeUtils.IntToDurationString(
                        (mCurrentPosition / 1000).toInt(),
                        false
                    )
                )
                val span = ForegroundColorSpan(-0xef4337)
                spannablePosition.setSpan(span, 0, spannablePosition.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mTimeTip.text = spannablePosition
            }
        }

    }

    /**
     * Writes "current/total" as whole seconds formatted by TimeUtils, then passes the view and
     * time to PlayHelper.changeProgressTime.
     */
    private fun changeProgressTime(time: Long) {
        val currentText = TimeUtils.IntToDurationString((time / 1000).toInt(), false)
        val totalText = TimeUtils.IntToDurationString((mDuration / 1000).toInt(), false)
        mCurrentPositionText.text = "$currentText/$totalText"
        PlayHelper.changeProgressTime(context,  mCurrentPositionText, time)
    }

    /**
     * Refuses to shrink once the smaller window side is under a quarter of the shorter screen
     * side. Example: a 1080x2340 screen gives a limit of 270, so a 480x270 window may shrink but a
     * 460x258 one may not.
     */
    private fun isCanNarrow(): Boolean {
        val min = (min(mScreenWidth.toDouble(), mScreenHeight.toDouble())).toInt()
        //限制到屏幕宽/高度的1/4
        if ((min(mWmParams.width.toDouble(), mWmParams.height.toDouble())).toInt() < min / 4) {
            mCurrentPositionText.visibility = View.GONE
            SingleToastUtil.showToast("Reach Min size")
            return false
        }
        return true
    }

    /**
     * Maps progress to ms, e.g. 500 of a 90000 ms video gives 45000. It returns 0 while the
     * duration is unknown, and it updates the time text in every case.
     */
    private fun updateSeekBarProgress(progress: Long): Long {
        var time = 0L
        if (mDuration > 0) {
            time = (progress * 1.0 / MAX_VALUE_SEEKBAR * mDuration).toLong()
        }
        changeProgressTime(time)
        return time
    }

    /**
     * Accepts only targets from 0 to one second before the end. With a 60000 ms duration, 59500 is
     * rejected and only logged.
     */
    private fun seekToVideo(msec: Long) {
        MLog.info(this, "seekTo: $msec ms  mDuration:$mDuration canSeek:$mIsCanSeek")
        if (mIsCanSeek) {
            if (mDuration > 0) {
                if (msec in 0..(mDuration - 1000)) {
                    seekTo(msec)
                } else {
                    MLog.info(this, "seek fail ")
                }
            }
        }
    }

    /**
     * Any pending hide is replaced, so the panel stays up for 8 s after the latest interaction.
     */
    private fun hideContorlBarDelay() {
        mHandler.removeMessages(Constant.Player.F_HideContorlBar)
        mHandler.sendEmptyMessageDelayed(Constant.Player.F_HideContorlBar, 8000)
    }

    /**
     * Closing first saves the position and releases this window's player. The play parameters then
     * go to the repository for the full-screen screen to read.
     */
    private fun switchToFullScreenPlay() {
        closeFloatWindows()
        videoRepo.playParam = mPlayParam
        NavigationUtils.toMediaPlayVideo(context)
    }

    /**
     * The icon changes before pause or start is called, based on isPlaying at the time of the
     * click.
     */
    private fun playOrPause() {
        if (isPlaying) {
            mPlayBtn.setBackgroundResource(R.drawable.float_play_selector)
            pause()
        } else {
            mPlayBtn.setBackgroundResource(R.drawable.float_pause_selector)
            start()

        }
    }

    /**
     * 显示提示文本
     *
     * @param text
     */
    private fun showPromptTextDelayHide(text: String) {
        // Each call schedules its own hide, and showPromptText first removes any pending hide, so
        // the latest text stays visible for 2 s.
        showPromptText(text)
        mHandler.sendEmptyMessageDelayed(Constant.Player.F_HidePromptText, 2000)
    }

    /**
     * A null text is ignored and leaves the current prompt unchanged.
     */
    private fun showPromptText(text: String?) {
        if (text == null) {
            return
        }
        mHandler.removeMessages(Constant.Player.F_HidePromptText)
        mPromptText.text = text
        if (!mPromptText.isShown) {
            mPromptText.visibility = View.VISIBLE
            mPromptText.gravity = Gravity.NO_GRAVITY
        }
    }

    /**
     * 保存窗口参数
     */
    private fun saveWmParams() {
        // The params go to FloatViewManager for this view. Only one preference is written: the
        // width when the ratio is positive, otherwise the height.
        FloatViewManager.getInstance().setPositionParam(this, mWmParams)
        //保存窗口的宽高
        if (mWidthHeightRatio > 0) {
            CommonPref.instance().putInt(PERFS_LAST_WINDOW_WIDTH, mWmParams.width)
        } else {
            CommonPref.instance().putInt(PERFS_LAST_WINDOW_HEIGHT, mWmParams.height)
        }
    }

    private fun updateLastNextBtn() {
        // At the start or end of the list the matching button shows a disabled image and is not
        // clickable. With a single item, both buttons are hidden.
        if (mPlayParam.isFirst) {
            mLastBtn.isClickable = false
            mLastBtn.setBackgroundResource(R.mipmap.float_last_disable)
        } else {
            mLastBtn.isClickable = true
            mLastBtn.setBackgroundResource(R.drawable.float_last_selector)
        }
        if (mPlayParam.isLast) {
            mNextBtn.isClickable = false
            mNextBtn.setBackgroundResource(R.mipmap.float_next_disable)
        } else {
            mNextBtn.isClickable = true
            mNextBtn.setBackgroundResource(R.drawable.float_next_selector)
        }
        if (mPlayParam.isFirst && mPlayParam.isLast) {
            mLastBtn.visibility = View.GONE
            mNextBtn.visibility = View.GONE
        } else {
            mLastBtn.visibility = View.VISIBLE
            mNextBtn.visibility = View.VISIBLE
        }

    }

    private fun initScreenListener() {
        // A new listener is created on each initPlayer; closeFloatWindows unregisters it.
        mScreenListener = ScreenLockListener(mContext)
        mScreenListener.register(object : ScreenLockListener.ScreenStateListener {
            private var pausedByScreenOff = false

            override fun onScreenOn() {

            }

            // Playback is paused only if it is running; unlocking the device calls start() only
            // when the screen-off pause was the one that stopped it.
            override fun onScreenOff() {
                if (isPlaying) {
                    pausedByScreenOff = true
                    pause()
                }
            }

            override fun onUserPresent() {
                if (pausedByScreenOff) {
                    pausedByScreenOff = false
                    start()
                }
            }
        })
    }

    fun replacePlay(param: PlayParam) {
        // An empty play list leaves the current playback running and only logs. Otherwise the new
        // parameters replace the old ones and their current item starts.
        if (param.playListCount > 0) {
            mPlayParam = param
            mGetResulotion = false

            val engin = param.currentVideoInfo.playEngine
            val playId = mPlayParam.currentVideoID
            val playUrl = mPlayParam.getCurrentPlayUrl()
            startPlay(
                playId, playUrl, playerEngine = engin, speed = defaultSpeed,
                seek = isOnStartSeek, lastPosition = mPlayParam.lastPosition
            )
            updateLastNextBtn()
        } else {
            MLog.info(this, "replacePlay param null...")
        }
    }

    override fun setStateAndUi(state: Int) {
        // Routes player states: prepared starts the refresh and hide timers, error triggers the
        // engine retry, and completion applies the end action.
        when (state) {
            VideoView.CURRENT_STATE_PREPARED -> {
                onPlayStart()
            }
            VideoView.CURRENT_STATE_PLAYING -> {
                mPlayBtn.setBackgroundResource(R.drawable.float_play_selector)
            }
            VideoView.CURRENT_STATE_PAUSE -> mPlayBtn.setBackgroundResource(R.drawable.float_pause_selector)
            VideoView.CURRENT_STATE_ERROR -> {
                onPlayError()
            }
            VideoView.CURRENT_STATE_COMPLETE -> onPlayCompletion()
            else -> {
            }
        }
    }


    private fun onPlayStart() {
        // The ratio comes from the decoded size, e.g. 1920x1080 gives about 1.78. If either side
        // is 0 the product check fails and the ratio falls back to 1.
        mWidthHeightRatio = if (currentVideoWidth * currentVideoHeight > 0) {
            currentVideoWidth.toFloat() / currentVideoHeight
        } else 1f
        mDuration = getDuration()
        hideContorlBarDelay()
        // Starts the position refresh loop one second after playback is prepared.
        mHandler.sendEmptyMessageDelayed(Constant.Player.F_RefreshCurrentPosition, 1000)
    }

    private fun onPlayCompletion() {
        // The position is reset before the end action, so a close triggered here saves 0.
        mCurrentPosition = 0
        mPlaySeekBar.progress = 0
        // The end action is read from preferences at completion time, defaulting to PLAYEND_NEXT.
        // Values that match no branch do nothing.
        val playEndAction = AppPref.instance()
            .getInt("play_end_action", Constant.Player.PLAYEND_NEXT)
        when (playEndAction) {
            Constant.Player.PLAYEND_RETURN -> //播放完成，结束播放
                closeFloatWindows()
            // Replay restarts the same item from 0 with no resume seek.
            Constant.Player.PLAYEND_REPLAY -> {
                val mediaPlayUrl = mPlayParam.getCurrentPlayUrl()// 当前视频的播放地址
                val videoId = mPlayParam.currentVideoID
                startPlay(
                    videoID = videoId, url = mediaPlayUrl,
                    playerEngine = mPlayParam.currentVideoInfo.playEngine,
                    speed = defaultSpeed, seek = false, lastPosition = 0
                )
            }
            Constant.Player.PLAYEND_NEXT -> //播放完成，播放下一集
                playNextOrLast(true)
        }
    }

    private fun onPlayError() {
        MLog.info(this, "onPlayError")

        val videoId = mPlayParam.currentVideoID
        // After a retry, playerEngine is IJK, so a second error on the same playback returns here
        // and is not retried again.
        if (playerEngine == Constant.PLAY_ENGINE.IJK) {
            MLog.info(this, "onPlayError on engine 1, no retry")
            return
        }

        // On an error on another engine, playback restarts with engine 1 at the last known
        // position. That choice is then stored on the video info and in the repository, so later
        // plays of this video start on engine 1.
        startPlay(
            videoID = videoId, url = mPlayParam.getCurrentPlayUrl(),
            playerEngine = Constant.PLAY_ENGINE.IJK,
            speed = defaultSpeed, seek = true, lastPosition = mCurrentPosition
        )
        mPlayParam.currentVideoInfo.playEngine = Constant.PLAY_ENGINE.IJK
        videoRepo.updatePlayerEngin(videoId, Constant.PLAY_ENGINE.IJK)
    }

    /**
     * Preference keys for the saved window size, the zoom step and the seek-bar range.
     */
    companion object {
        const val PERFS_LAST_WINDOW_WIDTH = "PERFS_LAST_WINDOW_WIDTH"
        const val PERFS_LAST_WINDOW_HEIGHT = "PERFS_LAST_WINDOW_HEIGHT"

        //每次缩放的比例
        const val ZOOM_SCALE = 0.05f

        /**
         * Seek-bar range, so positions map to and from thousandths of the duration.
         */
        const val MAX_VALUE_SEEKBAR = 1000
    }

}

/*
 * Hosts the full-screen video controls as a Hilt-injected component: it inflates the view binding,
 * starts playback in onResume from the ViewModel's play parameters, and in onStop saves volume,
 * brightness, orientation lock and position before it releases the player. Player state callbacks
 * drive the play button, the media info and the end-of-play action. A main-looper handler
 * refreshes the position every second and hides overlays after a delay. Touches go through onTouch
 * (pinch zoom, taps), then a GestureDetector whose onScroll fixes one mode per gesture: volume,
 * brightness, switching video, or seeking. Keys, clicks and long clicks reach the same helpers.
 */
package com.dorritro.client.ui.player

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.dorritro.client.R
import com.dorritro.client.base.template.component.BaseComponent
import com.dorritro.client.base.template.component.IPriority
import com.dorritro.client.base.template.systemEvent.KeyEventHandler
import com.dorritro.client.base.template.systemEvent.NewIntentHandler
import com.dorritro.client.common.utils.Utils
import com.dorritro.client.constant.Constant
import com.dorritro.client.databinding.ComponentPlayControlBinding
import com.dorritro.client.ui.floatwindows.FloatViewManager
import com.dorritro.client.ui.player.util.PlayHelper
import com.dorritro.client.ui.player.viewmodel.PlayControlViewModel
import com.dorritro.client.ui.player.widget.SnapshotPreviewView
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.ConvertUtils
import com.dorritro.common.util.FileUtils
import com.dorritro.common.util.SafeDispatchHandler
import com.dorritro.common.util.ScreenUtils
import com.dorritro.common.util.SingleToastUtil
import com.dorritro.common.util.TimeUtils
import com.dorritro.common.util.pref.AppPref
import com.dorritro.common.util.pref.CommonPref
import com.dorritro.player.listener.StateUiListener
import com.dorritro.player.listener.VideoShotListener
import com.dorritro.player.videoview.VideoView
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import kotlin.math.abs

/**
 * The class implements the seek bar, touch, click, long-click, player-state and key/new-intent
 * interrupter callbacks itself, so every listener registered in initControlPanel, setListener and
 * onActivityCreated points back to this one object.
 */
@AndroidEntryPoint(BaseComponent::class)
class PlayControlComponent : Hilt_PlayControlComponent(), IPriority,
    SeekBar.OnSeekBarChangeListener, View.OnTouchListener,
    KeyEventHandler.KeyEventInterrupter,
    NewIntentHandler.NewIntentInterrupter, StateUiListener,
    View.OnClickListener, View.OnLongClickListener {

    companion object {
        private const val TAG = "PlayControlComponent"
        /**
         * The seek bar runs from 0 to 10000, so progress maps to position as progress / 10000 ×
         * duration; for example, progress 2500 on a 120000 ms video is 30000 ms.
         */
        const val MAX_VALUE_SEEK_BAR = 10000
        /**
         * Each pinch step scales the render width by 8%; for example, 1000 px grows to 1080 px
         * when the fingers spread and shrinks to 920 px when they close.
         */
        const val ZOOM_SCALE = 0.08f
    }

    private var _binding: ComponentPlayControlBinding? = null
    /**
     * The !! throws if binding is read before onCreateView has set _binding, so handler messages
     * and listeners depend on the view already existing.
     */
    private val binding get() = _binding!!

    // Player state
    private var mDraggingSeekBar = false
    /**
     * The backing field is ignored and the getter reads the preference on every access. It is true
     * only when "playfrom" equals PLAY_FROM_LAST, which is also the default, and it is passed to
     * startPlay together with lastPosition.
     */
    private var isOnStartSeek = false
        get() = AppPref.instance().getInt("playfrom", Constant.Player.PLAY_FROM_LAST) == Constant.Player.PLAY_FROM_LAST
    /**
     * This is re-read on each access: the saved "playback_rate" is used only while the
     * "playback_speed" flag is true; otherwise the speed is 1.0. setRate writes the same key.
     */
    private var defaultSpeed = 1f
        get() = if (AppPref.instance().getBooleanEx("playback_speed", true))
            AppPref.instance().getFloat("playback_rate", 1.0f)
        else 1.0f

    /**
     * Last known position in ms. It is updated by refreshCurrentPosition and seek bar dragging,
     * reset to 0 on completion, saved by saveLastParam and used in the snapshot name.
     */
    private var mCurrentPosition = 0L
    /**
     * Duration in ms. It stays 0 until the first prepare, and every division by it is guarded for
     * that 0.
     */
    private var mDuration = 0L
    private var mVideoWidth = 0
    private var mVideoHeight = 0
    /**
     * Width divided by height, used to derive the render height from the width when zooming; for
     * example, 1920x1080 gives about 1.78, so a width of 1000 gives a height of 562.
     */
    private var mWidthHeightRatio = 1.0f
    /**
     * Set from the "play_end_action" preference in initControlPanel and changed by the end-action
     * chooser; onPlayCompletion branches on it.
     */
    private var endAction = Constant.Player.PLAYEND_RETURN

    // Interaction state
    // Touch modes: 0 none, 1 seek, 2 zoom, 3 volume, 4 brightness, 5 switch video
    private var mTouchMode = Constant.Player.NONE
    /**
     * Created in initControlPanel before the touch listener is attached, so onTouch never reaches
     * it uninitialised.
     */
    private lateinit var mGestureDetector: GestureDetector
    /**
     * Player position when a horizontal seek drag began. onDown resets it to -1 for every gesture,
     * and seekTo shows the offset from it.
     */
    private var mDragStartPosition = -1L
    /**
     * Volume level kept for gestures and keys. The stored value is applied on start only when it
     * is in 1..100, and it is written back in saveLastParam.
     */
    private var mVolumeSize = 0
    /**
     * Brightness level with the same rules as the volume level; it is applied as a fraction, so 60
     * becomes 0.6.
     */
    private var mBrightnessSize = 0
    /**
     * Refreshed in onResume, so the edge zones for volume and brightness and the seek scaling
     * follow the current orientation.
     */
    private var mScreenWidth = 0
    private var mScreenHeight = 0
    /**
     * While true, onTouch consumes every event without passing it to the gesture detector, and
     * dispatchKeyEvent consumes every key.
     */
    private var mChildLockMode = false
    /**
     * Orientation lock state. It toggles on a lock-button click, is read from and saved to
     * "default_lock_screen", and is applied through PlayHelper.setRequestedOrientation.
     */
    private var mIsLockScreen = false
    /**
     * Read from the play parameters on each access. When it is true, the previous and next buttons
     * are disabled instead of following isFirst/isLast.
     */
    private val isLaunchFromThird get() = viewModel.getPlayParam().isLaunchFromThird
    /**
     * Seek bar progress from the previous drag callback, used only to pick the forward or backward
     * icon.
     */
    private var mOldProgress = 0

    // Zoom state
    private var mOldTwoPointDist = 1.0f
    /**
     * Finger spacing from the latest move event, compared with mOldTwoPointDist to decide a zoom
     * step.
     */
    private var mCurrentTwoPointDist = 1.0f
    /**
     * Render width while zooming. It stays 0 until the first pinch, and setVideoWindows changes
     * nothing while it is 0.
     */
    private var mOrgWidth = 0

    // ViewModel + snapshot
    private val viewModel: PlayControlViewModel by viewModels()
    /**
     * Created once by initCaptureScreen and added to snapshotArea; later snapshots reuse it.
     */
    private var snapshotPreviewView: SnapshotPreviewView? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. A non-OK result still checks canDrawOverlays, so floating
     * play starts whenever the permission is actually granted and only a refusal shows the toast.
     */
    private val startActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            startFloatPlay()
        } else {
            if (!haveFloatPermission()) {
                SingleToastUtil.showToast(requireActivity().getString(R.string.info_floatwindow_tip))
            } else {
                startFloatPlay()
            }
        }
    }

    // Handler: 100 refresh progress, 101 hide child-lock overlay, 102 hide controller,
    // 103 hide prompt, 107 play next, 108 play previous
    private val mHandler = object : SafeDispatchHandler(Looper.getMainLooper()) {
        // Runs on the main looper, so every branch can touch views directly; each message id is
        // handled as described above.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                Constant.Player.F_RefreshCurrentPosition -> {
                    // The refresh loop reschedules itself every 1000 ms even when the video is not
                    // seekable. It skips the UI update while the seek bar or a horizontal gesture
                    // is dragging, so that the periodic progress does not overwrite the user's
                    // position. Only onStop removes it.
                    if (binding.vdPlayer.isCanSeek()) {
                        if (!mDraggingSeekBar && mTouchMode != Constant.Player.DRAG) {
                            refreshCurrentPosition()
                        }
                    }
                    sendEmptyMessageDelayed(Constant.Player.F_RefreshCurrentPosition, 1000L)
                }
                Constant.Player.F_HideChildLockBar -> binding.childLockScreen.visibility = View.GONE
                // The auto-hide is skipped while the seek bar is dragged or playback is paused, so
                // a paused video keeps its controls on screen.
                Constant.Player.F_HideContorlBar -> if (!mDraggingSeekBar && binding.vdPlayer.isPlaying) {
                    showHideControlPanel(false)
                }
                Constant.Player.F_HidePromptText -> binding.popLayout.visibility = View.GONE
                Constant.Player.F_SEEK -> { }
                // onScroll sends these with a 100 ms delay and replaces a pending one, so a
                // continuous vertical swipe switches video once.
                Constant.Player.F_SLIP_NEXT -> playNextOrLast(true)
                Constant.Player.F_SLIP_LAST -> playNextOrLast(false)
                else -> MLog.info(TAG, "handleMessage()/Undefined Message: ${msg.what}")
            }
        }
    }

    /**
     * Registers with the template's key and new-intent interrupters; the !! calls throw if the
     * template or either interrupter is absent.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        template!!.keyEventInterrupter!!.addKeyEventInterrupter(this)
        template!!.newIntentInterrupter!!.addNewIntentInterrupter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container.
        _binding = ComponentPlayControlBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: initControlPanel creates the gesture detector and seek bar range first, and
     * initMediaInfo shows a zero duration and starts the refresh loop. setVideoWindows does
     * nothing until a zoom has happened, the panel is then shown with its 5 s hide, and listeners,
     * including the player state listener, are attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initControlPanel()
        initMediaInfo()
        setVideoWindows()
        showConsoleBarDelayHide()
        setListener()
    }

    /**
     * Because onStop releases the player, each resume starts playback again from the play
     * parameters, which include the last position saved by saveLastParam; the resume flag decides
     * whether that position is used.
     */
    override fun onResume() {
        super.onResume()
        mScreenWidth = ScreenUtils.getScreenWidth()
        mScreenHeight = ScreenUtils.getScreenHeight()

        val param = viewModel.getPlayParam()
        val engine = viewModel.getPlayParam().currentVideoInfo.playEngine
        binding.vdPlayer.startPlay(
            param.currentVideoID, param.getCurrentPlayUrl(),
            engine, defaultSpeed, isOnStartSeek, param.lastPosition
        )

        MLog.info(TAG, "onResume")
    }

    /**
     * Pending UI messages are removed before the view's player is released, so no refresh or hide
     * runs against a stopped player. The state is saved before release, while mCurrentPosition
     * still holds the final position.
     */
    override fun onStop() {
        super.onStop()
        mHandler.removeMessages(Constant.Player.F_HideChildLockBar)
        mHandler.removeMessages(Constant.Player.F_RefreshCurrentPosition)
        mHandler.removeMessages(Constant.Player.F_HideContorlBar)
        mHandler.removeMessages(Constant.Player.F_HidePromptText)
        saveLastParam()
        binding.vdPlayer.release()
        MLog.info(TAG, "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        MLog.info(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MLog.info(TAG, "onDestroyView")
    }

    /**
     * A new intent is only logged; playback is not changed.
     */
    override fun onNewIntent() {
        MLog.info(TAG, "onNewIntent")
    }

    // region Click listeners

    override fun onClick(v: View) {
        // Every click falls through to showConsoleBarDelayHide, which shows the panel again and
        // restarts its 5 s auto-hide timer. A click on the child-lock overlay leaves child lock.
        when (v.id) {
            R.id.iv_play -> {
                if (binding.vdPlayer.isPlaying) binding.vdPlayer.pause() else binding.vdPlayer.start()
            }
            R.id.iv_last -> playNextOrLast(false)
            R.id.iv_next -> playNextOrLast(true)
            R.id.iv_float_window -> floatPlay()
            // Flips the orientation lock, updates its icon and asks PlayHelper to apply the new
            // orientation.
            R.id.iv_lock_screen -> {
                mIsLockScreen = !mIsLockScreen
                updateLockScreenBtn(mIsLockScreen)
                PlayHelper.setRequestedOrientation(requireActivity(), mIsLockScreen)
            }
            R.id.iv_quick -> setRate(true)
            R.id.iv_slow -> setRate(false)
            R.id.iv_back -> requireActivity().finish()
            R.id.iv_snapshot -> captureScreen()
            R.id.child_lock_screen -> enterChildLock(false)
        }
        showConsoleBarDelayHide()
    }

    /**
     * A long press on the lock button enters child lock, and a long press on next opens the
     * end-action chooser. Returning true consumes the long click, so onClick does not also fire.
     */
    override fun onLongClick(v: View): Boolean {
        when (v.id) {
            R.id.iv_lock_screen -> enterChildLock(true)
            R.id.iv_next -> showChoosePlayMode(context)
        }
        return true
    }

    // endregion

    // region SeekBar.OnSeekBarChangeListener

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // When the video cannot be seeked, the dragging flag stays false, so the following
        // progress callbacks do nothing and only the prompt appears.
        if (binding.vdPlayer.isCanSeek()) mDraggingSeekBar = true
        else showPrompt(resources.getString(R.string.video_cannot_seek), 0, Constant.Player.TYPE_TEXT_INFO)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Seeks only during a user drag. The programmatic progress updates from
        // refreshCurrentPosition arrive while the flag is false and are ignored.
        if (mDraggingSeekBar) onProgressChanged(progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Applies the final position, restarts the panel's hide timer and clears the flag, which
        // lets the refresh loop update progress again.
        if (mDraggingSeekBar) {
            onProgressChanged(seekBar.progress)
            showConsoleBarDelayHide()
            mDraggingSeekBar = false
        }
    }

    // endregion

    // region StateUiListener

    override fun onStateChanged(state: Int) {
        // Maps VideoView states onto the handlers below; any other state is ignored.
        when (state) {
            VideoView.CURRENT_STATE_PREPARED -> onPlayStart()
            VideoView.CURRENT_STATE_PLAYING -> onPlayResume()
            VideoView.CURRENT_STATE_PAUSE -> onPlayPause()
            VideoView.CURRENT_STATE_COMPLETE -> onPlayCompletion()
            VideoView.CURRENT_STATE_ERROR -> onPlayError()
        }
    }

    private fun onPlayStart() {
        mVideoWidth = binding.vdPlayer.currentVideoWidth
        mVideoHeight = binding.vdPlayer.currentVideoHeight
        // The product check gives a ratio of 1.0 when either dimension is 0; for example, 1280x720
        // gives 1.78. initMediaInfo then runs again so the real duration and size replace the
        // zeros shown at view creation.
        mWidthHeightRatio = if (mVideoWidth * mVideoHeight > 0)
            mVideoWidth.toFloat() / mVideoHeight else 1.0f
        mDuration = binding.vdPlayer.getDuration()
        initMediaInfo()
        setVideoWindows()
        binding.rlController.ivPlay.setBackgroundResource(R.drawable.seletors_pause)
    }

    private fun onPlayPause() {
        binding.rlController.ivPlay.setBackgroundResource(R.drawable.seletors_play)
    }

    private fun onPlayResume() {
        binding.rlController.ivPlay.setBackgroundResource(R.drawable.seletors_pause)
    }

    /**
     * The position and seek bar are reset before the action is chosen, so a later saveLastParam
     * stores 0 for a finished video.
     */
    private fun onPlayCompletion() {
        MLog.info(TAG, "onPlayCompletion/ endAction=$endAction")
        mCurrentPosition = 0
        binding.rlController.speedBar.progress = 0
        // end actions: 0 close, 1 play next, 2 repeat
        when (endAction) {
            Constant.Player.PLAYEND_NEXT -> playNextOrLast(true)
            Constant.Player.PLAYEND_REPLAY -> {
                val engine = viewModel.getPlayParam().currentVideoInfo.playEngine
                val id = viewModel.getPlayParam().currentVideoID
                val url = viewModel.getPlayParam().getCurrentPlayUrl()
                // Replay uses the short startPlay form without the resume flag or last position.
                binding.vdPlayer.startPlay(id, url, engine, defaultSpeed)
            }
            Constant.Player.PLAYEND_RETURN -> requireActivity().finish()
        }
    }

    /**
     * After the IJK retry, the engine is recorded both in the play parameters and through the
     * ViewModel, so a second error for the same video takes the alert branch: at most one engine
     * retry happens per video.
     */
    private fun onPlayError() {
        MLog.info(TAG, "onPlayError")
        val id = viewModel.getPlayParam().currentVideoID
        val url = viewModel.getPlayParam().getCurrentPlayUrl()
        // engine 1 already failed for this video, so report the error instead of retrying
        if (viewModel.getPlayParam().currentVideoInfo.playEngine == Constant.PLAY_ENGINE.IJK) {
            showPlayErrorAlert(null)
            return
        }
        // retry with player engine 1 and remember it for this video
        binding.vdPlayer.startPlay(id, url, Constant.PLAY_ENGINE.IJK, defaultSpeed)
        viewModel.getPlayParam().currentVideoInfo
            .playEngine = Constant.PLAY_ENGINE.IJK
        viewModel.updatePlayerEngin(id, Constant.PLAY_ENGINE.IJK)
    }

    fun showVideoBuffering(percent: Int) {
        // Below 98% the loading overlay shows the percentage, so 45 shows "45%"; at 98 or more the
        // overlay is hidden.
        if (percent < 98) {
            binding.loading.visibility = View.VISIBLE
            binding.loadingTxt.text = "$percent%"
        } else {
            binding.loading.visibility = View.GONE
        }
    }

    // endregion

    // region Private helpers

    private fun onProgressChanged(progress: Int) {
        // Converts progress to ms; for example, 5000 of 10000 on a 200000 ms video gives 100000.
        // With a zero duration the position is 0 and mCurrentPosition is left unchanged.
        val newPosition = if (mDuration > 0) {
            (progress * 1.0 / MAX_VALUE_SEEK_BAR * mDuration).toLong().also {
                mCurrentPosition = it
            }
        } else 0
        setCurrentPosition(newPosition)
        // Direction 0 means forward (progress rose); an unchanged or lower progress gives -1,
        // which showPrompt draws as backward.
        var seekDirection: Int
        (progress - mOldProgress).also { it ->
            seekDirection = if (it > 0) 0 else -1
        }
        mOldProgress = progress
        val timeText = TimeUtils.IntToDurationString(
            (newPosition / 1000).toInt(), false
        )
        // The player seeks on every progress change during the drag, not only on release.
        binding.vdPlayer.seekTo(newPosition)

        showPrompt(
            timeText,
            seekDirection,
            Constant.Player.TYPE_PROGRESS
        )
    }

    /**
     * Sets up the seek bar range, the gesture detector and the touch listener, then applies the
     * stored volume, brightness, orientation lock and end action.
     */
    private fun initControlPanel() {
        binding.rlController.speedBar.max = MAX_VALUE_SEEK_BAR
        binding.rlController.speedBar.setOnSeekBarChangeListener(this)
        mGestureDetector = GestureDetector(mOnGestureDetectorListener)
        binding.touchLayout.setOnTouchListener(this)
        if (isLaunchFromThird) {
            binding.rlController.ivLast.setEnabled(false)
            binding.rlController.ivNext.setEnabled(false)
        } else {
            updateLastNextBtn()
        }

        mVolumeSize = CommonPref.instance().getInt("default_volume")
        // Stored values outside 1..100, including 0, leave the system volume as it is.
        if (mVolumeSize in 1..100) {
            Utils.setStreamVolume(activity, mVolumeSize)
        }
        mBrightnessSize = CommonPref.instance().getInt("default_bright")
        if (mBrightnessSize in 1..100) {
            // The percentage becomes the brightness fraction; for example, 60 becomes 0.6.
            Utils.setScreenBrightness(mBrightnessSize / 100f, activity)
        }
        mIsLockScreen = CommonPref.instance().getBoolean("default_lock_screen", false)
        PlayHelper.setRequestedOrientation(activity, mIsLockScreen)
        updateLockScreenBtn(mIsLockScreen)
        endAction = AppPref.instance().getInt("play_end_action", Constant.Player.PLAYEND_NEXT)
    }

    /**
     * Runs once at view creation with duration 0 and size 0x0, and again on prepare with the real
     * values.
     */
    private fun initMediaInfo() {
        setDuration(mDuration)
        setVideoInfoText(
            "${getString(R.string.mediainfo_video)}${mVideoWidth}x$mVideoHeight"
        )
        // Starts the one-second refresh loop handled in mHandler.
        mHandler.sendEmptyMessageDelayed(Constant.Player.F_RefreshCurrentPosition, 1000)
        setPlayingTitle(viewModel.getPlayParam().getCurrentPlayUrl())
        setRateText(defaultSpeed)

        MLog.info(TAG, "initMediaInfo/ duration=$mDuration width=$mVideoWidth height=$mVideoHeight")
    }

    private fun setCurrentPosition(position: Long) {
        binding.rlController.tvCurrentTime.text = TimeUtils.formatDuration(position)
    }

    private fun setDuration(duration: Long) {
        binding.rlController.tvDuration.text = TimeUtils.formatDuration(duration)
    }

    private fun setVideoInfoText(info: String) {
        binding.rlMediaInfo.tvVideoInfo.text = info
    }

    private fun setPlayingTitle(url: String) {
        // Local paths show the file name without extension; anything starting with "http", which
        // includes https, is shown as the full URL.
        if (!url.startsWith("http")) {
            binding.rlMediaInfo.tvTitle.text = FileUtils.getFileNameNoExtension(url)
        } else {
            binding.rlMediaInfo.tvTitle.text = url
        }
    }

    private fun setRate(add: Boolean) {
        // The video view changes the speed in its own steps, and the label reads the resulting
        // speed back rather than computing it.
        binding.vdPlayer.setRate(add)
        setRateText(binding.vdPlayer.speed)
        // The rate is persisted only while "playback_speed" is enabled, which is the same flag
        // defaultSpeed reads.
        if (AppPref.instance().getBooleanEx("playback_speed", true)) {
            AppPref.instance().putFloat("playback_rate", binding.vdPlayer.speed)
        }
    }

    /**
     * Negative positions are ignored. The remaining time is shown with a leading "-"; for example,
     * duration 600000 and position 150000 give 450 s remaining and a seek progress of 150000 ×
     * 10000 / 600000 = 2500. Any exception is logged and the UI keeps its previous values.
     */
    fun refreshCurrentPosition() {
        try {
            val position = binding.vdPlayer.getCurrentPlayingPosition()
            if (position < 0) return
            val time = binding.vdPlayer.getDuration() - position
            binding.tvTimeTip.text = "-" + TimeUtils.IntToDurationString(
                (time / 1000).toInt(), false
            )
            PlayHelper.changeProgressTime(context, binding.tvTimeTip, position)
            setCurrentPosition(position)

            mDuration = binding.vdPlayer.getDuration()
            val pos = if (mDuration > 0) (1.0 * position * MAX_VALUE_SEEK_BAR / mDuration).toInt()
            else 0
            binding.rlController.speedBar.progress = pos
            mCurrentPosition = position
        } catch (e: Throwable) {
            MLog.error(TAG, e)
        }
    }

    /**
     * Shows the panel and restarts a single 5 s hide, because removing the pending message first
     * keeps earlier timers from hiding it early.
     */
    private fun showConsoleBarDelayHide() {
        showHideControlPanel(true)
        mHandler.removeMessages(Constant.Player.F_HideContorlBar)
        mHandler.sendEmptyMessageDelayed(Constant.Player.F_HideContorlBar, 5000L)
        binding.tvTimeTip.visibility = View.GONE
    }

    fun showHideControlPanel(show: Boolean) {
        // Returns early when the view is not created, since the handler can call this late. The
        // rate bar also needs "show_rate_setting", and the time tip is shown exactly when the
        // panel is hidden.
        if (!isViewCreated()) return
        binding.rlController.root.visibility = if (show) View.VISIBLE else View.GONE
        binding.rlMediaInfo.root.visibility = if (show) View.VISIBLE else View.GONE
        val rateSetting = AppPref.instance().getBooleanEx("show_rate_setting", true)
        binding.rlRate.root.visibility = if (show && rateSetting) View.VISIBLE else View.GONE
        binding.tvTimeTip.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Cancels the pending hide first, so each new prompt stays for a full 2 s from its own call.
     * arg1 is the level for volume and brightness and the direction for progress.
     */
    private fun showPrompt(text: String?, arg1: Int, type: Int) {
        mHandler.removeMessages(Constant.Player.F_HidePromptText)
        when (type) {
            Constant.Player.TYPE_BRIGHTNESS -> { // brightness
                binding.notifyMessage.visibility = View.GONE
                binding.popLayout.visibility = View.VISIBLE
                binding.popProgressbar.visibility = View.VISIBLE
                binding.popImg.visibility = View.VISIBLE
                binding.popLayout.setBackgroundResource(R.drawable.bg_play_pop_tip)
                binding.popImg.setBackgroundResource(R.mipmap.brightness_circle_seekbar)
                binding.popProgressbar.progress = arg1
            }
            Constant.Player.TYPE_VOLUME -> { // volume
                binding.notifyMessage.visibility = View.GONE
                binding.popLayout.visibility = View.VISIBLE
                binding.popProgressbar.visibility = View.VISIBLE
                binding.popImg.visibility = View.VISIBLE
                binding.popLayout.setBackgroundResource(R.drawable.bg_play_pop_tip)
                // A level of 0 selects the mute icon.
                if (arg1 == 0) {
                    binding.popImg.setBackgroundResource(R.mipmap.sound_icon_mute)
                } else {
                    binding.popImg.setBackgroundResource(R.mipmap.sound_icon)
                }
                binding.popProgressbar.progress = arg1
            }
            Constant.Player.TYPE_PROGRESS -> { // seek
                binding.notifyMessage.text = text ?: ""
                binding.notifyMessage.visibility = View.VISIBLE
                // 0 selects the forward icon and any other value the backward icon. setBounds is
                // required because setCompoundDrawables draws with the drawable's own bounds.
                if (arg1 == 0) {
                    val drawable = resources.getDrawable(R.mipmap.player_lite_forward)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    binding.notifyMessage.setCompoundDrawables(null, drawable, null, null)
                } else {
                    val drawable = resources.getDrawable(R.mipmap.player_lite_backward)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    binding.notifyMessage.setCompoundDrawables(null, drawable, null, null)
                }
                binding.popProgressbar.visibility = View.GONE
                binding.popImg.visibility = View.GONE
                binding.popLayout.visibility = View.GONE
            }
            Constant.Player.TYPE_TEXT_INFO -> { // plain text
                binding.notifyMessage.text = text ?: ""
                binding.notifyMessage.setCompoundDrawables(null, null, null, null)
                binding.notifyMessage.visibility = View.VISIBLE
                binding.popProgressbar.visibility = View.GONE
                binding.popImg.visibility = View.GONE
                binding.popLayout.visibility = View.GONE
            }
        }
        // popLayout is made visible whenever it is not shown, and the F_HidePromptText message
        // hides it 2 s after the latest prompt.
        if (!binding.popLayout.isShown) binding.popLayout.visibility = View.VISIBLE
        mHandler.sendEmptyMessageDelayed(Constant.Player.F_HidePromptText, 2000L)
    }

    private fun floatPlay() {
        // The limit is the stored number plus one, so the default of 3 allows 4 windows. When the
        // count reaches the limit, a toast names it; otherwise the overlay permission is checked
        // first.
        val floatwindowsNumber =
            AppPref.instance().getInt("floatwindows_number", 3) + 1
        if (FloatViewManager.getInstance().getFloatWindowsCount() < floatwindowsNumber) {
            if (!haveFloatPermission()) {
                showAskForFloatPermission()
            } else {
                startFloatPlay()
            }
        } else {
            SingleToastUtil.showToast(
                requireContext().getString(R.string.info_floatwindows_reach_max, floatwindowsNumber)
            )
        }
    }

    /**
     * Saves the state before finishing the activity, then opens the floating window with the same
     * play parameters.
     */
    private fun startFloatPlay() {
        saveLastParam()
        requireActivity().finish()
        FloatViewManager.getInstance().showFloatWindows(context, viewModel.getPlayParam())
    }

    /**
     * Builds the preview once. Its close callback hides snapshotArea and its path callback shows
     * the snackbar.
     */
    private fun initCaptureScreen() {
        if (snapshotPreviewView == null) {
            val activity = requireActivity()
            snapshotPreviewView = SnapshotPreviewView(activity, object : SnapshotPreviewView.OnClickListener {
                override fun onClickListener() {
                    this@PlayControlComponent.binding.snapshotArea.visibility = View.GONE
                }

                override fun onShowShotPath(path: Uri) {
                    this@PlayControlComponent.showShotPath(path)
                }
            })
            binding.snapshotArea.addView(snapshotPreviewView)
        }
    }

    /**
     * Plays the 700 ms flash animation and the shutter sound, then requests the frame. The result
     * is posted to mHandler's main looper before any view is touched.
     */
    private fun captureScreen() {
        initCaptureScreen()
        val anim = AnimationUtils.loadAnimation(context, R.anim.replay_shoot_screen)
        anim.duration = 700
        anim.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
            override fun onAnimationStart(animation: android.view.animation.Animation?) {
                binding.root.findViewById<View>(R.id.replay_shoot_screen_anim)
                    .visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                binding.root.findViewById<View>(R.id.replay_shoot_screen_anim)
                    .visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
        })
        binding.root.findViewById<View>(R.id.replay_shoot_screen_anim).startAnimation(anim)

        PlayHelper.shootSound(context)

        binding.vdPlayer.taskShotPic(object : VideoShotListener {
            override fun getBitmap(bitmap: Bitmap) {
                mHandler.post {
                    if (bitmap != null) displaySnapshot(bitmap)
                    else {
                        binding.snapshotArea.visibility = View.GONE
                        toast(getString(R.string.console_getsnapshot_fail))
                    }
                }
            }
        })
    }

    /**
     * The longer side of the preview is 90% of the shorter screen side; for example, on a
     * 1080x2340 screen that is 972, and a 1920x1080 bitmap gets 972x546. Portrait and square
     * bitmaps fix the height instead of the width.
     */
    fun displaySnapshot(bitmap: Bitmap) {
        val picWidth = bitmap.width
        val picHeight = bitmap.height
        val params = binding.snapshotArea.layoutParams as RelativeLayout.LayoutParams
        val dmHeight = ScreenUtils.getScreenHeight()
        val dmWidth = ScreenUtils.getScreenWidth()
        val maxSize = (Math.min(dmWidth.toDouble(), dmHeight.toDouble()) * 9 / 10).toInt()

        if (picWidth > picHeight) {
            params.width = maxSize
            params.height =
                if (picWidth > 0) params.width * picHeight / picWidth else params.width * 9 / 16
        } else {
            params.height = maxSize
            params.width =
                if (picHeight > 0) params.height * picWidth / picHeight else params.height * 16 / 9
        }

        // Titles longer than 40 characters keep their first and last 20 characters around "...".
        // The name gets "_" plus the position time, and an empty title leaves the name empty.
        var playTitle = binding.rlMediaInfo.tvTitle.text.toString()
        var shotPath = ""
        if (playTitle.isNotEmpty()) {
            if (playTitle.length > 40) {
                val sub1 = playTitle.substring(0, 20)
                val sub2 = playTitle.substring(playTitle.length - 20)
                playTitle = "$sub1...$sub2"
            }
            shotPath = playTitle + "_" +
                    TimeUtils.IntToDurationString((mCurrentPosition / 1000).toInt(), false)
        }

        // Centers the preview horizontally and places it 45 dp from the top.
        params.leftMargin = (dmWidth - params.width) / 2
        params.topMargin = ConvertUtils.dp2px(45f)
        binding.snapshotArea.layoutParams = params
        binding.snapshotArea.visibility = View.VISIBLE
        snapshotPreviewView?.updateSnapshotImage(bitmap, shotPath)
    }

    /**
     * The snackbar stays for 5 s, and its action opens the saved image in a viewer with read
     * permission granted on the Uri. Any exception is swallowed, so a failure shows nothing.
     */
    private fun showShotPath(path: Uri) {
        try {
            val text = requireActivity().resources.getString(R.string.info_snapshot_message)
            val snack = Snackbar.make(binding.snackbarContainer, text, Snackbar.LENGTH_LONG)
            val view = snack.view
            view.setBackgroundColor(Color.WHITE)
            val tv = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            tv.setTextColor(Color.BLUE)
            snack.setActionTextColor(
                requireActivity().resources.getColor(R.color.color_red)
            ).setDuration(5000).setAction(R.string.info_snapshot_click_to_view) {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(path, "image/*")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                requireActivity().startActivity(intent)
            }.show()
        } catch (e: Exception) { /* ignore */ }
    }

    private fun setRateText(playRate: Float) {
        // Always one decimal place; for example, 1.5 gives "x1.5" and 2 gives "x2.0".
        val rateText = "x${DecimalFormat("0.0").format(playRate.toDouble())}"
        binding.rlRate.tvRate.text = rateText
    }

    private fun updateLastNextBtn() {
        // Disables the buttons at the ends of the list, as given by isFirst/isLast.
        binding.rlController.ivLast.setEnabled(!viewModel.getPlayParam().isFirst)
        binding.rlController.ivNext.setEnabled(!viewModel.getPlayParam().isLast)
    }

    /**
     * Entering shows the overlay with a 5 s auto-hide, hides the panel and shows a prompt; leaving
     * hides the overlay and brings the panel back. The flag is set last, after the views are
     * updated.
     */
    private fun enterChildLock(enter: Boolean) {
        if (enter) {
            binding.childLockScreen.visibility = View.VISIBLE
            mHandler.sendEmptyMessageDelayed(Constant.Player.F_HideChildLockBar, 5000L)
            showHideControlPanel(false)
            showPrompt(resources.getString(R.string.console_lock_child), 0, Constant.Player.TYPE_TEXT_INFO)
        } else {
            binding.childLockScreen.visibility = View.GONE
            showConsoleBarDelayHide()
        }
        mChildLockMode = enter
    }

    private fun updateLockScreenBtn(locked: Boolean) {
        val resId = if (locked) R.drawable.selector_lock_screen else R.drawable.selector_unlock
        binding.rlController.ivLockScreen.setBackgroundResource(resId)
    }

    fun adjustVolume(distanceY: Float) {
        // Receives the negated scroll distance from onScroll. PlayHelper returns the new level,
        // which is kept for the prompt and for saving.
        mVolumeSize = PlayHelper.adjustVolume(activity, mVolumeSize, distanceY, mScreenHeight)
        showPrompt(resources.getString(R.string.console_volume), mVolumeSize, Constant.Player.TYPE_VOLUME)
    }

    fun adjustBrightness(distanceY: Float) {
        mBrightnessSize = PlayHelper.adjustBrightness(
            activity, mBrightnessSize, distanceY, mScreenHeight
        )
        showPrompt(resources.getString(R.string.console_brightness), mBrightnessSize, Constant.Player.TYPE_BRIGHTNESS)
    }

    private fun seekTo(distanceX: Float, dragStartPosition: Long) {
        MLog.info(
            TAG,
            " distanceX=$distanceX mDragStartPosition=$dragStartPosition mDuration=$mDuration"
        )
        // For videos up to 60 s, a full-width swipe covers the whole duration; longer videos cover
        // 60 s per screen width. For example, on a 1080 px screen a 54 px move gives 54 × 60000 /
        // 1080 = 3000 ms, and the +1 makes the step 3001 ms.
        var skipDuration = abs(mDuration * distanceX / mScreenWidth)
        if (mDuration > 60 * 1000) {
            skipDuration = abs(distanceX * 1 * 60 * 1000 / mScreenWidth)
        }
        // The step starts from the player's current position, so successive scroll events add up.
        // The result is clamped to 0..duration, while the prompt shows the offset from the drag
        // start.
        var currentPosition = binding.vdPlayer.getCurrentPlayingPosition()
        MLog.info(TAG, " newPos=$currentPosition")
        val offsetVal = (skipDuration + 1.0).toInt().toLong()
        var tuneLength = if (distanceX > 0) currentPosition + offsetVal else currentPosition - offsetVal
        if (tuneLength < 0) tuneLength = 0
        else if (tuneLength > mDuration) tuneLength = mDuration
        val offset = tuneLength - dragStartPosition
        val offsetText = TimeUtils.IntToDurationString(
            (abs(offset.toDouble()) / 1000).toInt(), false
        )
        val tuneTips = TimeUtils.IntToDurationString(
            (tuneLength / 1000).toInt(), false
        )
        val text = (" " + tuneTips + "[" +
                (if (offset > 0) "+" else "-") +
                offsetText + "] ").trimIndent()

        showPrompt(text, if (distanceX > 0) 0 else -1, Constant.Player.TYPE_PROGRESS)
        // The seek bar is moved only when the controller is visible; the player seeks either way.
        if (binding.rlController.lPlayController.isShown) {
            mDuration = binding.vdPlayer.getDuration()
            val pos = if (mDuration > 0) (1.0 * tuneLength * MAX_VALUE_SEEK_BAR / mDuration).toInt()
            else 0
            binding.rlController.speedBar.progress = pos
        }
        binding.vdPlayer.seekTo(tuneLength)
    }

    /**
     * Plays nextPlayUrl or lastPlayUrl with the current id, engine, speed and resume settings,
     * then refreshes the previous/next buttons from isFirst/isLast.
     */
    fun playNextOrLast(next: Boolean) {
        val param = viewModel.getPlayParam()
        val nextVideoPlayPath =
            if (next) viewModel.getPlayParam().nextPlayUrl
            else viewModel.getPlayParam().lastPlayUrl
        val id = viewModel.getPlayParam().currentVideoID
        val engine = viewModel.getPlayParam().currentVideoInfo.playEngine
        binding.vdPlayer.startPlay(id, nextVideoPlayPath, engine, defaultSpeed, isOnStartSeek, param.lastPosition)
        updateLastNextBtn()
    }

    /**
     * Called from onStop and startFloatPlay. It persists volume, brightness and orientation lock,
     * stores position and duration through the ViewModel and records the last play URL.
     */
    private fun saveLastParam() {
        CommonPref.instance().putInt("default_volume", mVolumeSize)
        CommonPref.instance().putInt("default_bright", mBrightnessSize)
        CommonPref.instance().putBoolean("default_lock_screen", mIsLockScreen)
        viewModel.setLastPosition(
            viewModel.getPlayParam().currentVideoInfo, mCurrentPosition, mDuration
        )
        PlayHelper.setLastPlayUrl(viewModel.getPlayParam())
    }

    private fun setVideoWindows() {
        try {
            // A missing render view or missing layout params throws at !!, and the exception is
            // logged. Nothing changes until a pinch has set mOrgWidth.
            val lp = binding.vdPlayer.getRenderView()?.layoutParams!!
            if (mOrgWidth > 0) {
                lp.width = mOrgWidth
                lp.height = (lp.width / mWidthHeightRatio).toInt()
            }
        } catch (ex: Exception) {
            MLog.warn(TAG, "ex:$ex")
        }
    }

    private fun showChoosePlayMode(context: Context?) {
        // The list position is stored directly as the end action. Selecting an item applies and
        // persists it at once, and OK only closes the dialog.
        val defaultIndex = AppPref.instance().getInt("play_end_action", Constant.Player.PLAYEND_NEXT)
        AlertDialog.Builder(context)
            .setSingleChoiceItems(R.array.dialog_play_end_action_entries, defaultIndex) { _, which ->
                endAction = which
                AppPref.instance().putInt("play_end_action", which)
            }
            .setPositiveButton(R.string.dialog_ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun haveFloatPermission(): Boolean = Settings.canDrawOverlays(context)

    /**
     * "Go to" opens the overlay permission settings for this package through the launcher, whose
     * result handler finishes the flow; cancel only shows the tip.
     */
    private fun showAskForFloatPermission() {
        AlertDialog.Builder(context)
            .setTitle(R.string.info_float_permission_title)
            .setMessage(R.string.info_float_permission)
            .setPositiveButton(R.string.info_click_goto) { _, _ ->
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${requireActivity().packageName}")
                )
                startActivity.launch(intent)
            }
            .setNegativeButton(R.string.dialog_cancel) { _, _ ->
                SingleToastUtil.showToast(requireActivity().getString(R.string.info_floatwindow_tip))
            }
            .show()
    }

    /**
     * Not cancelable, so the user must press OK. With a null listener, OK only dismisses the
     * dialog.
     */
    private fun showPlayErrorAlert(listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(context)
            .setTitle(R.string.play_error_title)
            .setPositiveButton(R.string.dialog_ok, listener)
            .setMessage(R.string.play_error_tips)
            .setCancelable(false)
            .show()
    }

    // endregion

    // region Touch handling

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Masking the action is needed to see ACTION_POINTER_DOWN for the second finger.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> mTouchMode = Constant.Player.NONE
            // A second finger more than 30 px from the first enters zoom mode. The starting width
            // comes from the layout params when they are positive, else from the measured width.
            // Child lock ignores it.
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (!mChildLockMode) {
                    mOldTwoPointDist = ConvertUtils.spacing(event)
                    if (mOldTwoPointDist > 30f) {
                        mTouchMode = Constant.Player.ZOOM
                        mOrgWidth = if (binding.vdPlayer.layoutParams.width > 0)
                            binding.vdPlayer.layoutParams.width
                        else binding.vdPlayer.width
                        MLog.info(TAG, " mOrgWidth=$mOrgWidth")
                    }
                    MLog.info(TAG, " mOldTwoPointDist=$mOldTwoPointDist")
                }
            }
            MotionEvent.ACTION_MOVE -> {
                try {
                    mCurrentTwoPointDist = ConvertUtils.spacing(event)
                    // The 10 px gaps prevent jitter, and each step resets the baseline, so the
                    // next step needs another 10 px. Growth stops once the width reaches 10× the
                    // video width and shrinking stops at 0.2×; for a 1920 px video, those limits
                    // are 19200 and 384.
                    if (mTouchMode == Constant.Player.ZOOM) {
                        var destWidth = mOrgWidth.toFloat()
                        MLog.info(
                            TAG,
                            " mOldTwoPointDist=$mOldTwoPointDist mCurrentTwoPointDist=$mCurrentTwoPointDist"
                        )
                        var changed = false
                        when {
                            mCurrentTwoPointDist - mOldTwoPointDist > 10f &&
                                    destWidth < mVideoWidth * 10 -> {
                                destWidth *= (1 + ZOOM_SCALE)
                                mOldTwoPointDist = mCurrentTwoPointDist
                                changed = true
                            }
                            mCurrentTwoPointDist - mOldTwoPointDist < -10f &&
                                    destWidth > mVideoWidth * 2 / 10 -> {
                                destWidth *= (1 - ZOOM_SCALE)
                                mOldTwoPointDist = mCurrentTwoPointDist
                                changed = true
                            }
                        }
                        // Applies the new width to the render view with the height taken from the
                        // ratio. The prompt shows the width as a percentage of the video width;
                        // for example, 2112 on 1920 shows 110%.
                        if (changed) {
                            mOrgWidth = destWidth.toInt()
                            val lp = binding.vdPlayer.getRenderView()?.layoutParams!!
                            lp.width = mOrgWidth
                            lp.height = (lp.width / mWidthHeightRatio).toInt()
                            MLog.info(TAG, "setLayoutParams w=${lp.width},h=${lp.height}")
                            binding.vdPlayer.getRenderView()?.layoutParams = lp
                            if (mVideoWidth > 0) {
                                val percent = (destWidth * 100 / mVideoWidth).toInt()
                                showPrompt("$percent%", 0, Constant.Player.TYPE_TEXT_INFO)
                            }
                        }
                    }
                } catch (e: Throwable) { /* ignore */ }
            }
            // With no gesture mode the touch counts as a tap: in child lock it toggles the
            // overlay, with a 5 s hide when shown, and otherwise it toggles the controller. After
            // a horizontal seek drag, which paused the video, playback resumes.
            MotionEvent.ACTION_UP -> {
                if (mTouchMode == Constant.Player.NONE) {
                    if (mChildLockMode) {
                        if (!binding.childLockScreen.isShown) {
                            binding.childLockScreen.visibility = View.VISIBLE
                            mHandler.sendEmptyMessageDelayed(
                                Constant.Player.F_HideChildLockBar, 5000L
                            )
                        } else {
                            binding.childLockScreen.visibility = View.GONE
                        }
                    } else {
                        if (!binding.rlController.ivPlay.isShown) {
                            showConsoleBarDelayHide()
                        } else {
                            showHideControlPanel(false)
                            binding.tvTimeTip.visibility = View.VISIBLE
                        }
                    }
                } else if (mTouchMode == Constant.Player.DRAG) {
                    binding.vdPlayer.start()
                }
                mTouchMode = Constant.Player.NONE
            }
        }
        // In child lock the event is consumed without the gesture detector, so no scroll gesture
        // can change volume, brightness, video or position.
        return if (mChildLockMode) true else mGestureDetector.onTouchEvent(event)
    }

    /**
     * Child lock consumes every key. Menu toggles the panel on key up. Back only logs and returns
     * false, so normal back handling continues. Volume keys act on key down and are consumed.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (mChildLockMode) return true
        val keyCode = event.keyCode
        val keyAction = event.action
        if (keyCode == KeyEvent.KEYCODE_MENU && keyAction == KeyEvent.ACTION_UP) {
            if (!binding.rlController.lPlayController.isShown) {
                showConsoleBarDelayHide()
            } else {
                showHideControlPanel(false)
                binding.tvTimeTip.visibility = View.VISIBLE
            }
            return true
        } else if (keyCode == KeyEvent.KEYCODE_BACK && keyAction == KeyEvent.ACTION_UP) {
            MLog.info(TAG, "key back,quest exit media player activity")
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && keyAction == KeyEvent.ACTION_DOWN) {
            mVolumeSize = PlayHelper.handleVolumeKey(activity, mVolumeSize, true)
            showPrompt(resources.getString(R.string.console_volume), mVolumeSize, Constant.Player.TYPE_VOLUME)
            return true
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && keyAction == KeyEvent.ACTION_DOWN) {
            mVolumeSize = PlayHelper.handleVolumeKey(activity, mVolumeSize, false)
            showPrompt(resources.getString(R.string.console_volume), mVolumeSize, Constant.Player.TYPE_VOLUME)
            return true
        }
        return false
    }

    // endregion

    // region GestureDetector

    private var mOnGestureDetectorListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Returning true on down keeps the rest of the gesture coming to this view, and
            // resetting the start position makes each drag measure from its own start.
            mDragStartPosition = -1L
            super.onDown(e)
            return true
        }

        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent,
            distanceX: Float, distanceY: Float
        ): Boolean {
            // Without a start event, the call falls through to the default handling.
            if (e1 == null) return super.onScroll(e1, e2, distanceX, distanceY)
            // The first scroll event fixes the mode from the dominant axis and the start zone, and
            // later events continue it through the mode == X branches. distanceX and distanceY are
            // the previous position minus the current one, which is why they are negated. On a
            // 1080 px screen, x > 864 controls volume and x < 216 controls brightness, and both
            // the start and the current point must be in the zone.
            if (mTouchMode != Constant.Player.ZOOM) {
                mTouchMode = when {
                    // vertical drag on the right edge: volume
                    mTouchMode != Constant.Player.VOL && Math.abs(distanceY) > Math.abs(distanceX) &&
                            e2.x > mScreenWidth * 4 / 5 &&
                            e1.x > mScreenWidth * 4 / 5 &&
                            mTouchMode == Constant.Player.NONE -> {
                        adjustVolume(-distanceY)
                        Constant.Player.VOL
                    }
                    mTouchMode == Constant.Player.VOL -> {
                        adjustVolume(-distanceY)
                        Constant.Player.VOL
                    }
                    // vertical drag on the left edge: brightness
                    mTouchMode != Constant.Player.BRI && Math.abs(distanceY) > Math.abs(distanceX) &&
                            e2.x < mScreenWidth / 5 &&
                            e1.x < mScreenWidth / 5 &&
                            mTouchMode == Constant.Player.NONE -> {
                        adjustBrightness(-distanceY)
                        Constant.Player.BRI
                    }
                    // vertical drag elsewhere: switch to next/previous video
                    (Math.abs(distanceY) > Math.abs(distanceX) && mTouchMode == Constant.Player.NONE) || mTouchMode == Constant.Player.PLAY -> {
                        // Moving the finger up, which gives a positive distanceY, plays the next
                        // video, and moving it down plays the previous one. Only the most recent
                        // pending message of that direction is kept.
                        val msg = if (distanceY > 0) Constant.Player.F_SLIP_NEXT else Constant.Player.F_SLIP_LAST
                        mHandler.removeMessages(msg)
                        mHandler.sendEmptyMessageDelayed(msg, 100)
                        Constant.Player.PLAY
                    }
                    mTouchMode == Constant.Player.BRI -> {
                        adjustBrightness(-distanceY)
                        Constant.Player.BRI
                    }
                    // horizontal drag: seek
                    Math.abs(distanceY) < Math.abs(distanceX) || mTouchMode == Constant.Player.DRAG -> {
                        // The first horizontal event pauses the player and records the start
                        // position; ACTION_UP resumes playback.
                        if (mTouchMode == Constant.Player.NONE) {
                            binding.vdPlayer.pause()
                            mDragStartPosition = binding.vdPlayer.currentPosition
                        }
                        seekTo(-distanceX, mDragStartPosition)
                        Constant.Player.DRAG
                    }
                    else -> mTouchMode
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        // The remaining callbacks keep the default behaviour; long press does nothing, so only
        // scroll drives the gestures.
        override fun onSingleTapUp(e: MotionEvent) = super.onSingleTapUp(e)
        override fun onLongPress(e: MotionEvent) {}
        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
        ) = super.onFling(e1, e2, velocityX, velocityY)
        override fun onShowPress(e: MotionEvent) = super.onShowPress(e)
        override fun onDoubleTap(e: MotionEvent) = super.onDoubleTap(e)
        override fun onDoubleTapEvent(e: MotionEvent) = super.onDoubleTapEvent(e)
        override fun onSingleTapConfirmed(e: MotionEvent) = super.onSingleTapConfirmed(e)
    }

    // endregion

    // region Setup

    private fun setListener() {
        // Controller, media info, rate and child-lock views all route to onClick, and only the
        // lock and next buttons also get long-click handling.
        binding.rlController.ivPlay.setOnClickListener(this)
        binding.rlController.ivNext.setOnClickListener(this)
        binding.rlController.ivLast.setOnClickListener(this)
        binding.rlController.ivFloatWindow.setOnClickListener(this)
        binding.rlController.ivLockScreen.setOnClickListener(this)
        binding.rlController.ivLockScreen.setOnLongClickListener(this)
        binding.rlController.ivNext.setOnLongClickListener(this)
        binding.rlMediaInfo.ivBack.setOnClickListener(this)
        binding.rlMediaInfo.ivSnapshot.setOnClickListener(this)
        binding.rlRate.ivQuick.setOnClickListener(this)
        binding.rlRate.ivSlow.setOnClickListener(this)
        binding.childLockScreen.setOnClickListener(this)
        // Player state callbacks start reaching onStateChanged only after this assignment.
        binding.vdPlayer.stateListener = this
    }

    // endregion

    override fun getPriority(): Int = IPriority.PRIORITY_HIGH
}

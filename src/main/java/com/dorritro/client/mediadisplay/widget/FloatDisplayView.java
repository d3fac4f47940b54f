/*
 * A floating video window that plays a playlist through an IjkVideoView and can be dragged,
 * pinch-resized and tapped to show controls. attachToWindow must run first: it stores the
 * WindowManager and layout params, copies the play parameters, wires the player listeners and
 * starts the current URL. Touch, ratio and configuration changes all edit the same layoutParams
 * and push them through updateWindowLayout, which also records the size. A Handler runs a
 * one-second progress loop (message 100), hides the controls (102) and dismisses prompts (103).
 * Positions are saved per video on switch, close and completion, and can be restored in
 * onPrepared.
 */
package com.dorritro.client.mediadisplay.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorritro.android.player.IjkVideoView;
import com.dorritro.android.player.R;
import com.dorritro.client.common.utils.PlayerLauncher;
import com.dorritro.client.mediadisplay.FloatWindowManager;
import com.dorritro.client.mediadisplay.util.FloatWindowLayoutUtil;
import com.dorritro.client.mediadisplay.util.PlayPositionUtil;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.core.mediaplay.bean.PlayParam;
import com.dorritro.framework.preference.PreferenceHelper;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.utils.DensityUtils;
import com.dorritro.framework.utils.PhoneStateMonitor;
import com.dorritro.framework.utils.ScreenUtils;
import com.dorritro.framework.utils.StringUtils;
import com.dorritro.framework.utils.ToastUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 浮窗
 */

public class FloatDisplayView extends RelativeLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener {
    private static final String TAG = FloatDisplayView.class.getSimpleName();

    @BindView(R.id.float_close)
    public ImageView mCloseBtn;
    @BindView(R.id.float_switch)
    public ImageView mSwitchBtn;
    @BindView(R.id.float_last)
    public ImageView mLastBtn;
    @BindView(R.id.float_play_pause)
    public ImageView mPlayBtn;
    @BindView(R.id.float_next)
    public ImageView mNextBtn;
    @BindView(R.id.promptText)
    public TextView mPromptText;
    @BindView(R.id.float_current_position)
    public TextView mCurrentPositionText;

    @BindView(R.id.float_video_view)
    public IjkVideoView mVideoView;
    @BindView(R.id.float_background)
    public ImageView mBackground;
    @BindView(R.id.float_play_seekbar)
    public SeekBar mPlaySeekBar;
    /**
     * Secondary seek bar, visible only while the full controls are hidden; it shares the 0..1000
     * scale and gets the same progress as mPlaySeekBar in updateProgress.
     */
    @BindView(R.id.float_play_seekbar_tip)
    public SeekBar mPlayPBarTip;
    /**
     * Colored time label shown next to mPlayPBarTip while the controls are hidden; updateProgress
     * rewrites it only while it is shown.
     */
    @BindView(R.id.float_progress_tip_time_tv)
    public TextView mTimeTip;
    @BindView(R.id.buffering_layout)
    public RelativeLayout mBufferingLayout;
    @BindView(R.id.buffering_progressBar)
    public ProgressBar mBufferingPBar;
    @BindView(R.id.buffering_text)
    public TextView mBufferingTextView;
    @BindView(R.id.control_panel)
    public LinearLayout mContorlPanle;

    // 手机监听器
    private PhoneStateMonitor phoneStateMonitor;

    /**
     * Set only when an incoming call paused active playback, so onCallEnded resumes only what the
     * call itself paused, not a video the user had paused.
     */
    private boolean pausedByCall;

    // 用于更新小悬浮窗的位置
    private WindowManager windowManager;

    // 用于更改小悬浮窗的参数
    private WindowManager.LayoutParams layoutParams;

    /**
     * Base window size for pinch scaling, set on attach and whenever the ratio changes.
     */
    private int windowWidth;

    private int windowHeight;

    /**
     * Screen size is read in the constructor and again on configuration change; it bounds pinch
     * growth and the minimum size check in canScaleDown.
     */
    private int screenWidth;

    private int screenHeight;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float rawX;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float rawY;

    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    private float touchDownX;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    private float touchDownY;
    /**
     * 0 means a possible tap, 1 a drag in progress and 2 a two-finger pinch; ACTION_DOWN and
     * ACTION_UP both reset it to 0.
     */
    private int touchMode = 0;

    /**
     * True while the user drags the main seek bar; it stops updateProgress from overwriting the
     * thumb and stops message 102 from hiding the controls.
     */
    private boolean seeking;

    /**
     * Media length in milliseconds, set in onPrepared; until then it is 0, so progress conversions
     * yield 0 and seekTo rejects every position.
     */
    private long duration;

    /**
     * Last polled playback position in ms; closeFloatWindow and startPlay save it as the resume
     * point.
     */
    private long currentPosition;
    /**
     * Finger spacing at the last applied pinch step; each step resets it, so scaling advances in
     * increments of more than 10 px.
     */
    private float pinchStartDistance = 1;
    private float pinchDistance = 1;
    private float windowScale = 1.0f;
    /**
     * Window width divided by height; 0 or less means unknown, and onPrepared then derives it from
     * the video.
     */
    private float widthHeightRatio;

    /**
     * Tells onPrepared whether the ratio already fits the current media; startPlay and playNext
     * clear it so the next item can reshape the window.
     */
    private boolean ratioInitialized;

    /**
     * 窗口播放完毕的行为，点击关闭悬浮窗/播放下一个窗口/循环当前播放的内容
     */
    private int playEndAction = 0;

    /**
     * 是否能快进快退
     */
    public boolean canSeek = true;
    /**
     * 是否有暂停按钮
     */
    public boolean canPause = true;

    private boolean isRemote;
    /**
     * Formatted media length appended after the slash in the time text; it stays "00:00" until the
     * first onPrepared.
     */
    private String durationText = "00:00";

    /**
     * 播放具体
     */
    public PlayParam playParam = new PlayParam();
    /**
     * Message 100 reposts itself every second until closeFloatWindow clears all messages;
     * onPrepared removes any pending 100 before posting, so only one loop runs.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 100:
                    updateProgress();
                    handler.sendEmptyMessageDelayed(100, 1000);
                    break;
                case 102:
                    if (!seeking) setControlsVisible(false);
                    break;
                case 103:
                    if (mPromptText != null) mPromptText.setVisibility(GONE);
                    break;

            }
            super.handleMessage(msg);
        }

        ;
    };
    protected Context appContext;

    /**
     * Inflates the layout into this view and binds the widgets; the ratio starts unknown and
     * uninitialized, and attachToWindow supplies the window itself.
     */
    public FloatDisplayView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_float_display_windows, this);
        ButterKnife.bind(this);
        appContext = context.getApplicationContext();
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        widthHeightRatio = 0;
        ratioInitialized = false;

    }

    /**
     * Returns false and shows a toast when the copied params hold no playlist items; otherwise it
     * starts playback and returns true.
     */
    public boolean attachToWindow(WindowManager windowManager, WindowManager.LayoutParams layoutParams, PlayParam playParams, float ratio) {
        Logger.debug(TAG, " intPlayer play total=" + playParams.getPlayListCount() + " ratio=" + ratio);
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        updatePlayParam(playParams);
        widthHeightRatio = ratio;
        // The attach size is the pinch baseline; pinching cannot shrink the width below two thirds
        // of windowWidth.
        windowWidth = layoutParams.width;
        windowHeight = layoutParams.height;
        // A ratio of exactly 0 still sets the flag, but onPrepared re-derives the ratio anyway
        // because it also checks widthHeightRatio <= 0; only a negative ratio leaves the flag
        // false.
        if (widthHeightRatio >= 0) {
            ratioInitialized = true;
        }
        if (playParam != null && playParam.getPlayListCount() > 0) {
            // Both seek bars use a fixed 0..1000 scale; progressToPosition and updateProgress
            // convert it to milliseconds using duration.
            mPlaySeekBar.setMax(1000);
            mPlayPBarTip.setMax(1000);
            // Completion behavior from settings: 0 closes the window, 1 advances to the next item
            // and wraps to the first, 2 replays the same URL.
            playEndAction = PreferenceHelper.getInstance().getSettingPrefs().getInt("play_end_action", 0);
            updateNavButtons();
            mPlaySeekBar.setOnSeekBarChangeListener(this);
            mBackground.setVisibility(View.VISIBLE);
            initPhoneStateMonitor();
            mVideoView.setOnPreparedListener(this);
            mVideoView.setOnCompletionListener(this);
            mVideoView.setOnErrorListener(this);
            mVideoView.setOnVideoSizeChangedListener(this);
            playUrl(playParam.getCurrentPlayUrl());
            Logger.debug(TAG, " intPlayer oK");
            return true;
        } else {
            Logger.warn(TAG, " mPlayParam null");
            ToastUtils.show("param null");
            return false;
        }
    }

    /**
     * Stores the current URL, not a number, under this key, and does nothing for third-party
     * launches; callers run it before changing the index, so it records the item being left.
     */
    public void saveLastPlayIndex() {
        if (playParam != null && !playParam.isLaunchFromThird()) {
            PreferenceHelper.getInstance().getAppPrefs().putString("paly_last_index", playParam.getCurrentPlayUrl());
        }
    }


    /**
     * The listener pauses only if the video is playing at call start, and clears pausedByCall on
     * call end whether or not it resumed.
     */
    public void initPhoneStateMonitor() {
        phoneStateMonitor = new PhoneStateMonitor(appContext);
        phoneStateMonitor.setListener(new PhoneStateMonitor.PhoneStateListener() {
            @Override
            public void onPhoneStateChanged() {

            }

            @Override
            public void onCallStarted() {
                if (mVideoView != null && mVideoView.isPlaying()) {
                    mVideoView.pause();
                    pausedByCall = true;
                }
            }

            @Override
            public void onCallEnded() {
                if (mVideoView != null && pausedByCall) mVideoView.start();
                pausedByCall = false;
            }
        });
    }

    /**
     * Converts 0..1000 progress to milliseconds and also refreshes the time text; for example,
     * progress 250 with duration 200000 gives 50000 ms, and with no duration it gives 0.
     */
    private long progressToPosition(long progress) {
        long position = 0;
        if (duration > 0) {
            position = (long) (1.0 * progress / 1000 * duration);

        }
        updateTimeDisplay(position);
        return position;
    }

    /**
     * Only a real change is applied: FloatWindowLayoutUtil.applyRatio reshapes layoutParams, the
     * result becomes the new pinch baseline, and the window is relaid out and its size saved.
     */
    private void setWindowRatio(float ratio) {
        if (widthHeightRatio != ratio) {
            widthHeightRatio = ratio;
            Logger.debug(TAG, " change mWidthHeightRatio=" + widthHeightRatio);
            FloatWindowLayoutUtil.applyRatio(layoutParams, widthHeightRatio);
            windowWidth = layoutParams.width;
            windowHeight = layoutParams.height;
            updateWindowLayout();
        }

    }

    /**
     * Accepts only 0..duration-1000, so the last second cannot be targeted; for example, duration
     * 60000 allows up to 59000. When duration is 0 the upper bound is -1000 and every seek fails.
     */
    private void seekTo(long pos) {
        Logger.debug(TAG, "seekTo: " + pos + " ms" + "  mDuration:" + duration + " canSeek:" + canSeek);
        if (mVideoView != null && canSeek && pos >= 0 && pos <= duration - 1000) {
            mVideoView.seekTo((int) pos);
        } else {
            Logger.debug(TAG, "seek fail ");
        }
    }

    /**
     * Copies the listed fields into this view's PlayParam, creating one if the public field was
     * set to null; fields not copied here keep their previous values.
     */
    private void updatePlayParam(PlayParam params) {
        if (params != null) {
            if (playParam == null) {
                playParam = new PlayParam();
            }
            playParam.setPlayList(params.getPlayList());
            playParam.setCurrentPlayIndex(params.getCurrentPlayIndex());
            playParam.setLaunchFromThird(params.isLaunchFromThird());
            playParam.setRate(params.getRate());
            playParam.setSeekEnable(params.isCanSeek());
        }
    }


    /**
     * 播放具体
     */
    public void startPlay(PlayParam params) {
        // The leaving item's URL and position are saved before updatePlayParam, because
        // setLastPosition looks up the video through the still-current index.
        if (params != null && params.getPlayListCount() > 0) {
            saveLastPlayIndex();
            setLastPosition(currentPosition);
            ratioInitialized = false;
            updatePlayParam(params);
            playUrl(playParam.getCurrentPlayUrl());
        } else {
            Logger.debug(TAG, "param null...");
            ToastUtils.show("param null");
        }
    }


    /**
     * 播放具体
     */

    public void playUrl(String url) {
        // Stops the previous stream before setting the new path; the texture render is sized from
        // playParam's width and height, and a loop setting of 2 is passed to setVideoPath.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.setTextureViewRender(playParam.getWidth(), playParam.getHeight());
            mVideoView.setVideoPath(url, playEndAction == 2);
            mVideoView.start();
        }
        updateNavButtons();
        if (url.startsWith("http")) {
            isRemote = true;
        } else {
            isRemote = false;
        }
    }

    /**
     * Saves the leaving item before changing the index. The index is not range-checked here;
     * updateNavButtons makes the prev/next buttons non-clickable at the list ends.
     */
    public void playNext(boolean forward) {
        setLastPosition(getCurrentPosition());
        saveLastPlayIndex();
        int offset = forward ? 1 : -1;
        playParam.setCurrentPlayIndex(offset + playParam.getCurrentPlayIndex());
        playUrl(playParam.getCurrentPlayUrl());
        ratioInitialized = false;
    }

    /**
     * Disables and greys the previous/next buttons at the list ends, and hides both when the list
     * has a single item, which is both first and last.
     */
    private void updateNavButtons() {

        if (playParam.isFirst()) {
            mLastBtn.setClickable(false);
            mLastBtn.setBackgroundResource(R.drawable.float_last_disable);
        } else {
            mLastBtn.setClickable(true);
            mLastBtn.setBackgroundResource(R.drawable.float_last_selector);
        }

        if (playParam.isLast()) {
            mNextBtn.setClickable(false);
            mNextBtn.setBackgroundResource(R.drawable.float_next_disable);
        } else {
            mNextBtn.setClickable(true);
            mNextBtn.setBackgroundResource(R.drawable.float_next_selector);
        }
        if (playParam.isFirst() && playParam.isLast()) {
            mLastBtn.setVisibility(View.GONE);
            mNextBtn.setVisibility(View.GONE);
        } else {
            mLastBtn.setVisibility(View.VISIBLE);
            mNextBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.float_close, R.id.float_next, R.id.float_last, R.id.float_play_pause, R.id.float_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.float_close:
                closeFloatWindow();
                break;

            case R.id.float_next:
                playNext(true);
                break;
            case R.id.float_last:
                playNext(false);
                break;

            case R.id.float_play_pause:
                togglePlayPause();
                break;

            case R.id.float_switch:
                switchToPlayer();
                break;

            default:
                break;
        }

    }

    /**
     * 获取保存的播放位置
     *
     * @param index
     * @return
     */
    public long getSavedPosition(int index) {
        // Returns 0 when the index has no VideoInfo, so playback then starts from the beginning.
        VideoInfo videoInfo = playParam.getVideoInfo(index);
        return videoInfo == null ? 0 : PlayPositionUtil.getPlayPosition(appContext.getApplicationContext(), videoInfo);
    }

    /**
     * 更新进度条
     */

    public void updateProgress() {
        // Does nothing when seeking is disabled or the user is dragging. For example, position
        // 30000 of 120000 ms gives progress 250 on both bars; a negative position or unknown
        // duration returns early.
        if (canSeek && !seeking) {
            currentPosition = getCurrentPosition();
            if (currentPosition < 0 || duration <= 0) return;
            int progress = (int) (1.0 * currentPosition * 1000 / duration);
            updateTimeDisplay(currentPosition);
            mPlaySeekBar.setProgress(progress);
            mPlayPBarTip.setProgress(progress);
            if (mTimeTip != null && mTimeTip.isShown()) {
                SpannableString ss = new SpannableString(StringUtils.formatDuration((int) (currentPosition / 1000), false));
                ss.setSpan(new ForegroundColorSpan(0xFF10BCC9), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTimeTip.setText(ss);
            }
        }
    }

    /**
     * The position and URL are saved while the player still reports them. Clearing all handler
     * messages ends the progress loop and pending hides, and removeView sits in a try because the
     * view may no longer be attached.
     */
    private void closeFloatWindow() {
        Logger.debug(TAG, " closeFloatWindows");
        setLastPosition(currentPosition);
        saveLastPlayIndex();
        FloatWindowManager.getInstance().onFloatViewClosed(this);
        handler.removeCallbacksAndMessages(null);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        try {
            if (windowManager != null) {
                windowManager.removeView(FloatDisplayView.this);
            }
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        if (phoneStateMonitor != null) phoneStateMonitor.release();

    }

    /**
     * Returns -1 without a video view; updateProgress treats a negative value as nothing to show.
     */
    private long getCurrentPosition() {
        return mVideoView != null ? (long) mVideoView.getCurrentPosition() : -1;
    }


    /**
     * Every layout push also persists the size through saveWindowSize, even if updateViewLayout
     * threw.
     */
    private void updateWindowLayout() {
        try {
            windowManager.updateViewLayout(this, layoutParams);
        } catch (Exception e) {
            Logger.error(this, e);
        }
        saveWindowSize();
    }

    /**
     * 记录窗口尺寸：已知宽高比时保存宽度，否则保存高度
     */
    private void saveWindowSize() {
        // Only one dimension is stored: the width when the ratio is known, otherwise the height,
        // since a known ratio lets the other side be derived.
        FloatWindowManager.getInstance().onLayoutUpdated(this, layoutParams);
        if (widthHeightRatio > 0) {
            PreferenceHelper.getInstance().getAppPrefs().putInt("PERFS_LAST_WINDOW_WIDTH", layoutParams.width);
        } else {
            PreferenceHelper.getInstance().getAppPrefs().putInt("PERFS_LAST_WINDOW_HEIGHT", layoutParams.height);
        }
    }

    /**
     * Switches between the full control set and a minimal overlay made of the tip bar and time
     * tip; when showing, the play button icon is synced with the actual playing state.
     */
    private void setControlsVisible(boolean visible) {
        if (visible) {
            mContorlPanle.setVisibility(View.VISIBLE);
            mCurrentPositionText.setVisibility(View.VISIBLE);
            mSwitchBtn.setVisibility(View.VISIBLE);
            mCloseBtn.setVisibility(View.VISIBLE);
            mPlayBtn.setVisibility(View.VISIBLE);
            mPlayPBarTip.setVisibility(GONE);
            mTimeTip.setVisibility(GONE);
            if (mVideoView != null) {
                if (mVideoView.isPlaying()) {
                    mPlayBtn.setBackgroundResource(R.drawable.float_pause_selector);
                } else {
                    mPlayBtn.setBackgroundResource(R.drawable.float_play_selector);
                }
            }
        } else {
            mContorlPanle.setVisibility(View.GONE);
            mCurrentPositionText.setVisibility(View.GONE);
            mPlayBtn.setVisibility(View.GONE);
            mSwitchBtn.setVisibility(View.GONE);
            mCloseBtn.setVisibility(View.GONE);
            mPlayPBarTip.setVisibility(View.VISIBLE);
            mTimeTip.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Writes the current time, a slash and durationText, then lets PlayPositionUtil adjust the
     * label for the same position.
     */
    private void updateTimeDisplay(long currentPosition) {
        mCurrentPositionText.setText(StringUtils.formatDuration((int) (currentPosition / 1000), false) + "/" + durationText);
        PlayPositionUtil.updatePositionView(getContext(), mCurrentPositionText, currentPosition);

    }

    /**
     * Cancels a pending hide (103) first, so an older timer cannot hide the new text early; the
     * text only appears when the video view and label exist and the message is non-null.
     */
    private void showPrompt(String message) {
        if (mVideoView != null && mPromptText != null && message != null) {
            handler.removeMessages(103);
            mPromptText.setText(message);
            if (!mPromptText.isShown()) {
                mPromptText.setVisibility(View.VISIBLE);
                mPromptText.setGravity(Gravity.NO_GRAVITY);
            }
        }
    }

    /**
     * The prompt is hidden by message 103 two seconds later unless another prompt replaces the
     * timer.
     */
    private void showPromptTemporarily(String message) {
        showPrompt(message);
        handler.sendEmptyMessageDelayed(103, 2000);
    }


    /**
     * Restarts the 8-second auto-hide timer; the tap path in onTouchEvent uses 5 seconds instead.
     */
    private void scheduleHideControls() {
        handler.removeMessages(102);
        handler.sendEmptyMessageDelayed(102, 8000);
    }

    /**
     * Closing first saves the position and releases this player before the full player opens with
     * the same playParam.
     */
    private void switchToPlayer() {
        closeFloatWindow();
        PlayerLauncher.startPlayer(getContext(), playParam);
    }

    /**
     * The button shows the action the next tap will perform: a play icon after pausing and a pause
     * icon after starting.
     */
    private void togglePlayPause() {
        if (mVideoView.isPlaying()) {
            mPlayBtn.setBackgroundResource(R.drawable.float_play_selector);
            pausePlayback();
        } else {
            mPlayBtn.setBackgroundResource(R.drawable.float_pause_selector);
            mVideoView.start();
        }
    }

    /**
     * When pausing is not allowed, a toast is shown instead and playback continues.
     */
    private void pausePlayback() {
        Logger.debug(TAG, "pausePlayVideo canPause:" + canPause);
        if (mVideoView != null && canPause) {
            mVideoView.pause();
        } else {
            ToastUtils.show("Video can not pause");
        }
    }


    /**
     * Saving duration as the position makes setLastPosition store 0, so the finished item restarts
     * from the start next time. In mode 1 the last item wraps to index 0.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        Logger.debug(TAG, "onPlayCompletion() mPlayEndAction=" + playEndAction);
        currentPosition = 0;
        mPlaySeekBar.setProgress(0);
        setLastPosition((int) duration);
        if (playEndAction == 2) {
            playUrl(playParam.getCurrentPlayUrl());
        } else if (playEndAction == 1) {
            if (playParam.isLast()) {
                playParam.setCurrentPlayIndex(0);
            } else {
                playParam.setCurrentPlayIndex(1 + playParam.getCurrentPlayIndex());
            }
            playUrl(playParam.getCurrentPlayUrl());
        } else if (playEndAction == 0) {
            closeFloatWindow();
        }
    }

    /**
     * Rotation changes the screen dimensions, so they are re-read and the window is refit to the
     * ratio, size-limited and kept on screen before relayout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug(TAG, "onConfigurationChanged()..");
        screenHeight = ScreenUtils.getScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth();
        FloatWindowLayoutUtil.fitToScreen(layoutParams, widthHeightRatio);
        FloatWindowLayoutUtil.limitSize(layoutParams);
        FloatWindowLayoutUtil.limitPosition(layoutParams);
        updateWindowLayout();
    }


    /**
     * Returns false, reporting the error as not handled by this view.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    /**
     * When the ratio is missing or stale it comes from the video size; for example, 1920x1080
     * gives about 1.78. With no video size and no known ratio it falls back to 1.6 (16/10), and
     * with no size but a known ratio setWindowRatio sees no change.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        duration = mVideoView.getDuration();
        if (widthHeightRatio <= 0 || !ratioInitialized) {
            float mediaRatio = widthHeightRatio;
            int videoWidth = mVideoView.getVideoWidth();
            int videoHeight = mVideoView.getVideoHeight();
            if (videoHeight * videoWidth > 0) {
                mediaRatio = (float) 1 * videoWidth / videoHeight;
            } else if (widthHeightRatio <= 0) {
                mediaRatio = (float) 16.0 / 10;
            }
            setWindowRatio(mediaRatio);
            ratioInitialized = true;
        }
        Logger.debug(TAG, "onPrepared()/ mDuration=" + duration + " mWidthHeightRatio=" + widthHeightRatio);
        durationText = StringUtils.formatDuration((int) (duration / 1000), false);
        mBackground.setVisibility(View.GONE);

        // The saved position is restored only when seeking is allowed, the launch is not from a
        // third party and the "playfrom" setting is 0; the saved playback rate is applied only in
        // this same case.
        if (canSeek && !playParam.isLaunchFromThird() && PreferenceHelper.getInstance().getSettingPrefs().getInt("playfrom", 0) == 0) {
            currentPosition = getSavedPosition(playParam.getCurrentPlayIndex());
            seekTo(currentPosition);
            if (PreferenceHelper.getInstance().getSettingPrefs().getBoolean("playback_speed", false)) {
                mVideoView.setRate(PreferenceHelper.getInstance().getSettingPrefs().getFloat("playback_rate", 1f));
            }
        }
        scheduleHideControls();
        handler.removeMessages(100);
        handler.sendEmptyMessageDelayed(100, 1000);


    }

    /**
     * Only user drags (seeking true) refresh the time text; programmatic setProgress calls from
     * updateProgress are ignored here.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (seeking) {
            progressToPosition(seekBar.getProgress());
        }
    }

    /**
     * With seeking disabled the flag stays false, so onProgressChanged and updateProgress ignore
     * the drag and a prompt explains why.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.debug(TAG, "seekBar.onStartTrackingTouch()");
        if (canSeek) {
            seeking = true;
        } else {
            showPromptTemporarily(getResources().getString(R.string.video_cannot_seek));
        }
    }

    /**
     * The seek and the hide timer run only when seeking is allowed; the flag is cleared either way
     * so the progress loop resumes.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.debug(TAG, "seekBar.onStopTrackingTouch()");
        if (canSeek) {
            long newPosition = progressToPosition(seekBar.getProgress());
            seekTo(newPosition);
            scheduleHideControls();
        }
        seeking = false;
    }


    /**
     * rawY is shifted up by 25 px before it is used as the window's y. A second finger placed more
     * than 10 px away starts pinch mode; getFingerSpacing failures are swallowed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY() - 25;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                try {
                    pinchStartDistance = DensityUtils.getFingerSpacing(event);
                    if (pinchStartDistance > 10f) {
                        touchMode = 2;
                    }
                } catch (Throwable e) {
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touchMode = 0;
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 2) {
                    try {
                        // 获取当前两指间距
                        pinchDistance = DensityUtils.getFingerSpacing(event);
                    } catch (Throwable e) {
                        break;
                    }
                    float newWidth = (float) layoutParams.width;
                    boolean changed = false;
                    // Each spread of more than 10 px grows the width by 5%; for example, 600
                    // becomes 630. Once the width reaches screenWidth, the clamp is written
                    // straight to layoutParams with changed still false, so no relayout happens at
                    // that step.
                    if (pinchDistance - pinchStartDistance > 10f) {
                        if (newWidth < screenWidth) {
                            newWidth *= (float) 1.05;
                            changed = true;
                        } else {
                            layoutParams.width = screenWidth - DensityUtils.dip2px(10.0f);
                        }
                        pinchStartDistance = pinchDistance;
                        windowScale = newWidth / (float) windowWidth;
                    } else if (pinchDistance - pinchStartDistance < -10f && canScaleDown()) {
                        // Shrinking first needs canScaleDown, then takes 5% steps down to two
                        // thirds of the baseline in integer math; for example, a baseline of 600
                        // stops at 400.
                        if (newWidth > windowWidth * 2 / 3) {
                            newWidth *= (float) 0.95;
                            changed = true;
                        } else {
                            newWidth = windowWidth * 2 / 3;
                            layoutParams.width = windowWidth * 2 / 3;
                        }
                        pinchStartDistance = pinchDistance;
                        windowScale = newWidth / (float) windowWidth;
                    }
                    Logger.debug(TAG, "mWindowScale= " + windowScale);

                    if (changed == true) {
                        if (mContorlPanle.isShown()) {
                            setControlsVisible(false);
                        }
                        layoutParams.width = (int) newWidth;
                        // Height is always derived from the new width and the current ratio, so
                        // pinching keeps the window's proportions.
                        layoutParams.height = (int) (newWidth / widthHeightRatio);
                        FloatWindowLayoutUtil.limitPosition(layoutParams);
                        updateWindowLayout();
                    }
                } else if (Math.abs(touchDownX - event.getX()) > 10 || Math.abs(touchDownY - event.getY()) > 10) {
                    if (mContorlPanle.isShown()) {
                        setControlsVisible(false);
                    }
                    layoutParams.x = (int) (rawX - touchDownX);
                    layoutParams.y = (int) (rawY - touchDownY);
                    FloatWindowLayoutUtil.limitPosition(layoutParams);
                    updateWindowLayout();
                    touchMode = 1;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap with no drag or pinch toggles the controls; showing them restarts a
                // 5-second auto-hide.
                if (touchMode == 0) {
                    if (mContorlPanle.isShown()) {
                        setControlsVisible(false);
                    } else {
                        handler.removeMessages(102);
                        setControlsVisible(true);
                        handler.sendEmptyMessageDelayed(102, 5000);
                    }
                } else if (touchMode == 1) {
                    layoutParams.x = (int) (rawX - touchDownX);
                    layoutParams.y = (int) (rawY - touchDownY);
                    FloatWindowLayoutUtil.limitPosition(layoutParams);
                    updateWindowLayout();
                }
                touchMode = 0;
                touchDownX = touchDownY = 0;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Compares the window's shorter side with a quarter of the screen's shorter side; for example,
     * on a 1080x1920 screen the limit is 270, so a 400x225 window cannot shrink and a toast is
     * shown. The local screenWidth shadows the field.
     */
    private boolean canScaleDown() {
        int screenWidth = Math.min(this.screenWidth, this.screenHeight);
        int layoutWidth = Math.min(layoutParams.width, layoutParams.height);
        if (layoutWidth < screenWidth / 4) {
            ToastUtils.show("Reach Min size");
            return false;
        }
        return true;
    }


    /**
     * Any positive video size overrides the ratio immediately and marks it initialized, so later
     * size changes reshape the window too.
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        Logger.debug(TAG, "onVideoSizeChanged width=" + width + " height=" + height + " sarNum=" + sarNum + " sarDen=" + sarDen);
        if (width * height > 0) {
            float ratio = (float) 1 * width / height;
            setWindowRatio(ratio);
            ratioInitialized = true;
        }
    }


    /**
     * Positions within the last 2.5 s are stored as 0; for example, duration 100000 and position
     * 98000 exceed 97500 and store 0. Before onPrepared, duration is 0, so every non-negative
     * position also stores 0.
     */
    public void setLastPosition(long currentPosition) {
        VideoInfo videoInfo = playParam.getCurrentVideoInfo();
        if (videoInfo != null) {
            if (currentPosition > duration - 2500) {
                currentPosition = 0;
            }
            PlayPositionUtil.savePlayPosition(appContext.getApplicationContext(), videoInfo, currentPosition);
        }
    }


}

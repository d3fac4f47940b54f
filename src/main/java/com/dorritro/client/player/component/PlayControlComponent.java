/*
 * Drives the on-screen playback controls of the player activity: it binds the control views,
 * forwards user actions to a PlayControlPresenter, and reflects player callbacks (start,
 * buffering, rate, completion, error) back onto those views. Touches on the touch panel go to
 * onTouch, which handles taps and pinch zoom and then feeds a GestureDetector whose onScroll turns
 * one-finger drags into seeking, volume or brightness changes. The shared scrollMode field locks
 * each gesture into one of these modes until the finger lifts. A main-looper UiHandler runs a
 * one-second progress loop and the delayed hiding of the controller, child-lock button and prompt.
 * Volume, brightness and screen lock are read from preferences in initView and written back by
 * saveSettings when the view is destroyed, along with the play record.
 */
package com.dorritro.client.player.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.dorritro.android.player.R;
import com.dorritro.client.base.component.core.BaseComponent;
import com.dorritro.client.base.component.core.Component;
import com.dorritro.client.base.component.listener.IntentListenerHost;
import com.dorritro.client.base.component.listener.KeyListenerHost;
import com.dorritro.client.base.mvp.Presenter;
import com.dorritro.client.common.ui.widget.CircleProgressBar;
import com.dorritro.client.common.ui.widget.DragView;
import com.dorritro.client.common.utils.Utils;
import com.dorritro.client.mediadisplay.util.PlayPositionUtil;
import com.dorritro.client.mediadisplay.widget.SnapshotPreviewView;
import com.dorritro.client.player.callback.PlayerCallback;
import com.dorritro.client.player.component.presenter.PlayControlPresenter;
import com.dorritro.client.player.component.callback.PlaybackCallback;
import com.dorritro.annotation.NotifyFor;
import com.dorritro.core.mediaplay.IMediaPlayNotify;
import com.dorritro.framework.handler.UiHandler;
import com.dorritro.framework.config.PreferenceHelper;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.utils.DensityUtils;
import com.dorritro.framework.utils.ListUtils;
import com.dorritro.framework.utils.FileUtils;
import com.dorritro.framework.utils.ScreenUtils;
import com.dorritro.framework.utils.ToastUtils;
import com.dorritro.framework.utils.StringUtils;

import java.text.DecimalFormat;

/**
 * 控制播放
 */
public class PlayControlComponent extends BaseComponent
        implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener, Component, KeyListenerHost.KeyListener, IntentListenerHost.IntentListener, PlayerCallback, PlaybackCallback {
    private static final String TAG = "PlayControlComponent";
    /**
     * Handler message codes. The four that are posted here are all removed in onDestroyView, and
     * MSG_REFRESH_VIEW is accepted but does nothing.
     */
    private static final int MSG_HIDE_LOCK = 101;
    private static final int MSG_UPDATE_PROGRESS = 100;
    private static final int MSG_HIDE_CONTROLLER = 102;
    private static final int MSG_HIDE_PROMPT = 103;
    private static final int MSG_REFRESH_VIEW = 104;
    /**
     * Both timeouts are 5000 ms: the controller panel hides this long after scheduleHide, and the
     * child-lock button this long after it is shown.
     */
    private static final int HIDE_DELAY_TIME = 5 * 1000;
    private static final int HIDE_LOCK_DELAY_TIME = 5 * 1000;
    /**
     * Values for the type argument of showPrompt. Type 3 (plain text, no icon) is passed as a
     * literal elsewhere in the class.
     */
    private static final int BRIGHTNESS_INDICATOR_MODE = 0;
    private static final int VOLUME_INDICATOR_MODE = 1;
    private static final int GESTURE_INDICATOR_MODE = 2;
    @BindView
    ImageButton mChildLockBtn;
    @BindView
    ImageView mPlayBtn;
    @BindView
    ImageView mFloatBtn;
    @BindView
    ImageView mSlowBtn;
    @BindView
    ImageView mQuickBtn;
    @BindView
    ImageView mLockScreenBtn;
    @BindView
    ImageView mSnapshotBtn;
    @BindView
    ImageView mLastBtn;
    @BindView
    ImageView mNextBtn;
    @BindView
    ImageView mMoreBtn;
    @BindView
    ImageView mBackBtn;
    @BindView
    ProgressBar mBufferingPBar;
    @BindView
    RelativeLayout mBufferingLayout;
    @BindView
    TextView mBufferingTextView;
    @BindView
    View mControllerPanel;
    @BindView
    TextView mRateText;
    @BindView
    View mRatePanel;
    @BindView
    TextView mTimeTip;
    @BindView
    View mMediaInfoPanel;
    @BindView
    TextView mCurrentPositionText;
    @BindView
    SeekBar mPlaySeekBar;
    @BindView
    TextView mDurationText;
    @BindView
    TextView mPlayingTitle;
    @BindView
    TextView mVideoInfo;
    @BindView
    ImageView mPromptView;
    @BindView
    CircleProgressBar mPromptBar;
    @BindView
    TextView mPromptText;
    @BindView
    FrameLayout mPromptLayout;
    @BindView
    View mTouchPanel;
    @BindView
    CoordinatorLayout mSnackbarContainer;
    @BindView
    DragView mSnapshotContainer;
    SnapshotPreviewView snapshotPreview;
    private long position;
    /**
     * Current touch gesture: 0 none yet, 1 seeking by horizontal drag, 2 pinch zoom, 3 volume
     * drag, 4 brightness drag. It is reset on ACTION_DOWN and ACTION_UP, and once a drag picks a
     * mode, onScroll keeps it for the rest of the gesture.
     */
    private int scrollMode = 0;
    /**
     * Kept on a 0..100 scale; initView only applies stored values in 1..100, and saveSettings
     * writes this field and brightness back.
     */
    private int volume;
    /**
     * Refreshed in onResume; they scale drag distances into seek time, volume and brightness, and
     * split the screen into left and right halves.
     */
    private int screenWidth;
    private int screenHeight;
    private int brightness;
    /**
     * Media length in milliseconds, set by onPlayStart; while it is 0 the seek bar maps every
     * position to progress 0.
     */
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private boolean screenLocked;
    /**
     * While true, onKeyEvent consumes every key and onTouch keeps events away from the gesture
     * detector and the pinch start.
     */
    private boolean childLocked;
    /**
     * Seek-bar value of the previous seekTo call, used only to choose the forward or backward
     * arrow.
     */
    private int lastProgress;
    /**
     * True only between onStartTrackingTouch (while playing) and onStopTrackingTouch; it makes
     * onProgressChanged seek and pauses both the progress loop and the auto-hide.
     */
    private boolean seeking;
    /**
     * Finger spread at the last applied zoom step; a step fires when the current spread differs
     * from it by more than 10 pixels.
     */
    private float oldTwoPointDist = 1f;
    private float currentTwoPointDist = 1f;
    private GestureDetector gestureDetector;
    private View rootView;
    /**
     * Render view width set by pinch zoom; 0 means no zoom yet, so updateVideoLayout leaves the
     * layout alone.
     */
    private int zoomWidth = 0;
    /**
     * Video width over height from onPlayStart, or 1 when a dimension is unknown; zoom derives
     * height from width with it.
     */
    private float aspectRatio = 1f;
    /**
     * Play position when a horizontal seek drag began, -1 between gestures; onDown clears it and
     * the first seek step of a drag captures it.
     */
    private int mDragStartPosition = -1;

    /**
     * Fed by onTouch only while childLocked is false. Only onDown and onScroll add behaviour; the
     * other callbacks keep the base-class results.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        public void onLongPress(MotionEvent arg0) {
        }

        public boolean onDoubleTap(MotionEvent arg0) {
            return super.onDoubleTap(arg0);
        }

        public boolean onDoubleTapEvent(MotionEvent arg0) {
            return super.onDoubleTapEvent(arg0);
        }

        public boolean onDown(MotionEvent arg0) {
            mDragStartPosition = -1;
            super.onDown(arg0);
            // onTouch returns the detector's result, so this true on ACTION_DOWN keeps the touch
            // panel receiving the rest of the gesture.
            return true;

        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);

        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            if (e1 == null || e2 == null)
                return super.onScroll(e1, e2, distanceX, distanceY);

            // During pinch zoom, one-finger scroll handling is off and onTouch does the work.
            if (scrollMode == 2) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            // distanceX/Y are previous minus current position, so they are negated below and
            // rightward or upward drags become positive. The volume branch runs if the drag is
            // already in volume mode, or if no mode is set and a mostly vertical move has both
            // points on the right half. The brightness branch is the same test on the left half.
            // Otherwise a mostly horizontal move, or a drag already in seek mode, seeks. A
            // vertical drag crossing the middle with no mode set changes nothing.
            if (scrollMode != 3
                    && !(Math.abs(distanceY) > Math.abs(distanceX)
                    && e2.getX() > screenWidth * 1 / 2
                    && e1.getX() > screenWidth * 1 / 2 && scrollMode == 0)) {
                if (scrollMode != 4
                        && !(Math.abs(distanceY) > Math.abs(distanceX)
                        && e2.getX() < screenWidth * 1 / 2
                        && e1.getX() < screenWidth * 1 / 2 && scrollMode == 0)) {
                    if (scrollMode == 1 || Math.abs(distanceX) > Math.abs(distanceY)) {
                        // adjust play position
                        if (scrollMode == 0) {
                            ((PlayControlPresenter) getPresenter()).prepareSeek();
                            mDragStartPosition = (int) ((PlayControlPresenter) getPresenter()).getPosition();
                        }
                        seekByScroll(-distanceX, mDragStartPosition);
                        scrollMode = 1;
                    }
                } else {
                    adjustBrightness(-distanceY);
                    scrollMode = 4;
                }
            } else {
                adjustVolume(-distanceY);
                scrollMode = 3;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }
    };
    /**
     * Runs on the main looper, so every branch may touch views. The progress branch reposts itself
     * every 1000 ms until onDestroyView removes it.
     */
    private UiHandler uiHandler = new UiHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS: {
                    // Progress is redrawn only while playing and while neither a seek-bar drag nor
                    // a horizontal seek drag owns the bar, so the loop does not overwrite the
                    // user's position.
                    if (((PlayControlPresenter) getPresenter()).isPlaying() && !seeking && scrollMode != 1) {
                        updateProgress();
                    }

                    sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                }
                break;
                case MSG_HIDE_CONTROLLER:
                    // The controls auto-hide only when no seek-bar drag is in progress and the
                    // presenter does not report isPaused().
                    if (!seeking && !((PlayControlPresenter) getPresenter()).isPaused()) {
                        setControllerVisible(false);
                    }
                    break;
                case MSG_HIDE_LOCK:
                    if (mChildLockBtn != null) {
                        mChildLockBtn.setVisibility(View.GONE);
                    }
                    break;
                case MSG_HIDE_PROMPT:
                    if (mPromptLayout != null) {
                        mPromptLayout.setVisibility(View.GONE);
                    }
                    break;
                case MSG_REFRESH_VIEW:
                    break;

                default:
                    Logger.d(TAG, "handleMessage()/Undefined Message: " + msg.what);
                    break;
            }
        }
    };

    /**
     * Moves playback by one drag step, in milliseconds. For media up to a minute, a full screen
     * width equals the whole duration; beyond that, a full width equals 60 s. For example,
     * screenWidth 1080 and a 54 px step give 54*60000/1080 = 3000 ms. Each step adds to the
     * presenter's current position plus 1 ms, so even tiny moves advance. The result is clamped to
     * 0..duration.
     */
    private void seekByScroll(float distanceX, int position) {
        Logger.d(TAG, " distanceX=" + distanceX + " mDragStartPosition=" + mDragStartPosition + " mDuration=" + duration);

        float x = Math.abs(duration * distanceX / screenWidth);
        if (duration > 60 * 1000) {
            x = Math.abs(1.0f * distanceX * 60 * 1000 / screenWidth);
        }

        int originalPos = (int) ((PlayControlPresenter) getPresenter()).getPosition();
        int newPos = originalPos;

        Logger.d(TAG, " newPos=" + newPos);
        if (distanceX > 0) {
            newPos += (int) (x + 1.0);
        } else {
            newPos -= (int) (x + 1.0);
        }
        if (newPos < 0) {
            newPos = 0;
        } else if (newPos > duration) {
            newPos = (int) duration;
        }

        // Here position is the parameter (the drag start), not the field. The prompt shows the new
        // time and, in brackets, its distance from the drag start; a rightward step picks the
        // forward arrow (value 0), a leftward one the backward arrow.
        String prompt = StringUtils.formatTime(Math.abs(newPos - position) / 1000, false);
        String promptStr = StringUtils.formatTime(newPos / 1000, false);
        showPrompt("" + promptStr + "\n[" + (newPos - position > 0 ? "+" : "-") + prompt + "]", distanceX > 0 ? 0 : -1,
                GESTURE_INDICATOR_MODE);

        // The seek bar uses a 0..10000 scale and is only moved while the controller is shown; for
        // example, 45000 of 200000 ms gives 2250.
        if (mControllerPanel.isShown()) {
            int progress = duration > 0 ? (int) (newPos * 1.0 * 10000 / duration) : 0;
            mPlaySeekBar.setProgress(progress);
        }

        ((PlayControlPresenter) getPresenter()).seek(newPos);
    }

    /**
     * Converts a seek-bar value on the 0..10000 scale to milliseconds and seeks there; for
     * example, 2500 of a 200000 ms duration gives 50000. With duration 0 it seeks to 0 and leaves
     * the stored position untouched. An unchanged progress counts as backward for the arrow.
     */
    private void seekTo(int progress) {
        int newPosition = 0;
        if (duration > 0) {
            newPosition = (int) (1.0 * progress / 10000 * duration);
            position = newPosition;
        }

        showCurrentPosition(newPosition);
        int progressDelta = progress - lastProgress;
        lastProgress = progress;

        String promptStr = StringUtils.formatTime(newPosition / 1000, false);
        ((PlayControlPresenter) getPresenter()).seek(newPosition);
        showPrompt(promptStr, progressDelta > 0 ? 0 : -1, GESTURE_INDICATOR_MODE);
    }

    /**
     * Locking shows the unlock button for HIDE_LOCK_DELAY_TIME, hides the controls and prints the
     * lock message. Unlocking hides the button and brings the controls back through scheduleHide.
     * The flag set at the end is what onKeyEvent and onTouch check.
     */
    private void setChildLock(boolean bLock) {
        if (bLock) {
            mChildLockBtn.setVisibility(View.VISIBLE);
            uiHandler.sendEmptyMessageDelayed(MSG_HIDE_LOCK, HIDE_LOCK_DELAY_TIME);
            setControllerVisible(false);
            showPrompt(getResources().getString(R.string.console_lock_child), 0, 3);
        } else {
            mChildLockBtn.setVisibility(View.GONE);
            scheduleHide();
        }

        childLocked = bLock;
    }

    /**
     * Needs the bound views. It sets the seek bar to the 0..10000 scale, attaches onTouch to the
     * touch panel, and restores the saved volume, brightness and screen lock.
     */
    private void initView() {
        mPlaySeekBar.setMax(10000);
        mPlaySeekBar.setOnSeekBarChangeListener(this);
        gestureDetector = new GestureDetector(this.gestureListener);
        mTouchPanel.setOnTouchListener(this);

        // Media for which isLaunchFromThird is true gets no previous/next navigation; otherwise
        // the buttons follow the playlist position.
        if (((PlayControlPresenter) getPresenter()).getMediaInfo() != null
                && ((PlayControlPresenter) getPresenter()).getMediaInfo().isLaunchFromThird()) {
            mLastBtn.setEnabled(false);
            mNextBtn.setEnabled(false);
        } else {
            updateNavButtons();
        }

        volume = PreferenceHelper.getInstance().getDefaults().getInt("default_volume");
        if (volume > 0 && volume <= 100) {
            Utils.setVolume(getActivity(), volume);
        }
        brightness = PreferenceHelper.getInstance().getDefaults().getInt("default_bright");
        // Brightness is stored as a percentage and applied as a fraction, so 60 becomes 0.6. A
        // value of 0 or one out of range leaves the current level as it is.
        if (brightness > 0 && brightness <= 100) {
            Utils.setBrightness((float) brightness / 100, getActivity());
        }
        screenLocked = PreferenceHelper.getInstance().getDefaults()
                .getBoolean("default_lock_screen", false);
        PlayPositionUtil.setScreenLock(getActivity(), screenLocked);
        updateLockIcon(screenLocked);
    }

    /**
     * Fills in duration, resolution and title and starts the progress loop, but only once
     * isViewReady is true. It is called from both onCreateViewDone and onPlayStart. Any error is
     * logged and not rethrown.
     */
    private void initMediaInfo() {
        try {
            if (this.isViewReady()) {
                showDuration(duration);
                showVideoInfo(this.getString(R.string.mediainfo_video) + videoWidth + "x" + videoHeight);
                uiHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                if (this.getPresenter() != null && ((PlayControlPresenter) this.getPresenter()).getMediaInfo() != null) {
                    setPlayingTitle(((PlayControlPresenter) this.getPresenter()).getMediaInfo().getCurrentPlayUrl());
                }

                // The rate label is only filled when the playback_speed setting is on.
                if (PreferenceHelper.getInstance().getPlayerSettings().getBoolean("playback_speed", false)) {
                    onRateChanged(((PlayControlPresenter) this.getPresenter()).getPlayer().getRate());
                }

                Logger.d(TAG, "initMediaInfo/ duration=" + duration + " width=" + videoWidth + " height=" + videoHeight);
            }
        } catch (Throwable e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Builds the preview once and reuses it; its action callback hides the container again.
     */
    private void initSnapshotView() {
        if (null == snapshotPreview) {
            snapshotPreview = new SnapshotPreviewView(getActivity(), new SnapshotPreviewView.SnapshotActionListener() {
                @Override
                public void onAction() {
                    mSnapshotContainer.setVisibility(View.GONE);
                }
            });

            if (mSnapshotContainer != null) {
                mSnapshotContainer.addView(snapshotPreview);
            }
        }
    }

    /**
     * Runs a 700 ms flash animation on an overlay that is visible only while the animation lasts,
     * then asks the presenter for a frame. Uses rootView, so createView must have run first.
     */
    private void takeSnapshot() {

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.replay_shoot_screen);
        animation.setDuration(700);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (rootView != null) {
                    rootView.findViewById(R.id.replay_shoot_screen_anim).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (rootView != null) {
                    rootView.findViewById(R.id.replay_shoot_screen_anim).setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.findViewById(R.id.replay_shoot_screen_anim).startAnimation(animation);
        PlayPositionUtil.playSnapshotEffect(getContext());

        Bitmap bitmap = ((PlayControlPresenter) getPresenter()).getSnapshot();
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                    mSnapshotContainer.getLayoutParams();

            int screenH = ScreenUtils.getScreenHeight();
            int screenW = ScreenUtils.getScreenWidth();
            // The frame's longer edge gets 90% of the shorter screen side and the other edge keeps
            // its ratio; on 1080x1920, a 1920x1080 frame becomes 972x546.
            int panelSize = Math.min(screenW, screenH) * 9 / 10;
            if (w > h) {
                lp.width = panelSize;
                if (w > 0)
                    lp.height = h * lp.width / w;
                else
                    lp.height = lp.width * 9 / 16;
            } else {
                lp.height = panelSize;
                if (h > 0)
                    lp.width = w * lp.height / h;
                else
                    lp.width = lp.height * 16 / 9;
            }

            String title = mPlayingTitle.getText().toString();
            // The caption is the title cut to 10 characters plus an ellipsis, followed by an
            // underscore and the current time; with no title, the preview gets null.
            if (title != null && title.length() > 0) {
                if (title.length() > 10) {
                    title = title.substring(0, 10) + "...";
                }

                String time = StringUtils.formatTime((int) (position / 1000), false);
                title += "_" + time;
            } else {
                title = null;
            }

            // Centres the container horizontally and places it 45 dp from the top.
            lp.leftMargin = (screenW - lp.width) / 2;
            lp.topMargin = DensityUtils.dipToPx(45);
            mSnapshotContainer.setLayoutParams(lp);
            mSnapshotContainer.setVisibility(View.VISIBLE);
            snapshotPreview.setSnapshot(bitmap, title);
            Logger.d(TAG, "bitmap width=" + bitmap.getWidth() + " height=" + bitmap.getHeight()
                    + " container width=" + mSnapshotContainer.getWidth() + " height=" + mSnapshotContainer.getHeight());
        } else {
            // With no frame, the container is hidden and the failure text goes to showRateText.
            mSnapshotContainer.setVisibility(View.GONE);
            showRateText(getString(R.string.console_getsnapshot_fail));
            Logger.d(TAG, getString(R.string.console_getsnapshot_fail));
        }
    }

    /**
     * Reapplies a pinch zoom by editing the render view's current layout params; for example,
     * zoomWidth 1296 with ratio 1.6 gives height 810. Failures to reach the render view are only
     * logged.
     */
    private void updateVideoLayout() {
        try {
            ViewGroup.LayoutParams lp = ((PlayControlPresenter) getPresenter()).getPlayer().getRenderView().getView().getLayoutParams();

            if (zoomWidth > 0) {
                lp.width = zoomWidth;
                lp.height = (int) (lp.width / aspectRatio);
            }
        } catch (Exception e) {
            Logger.w(TAG, "ex:" + e);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.component_play_control, container, false);

        return rootView;
    }

    @Override
    public void onRateChanged(float rate) {
        // Formats the rate with one decimal; for example, 1.5 becomes "x1.5".
        DecimalFormat df = new DecimalFormat("0.0");
        String rateStr = "x" + df.format(rate);
        mRateText.setText(rateStr);
    }

    /**
     * Resets the stored position and the seek bar. The argument, logged as endAction, finishes the
     * activity when it is 0 and leaves the player open otherwise.
     */
    @Override
    public void onPlayCompletion(int position) {
        Logger.d(TAG, "onPlayCompletion/ endAction=" + position);
        this.position = 0;
        if (mPlaySeekBar != null) {
            mPlaySeekBar.setProgress(0);
        }
        if (position == 0) {
            getActivity().finish();
        }
    }


    public void showCurrentPosition(long position) {
        if (mCurrentPositionText != null) {
            mCurrentPositionText.setText(StringUtils.formatTime(position));
        }
    }

    @Override
    public void onPlayStart(long duration, int w, int h) {
        Logger.d(TAG, "onPlayStart/ duration=" + duration + " width=" + w + " height=" + h);
        videoWidth = w;
        videoHeight = h;
        // For example, 1920x1080 gives a ratio of about 1.78. A zero dimension falls back to 1, so
        // the zoom height math does not divide by zero.
        if (w * h > 0) {
            aspectRatio = (float) w / h;
        } else {
            aspectRatio = 1;
        }

        this.duration = duration;

        this.initMediaInfo();

        updateVideoLayout();

    }

    /**
     * Order matters: initView binds listeners and restores settings before initMediaInfo fills the
     * views, and then the controls are shown with their auto-hide timer.
     */
    @Override
    public void onCreateViewDone(View view, @Nullable Bundle savedInstanceState) {
        super.onCreateViewDone(view, savedInstanceState);
        Logger.d(TAG, "onCreateViewDone");
        this.initView();
        this.initMediaInfo();
        updateVideoLayout();
        this.scheduleHide();
    }

    /**
     * Shows the centre prompt in one of four styles chosen by type. Brightness and volume show an
     * icon and the value on the circular bar, with text ignored and volume 0 using the mute icon.
     * Gesture mode shows text with a forward arrow for value 0 and a backward arrow otherwise.
     * Type 3 shows bare text. Other types change no style.
     */
    public void showPrompt(String text, int value, int type) {
        if (mPromptText == null)
            return;
        if (mPromptLayout == null)
            return;
        // Any pending hide is cancelled and a new one is posted 2000 ms out, so the prompt stays
        // until 2 s after the last call.
        uiHandler.removeMessages(MSG_HIDE_PROMPT);
        if (type == BRIGHTNESS_INDICATOR_MODE) {
            mPromptText.setVisibility(View.GONE);
            mPromptView.setVisibility(View.VISIBLE);
            mPromptBar.setVisibility(View.VISIBLE);

            mPromptLayout.setBackgroundResource(R.drawable.bg_play_pop_tip);
            mPromptView.setBackgroundResource(R.drawable.brightness_circle_seekbar);

            mPromptBar.setProgress(value);
        } else if (type == VOLUME_INDICATOR_MODE) {
            mPromptText.setVisibility(View.GONE);
            mPromptView.setVisibility(View.VISIBLE);
            mPromptBar.setVisibility(View.VISIBLE);

            mPromptLayout.setBackgroundResource(R.drawable.bg_play_pop_tip);
            if (value == 0) {
                mPromptView.setBackgroundResource(R.drawable.sound_icon_mute);
            } else {
                mPromptView.setBackgroundResource(R.drawable.sound_icon);
            }

            mPromptBar.setProgress(value);
        } else if (type == GESTURE_INDICATOR_MODE) {
            mPromptText.setText(text != null ? text : "");
            mPromptText.setVisibility(View.VISIBLE);
            if (value == 0) {
                Drawable drawableForward = getResources().getDrawable(
                        R.drawable.player_lite_forward);
                drawableForward.setBounds(0, 0, drawableForward.getMinimumWidth(),
                        drawableForward.getMinimumHeight());
                mPromptText.setCompoundDrawables(null, drawableForward, null, null);
            } else {
                Drawable drawableBackward = getResources().getDrawable(
                        R.drawable.player_lite_backward);
                drawableBackward.setBounds(0, 0, drawableBackward.getMinimumWidth(),
                        drawableBackward.getMinimumHeight());
                mPromptText.setCompoundDrawables(null, drawableBackward, null, null);
            }
            mPromptBar.setVisibility(View.GONE);
            mPromptView.setVisibility(View.GONE);
        } else if (type == 3) {
            mPromptText.setText(text != null ? text : "");
            mPromptText.setCompoundDrawables(null, null, null, null);
            mPromptText.setVisibility(View.VISIBLE);
            mPromptBar.setVisibility(View.GONE);
            mPromptView.setVisibility(View.GONE);
        }

        if (!mPromptLayout.isShown()) {
            mPromptLayout.setVisibility(View.VISIBLE);
        }

        uiHandler.sendEmptyMessageDelayed(MSG_HIDE_PROMPT, 2000);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // While the child lock is on, every key is consumed unhandled.
        if (childLocked) {
            return true;
        }
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Menu release toggles the controls. Back release returns false so the host handles
        // leaving. Volume keys act on key down, so holding one repeats the step through the
        // repeated down events.
        if (keyCode == KeyEvent.KEYCODE_MENU && action == KeyEvent.ACTION_UP) {

            if (mControllerPanel != null && !mControllerPanel.isShown()) {
                scheduleHide();
            } else {
                setControllerVisible(false);
                mTimeTip.setVisibility(View.VISIBLE);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_UP) {

            Logger.d(TAG, "key back,quest exit mediaplayer activity");
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && action == KeyEvent.ACTION_DOWN) {
            volume = PlayPositionUtil.adjustByKey(getActivity(), volume, true);
            showPrompt(getResources().getString(R.string.console_volume), volume, VOLUME_INDICATOR_MODE);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                && action == KeyEvent.ACTION_DOWN) {
            volume = PlayPositionUtil.adjustByKey(getActivity(), volume,
                    false);
            showPrompt(getResources().getString(R.string.console_volume), volume, VOLUME_INDICATOR_MODE);
            return true;
        }
        return false;
    }

    /**
     * distanceY is positive for upward drags. PlayPositionUtil scales it against the screen height
     * and returns the new level, which is kept for saveSettings.
     */
    public void adjustVolume(float distanceY) {
        volume = PlayPositionUtil.adjustVolumeByScroll(getActivity(), volume, distanceY, screenHeight);
        showPrompt(getResources().getString(R.string.console_volume), volume,
                VOLUME_INDICATOR_MODE);
    }

    @Override
    public void onBufferingProgress(int percent) {
        if (mBufferingLayout != null) {
            // Below 98% the overlay shows the percentage; at 98 and above it is hidden.
            if (percent < 98) {
                mBufferingLayout.setVisibility(View.VISIBLE);
                mBufferingTextView.setText(String.valueOf(percent) + "%");
            } else {
                mBufferingLayout.setVisibility(View.GONE);
            }
        }
    }

    public void showDuration(long duration) {
        if (mDurationText != null) {
            mDurationText.setText(StringUtils.formatTime(duration));
        }
    }

    public void showVideoInfo(String videoInfoText) {
        if (mVideoInfo != null) {
            mVideoInfo.setText(videoInfoText);
        }
    }

    /**
     * Same flow as adjustVolume, on brightness and with the brightness prompt style.
     */
    public void adjustBrightness(float mDeltaY) {
        brightness = PlayPositionUtil.adjustBrightnessByScroll(getActivity(), brightness, mDeltaY, screenHeight);
        showPrompt(getResources().getString(R.string.console_brightness), brightness,
                BRIGHTNESS_INDICATOR_MODE);
    }

    @Override
    public void setPlayButtonBackground(final int resId) {
        if (mPlayBtn != null) {
            mPlayBtn.setBackgroundResource(resId);
        }
    }

    /**
     * Paths not starting with http are shown by file name only, while http addresses are shown
     * whole. Nothing changes when ListUtils.size gives 0.
     */
    public void setPlayingTitle(String path) {
        if (ListUtils.size(path) > 0) {
            if (mPlayingTitle != null) {
                if (!path.startsWith("http")) {
                    mPlayingTitle.setText(FileUtils.getFileName(path));
                } else {
                    mPlayingTitle.setText(path);
                }
            }
        }
    }

    /**
     * Controller, media info and rate panels share one visibility, and the rate panel also needs
     * show_rate_setting (default true). The time tip always takes the opposite state, so a time
     * readout stays visible. Does nothing before the view is ready.
     */
    public void setControllerVisible(boolean visible) {
        if (!this.isViewReady()) {
            return;
        }
        if (mControllerPanel != null) {
            mControllerPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (mMediaInfoPanel != null) {
            mMediaInfoPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (mRatePanel != null) {
            boolean showRate = PreferenceHelper.getInstance().getPlayerSettings().getBoolean("show_rate_setting", true);
            mRatePanel.setVisibility(visible && showRate ? View.VISIBLE : View.GONE);
        }
        if (mTimeTip != null) {
            mTimeTip.setVisibility(visible ? View.GONE : View.VISIBLE);
        }

        int screenOrientation = getResources().getConfiguration().orientation;
        if (!visible && screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
    }

    /**
     * Called through the IMediaPlayNotify notification with a path. The saving is done by the
     * presenter, which also receives the activity and the snackbar container.
     */
    @NotifyFor(value = IMediaPlayNotify.class)
    public void onSaveBitmap2(String path) {
        Logger.d(TAG, "onSaveBitmap()/ dri:" + path);
        ((PlayControlPresenter) getPresenter()).saveBitmapFile(getActivity(), path, this.mSnackbarContainer);
    }

    public void updateLockIcon(boolean locked) {
        if (mLockScreenBtn != null) {
            mLockScreenBtn.setBackgroundResource(locked ? R.drawable.selector_lock_screen : R.drawable.selector_unlock);
        }
    }

    @Override
    protected Presenter createPresenter() {
        return this.createMediaPresenter();
    }

    /**
     * The casts to PlayControlPresenter throughout this class depend on the presenter that
     * createPresenter gets from here.
     */
    protected PlayControlPresenter createMediaPresenter() {
        return new PlayControlPresenter(getComponentHost());
    }

    @Override
    public int getPriority() {
        return 200;
    }

    /**
     * Called each second by the progress loop. When the presenter position is not negative, it
     * updates the time tip, position text and seek bar (30000 of 120000 ms gives 2500), and stores
     * the position used by snapshots and the saved record.
     */
    public void updateProgress() {
        try {
            long currProgress = ((PlayControlPresenter) getPresenter()).getPosition();
            if (currProgress >= 0) {
                // The time tip reuses the duration label's text, so it shows a full total only
                // after showDuration has run.
                mTimeTip.setText(StringUtils.formatTime((int) (currProgress / 1000), false) + "/" + mDurationText.getText().toString());
                PlayPositionUtil.showTimeTip(getContext(), mTimeTip, currProgress);
                showCurrentPosition(currProgress);
                int progress = duration > 0 ? (int) (1.0 * currProgress * 10000 / duration) : 0;
                // This does not seek, because onProgressChanged acts only while seeking, which the
                // loop excludes.
                mPlaySeekBar.setProgress(progress);
                position = currProgress;
            }
        } catch (Throwable tr) {
            Logger.e(TAG, tr);
        }
    }

    @Override
    public void onNewIntent() {
        Logger.d(TAG, "onNewIntent");
        ((PlayControlPresenter) getPresenter()).handleNewIntent();
    }

    /**
     * Shows the controls and restarts the 5 s hide timer. Removing the pending message first keeps
     * an older timer from hiding them early.
     */
    public void scheduleHide() {
        this.setControllerVisible(true);
        uiHandler.removeMessages(MSG_HIDE_CONTROLLER);
        uiHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, HIDE_DELAY_TIME);
        mTimeTip.setVisibility(View.GONE);
    }

    /**
     * The presenter presents the error, and the listener passed to it finishes the activity when
     * clicked.
     */
    @Override
    public void onPlayError() {
        Logger.d(TAG, "onPlayError");
        if (getPresenter() != null) {
            ((PlayControlPresenter) getPresenter()).showPlayError(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                }
            });
        }

    }

    /**
     * Previous is disabled only at the first item and next only at the last; with no media info,
     * both stay enabled.
     */
    public void updateNavButtons() {
        if (this.getPresenter() == null)
            return;
        if (((PlayControlPresenter) getPresenter()).getMediaInfo() != null
                && ((PlayControlPresenter) getPresenter()).getMediaInfo().isFirst()) {
            mLastBtn.setEnabled(false);
        } else {
            mLastBtn.setEnabled(true);
        }

        if (((PlayControlPresenter) getPresenter()).getMediaInfo() != null && ((PlayControlPresenter) getPresenter()).getMediaInfo().isLast()) {
            mNextBtn.setEnabled(false);
        } else {
            mNextBtn.setEnabled(true);
        }
    }

    @Override
    public void onUpdateControlPanel() {
        Logger.d(TAG, "updateControlPanel");
        updateNavButtons();
    }

    /**
     * Persists the three values that initView restores; called from onDestroyView.
     */
    public void saveSettings() {
        PreferenceHelper.getInstance().getDefaults().putInt("default_volume", volume);
        PreferenceHelper.getInstance().getDefaults().putInt("default_bright", brightness);
        PreferenceHelper.getInstance().getDefaults().putBoolean("default_lock_screen", screenLocked);
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    /**
     * Registers this component for key events (onKeyEvent) and new intents (onNewIntent) on the
     * component host; any exception is swallowed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            getComponentHost().getKeyListenerHost().addKeyListener(this);
            getComponentHost().getIntentListenerHost().addIntentListener(this);
        } catch (Exception e) {
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 1234 on API 23 and later. A toast reports whether the
        // presenter can now show the float window, and the float state is refreshed either way.
        if (requestCode == 1234 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!((PlayControlPresenter) getPresenter()).canShowFloat()) {
                ToastUtils.show(this.getString(R.string.info_float_permission_fail));
            } else {
                ToastUtils.show(this.getString(R.string.info_float_permission_ok));
            }
            ((PlayControlPresenter) getPresenter()).refreshFloatState();
        }
    }

    /**
     * Every click, back included, ends in scheduleHide, so the controls reappear and the 5 s timer
     * restarts. lock_screen toggles the persisted screen lock, and the two zoom buttons pass false
     * and true to setZoomMode.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play:
                ((PlayControlPresenter) getPresenter()).togglePlay();
                break;
            case R.id.child_lock_screen:
                setChildLock(false);
                break;
            case R.id.last:
                ((PlayControlPresenter) getPresenter()).switchItem(false);
                break;
            case R.id.snapshot:
                this.initSnapshotView();
                takeSnapshot();
                break;
            case R.id.next:
                ((PlayControlPresenter) getPresenter()).switchItem(true);
                break;
            case R.id.iv_more:
                ((PlayControlPresenter) getPresenter()).showMore();
                break;
            case R.id.lock_screen:
                screenLocked = !screenLocked;
                updateLockIcon(screenLocked);
                PlayPositionUtil.setScreenLock((Activity) getContext(), screenLocked);
                break;
            case R.id.float_window:
                ((PlayControlPresenter) getPresenter()).openFloatWindow();
                break;
            case R.id.bt_smoll:
                ((PlayControlPresenter) getPresenter()).setZoomMode(false);
                break;
            case R.id.bt_quck:
                ((PlayControlPresenter) getPresenter()).setZoomMode(true);
                break;
            case R.id.btn_back:
                getActivity().finish();
                break;
        }

        scheduleHide();
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Pending messages go first, so no delayed task touches the destroyed views. Then
            // settings are saved, the presenter is released, and the last position and duration
            // are stored with the current video. All steps share one try, so an exception ends the
            // sequence at that step without a log.
            if (uiHandler != null) {
                uiHandler.removeMessages(MSG_HIDE_LOCK);
                uiHandler.removeMessages(MSG_UPDATE_PROGRESS);
                uiHandler.removeMessages(MSG_HIDE_CONTROLLER);
                uiHandler.removeMessages(MSG_HIDE_PROMPT);
            }

            saveSettings();

            ((PlayControlPresenter) getPresenter()).release();

            PlayPositionUtil.saveVideoRecord(((PlayControlPresenter) getPresenter()).getMediaInfo().getCurrentVideoInfo(), position, duration);

            PlayPositionUtil.savePlayerState(((PlayControlPresenter) getPresenter()).getMediaInfo());
        } catch (Exception ex) {

        }
        Logger.d(TAG, "onDestroyView");
    }

    @OnLongClick
    public boolean onLongClick(View v) {
        // A long press on the screen-lock button turns the child lock on, and one on next opens
        // the playlist. Returning true for every view means no long press also fires a click.
        switch (v.getId()) {
            case R.id.lock_screen:
                setChildLock(true);
                break;

            case R.id.next:
                ((PlayControlPresenter) getPresenter()).showPlaylist(this.getContext());
                break;
        }

        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Seeks only during a user drag; the progress loop and seekByScroll also call setProgress,
        // and those calls must not seek again.
        if (seeking) {
            seekTo(progress);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached for gesture scaling in onScroll, seekByScroll and the volume and brightness
        // helpers.
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // When not playing, seeking stays false, so the drag moves the bar without seeking and a
        // cannot-seek prompt appears.
        if (((PlayControlPresenter) getPresenter()).isPlaying()) {
            this.seeking = true;
        } else {
            this.showPrompt(this.getResources().getString(R.string.video_cannot_seek), 0, 3);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Makes a final seek to the release point, shows the controls again for 5 s, then ends the
        // seeking state.
        if (this.seeking) {
            Logger.d(TAG, "seekBar.onStopTrackingTouch()......");
            seekTo(seekBar.getProgress());
            this.scheduleHide();
            seeking = false;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_UP with no drag mode counts as a tap. Under child lock it toggles the unlock
        // button; otherwise it toggles the controls, based on whether mPlayBtn is shown. After a
        // seek drag, the presenter is told the gesture ended.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                if (scrollMode == 0) {
                    if (childLocked) {
                        if (!mChildLockBtn.isShown()) {
                            mChildLockBtn.setVisibility(View.VISIBLE);
                            uiHandler.sendEmptyMessageDelayed(MSG_HIDE_LOCK, HIDE_LOCK_DELAY_TIME);
                        } else {
                            mChildLockBtn.setVisibility(View.GONE);
                        }
                    } else if (!mPlayBtn.isShown()) {
                        scheduleHide();
                    } else {
                        this.setControllerVisible(false);
                        mTimeTip.setVisibility(View.VISIBLE);
                    }
                } else if (scrollMode == 1) {
                    ((PlayControlPresenter) getPresenter()).endScrollGesture();
                }
                scrollMode = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                scrollMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    // If measuring the finger spread throws, only the zoom step is skipped; the
                    // event still reaches the gesture detector below.
                    currentTwoPointDist = DensityUtils.getPointerDistance(event);
                } catch (Exception ex) {
                    break;
                }
                if (scrollMode == 2) {
                    boolean zoom = false;
                    float width = zoomWidth;
                    Logger.d(TAG, " mOldTwoPointDist=" + oldTwoPointDist + " mCurrentTwoPointDist=" + currentTwoPointDist);

                    // Each spread change of more than 10 px scales the width by 8%: up while it is
                    // below 10 times the video width, down while it is above 2/10 of it. The
                    // reference spread moves only when a step applies. For example, 1200 grows to
                    // 1296.
                    if (currentTwoPointDist - oldTwoPointDist > 10) {
                        if (width < videoWidth * 10) {
                            oldTwoPointDist = currentTwoPointDist;
                            width *= 1.08f;
                            zoom = true;
                        }
                    } else if (currentTwoPointDist - oldTwoPointDist < -10) {
                        if (width > videoWidth * 2 / 10) {
                            oldTwoPointDist = currentTwoPointDist;
                            width *= 0.92f;
                            zoom = true;
                        }
                    }

                    if (zoom) {
                        zoomWidth = (int) width;
                        ViewGroup.LayoutParams lp = ((PlayControlPresenter) getPresenter()).getPlayer()
                                .getRenderView().getView().getLayoutParams();
                        lp.height = (int) (width / aspectRatio);
                        lp.width = zoomWidth;
                        Logger.d(TAG, "setLayoutParams w=" + lp.width + ",h=" + lp.height);
                        ((PlayControlPresenter) getPresenter()).getPlayer()
                                .getRenderView().getView().setLayoutParams(lp);

                        // The prompt shows the zoom as a percentage of the video width; for
                        // example, 1296 of 1920 gives 67%.
                        if (videoWidth > 0)
                            showPrompt((int) (100 * width / videoWidth) + "%", 0, 3);
                    }
                }
                break;
            // A second finger with a spread above 30 px starts pinch zoom. It starts from the
            // render view's width when that is a positive pixel value, and from the player width
            // otherwise.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!childLocked) {
                    oldTwoPointDist = DensityUtils.getPointerDistance(event);
                    if (oldTwoPointDist > 30f) {
                        scrollMode = 2;

                        ViewGroup.LayoutParams lp = ((PlayControlPresenter) getPresenter()).getPlayer()
                                .getRenderView().getView().getLayoutParams();
                        if (lp.width > 0) {
                            zoomWidth = lp.width;
                        } else {
                            zoomWidth = ((PlayControlPresenter) getPresenter()).getPlayer().getWidth();
                        }
                        Logger.d(TAG, " mOrgWidth=" + zoomWidth);
                    }
                    Logger.d(TAG, " mOldTwoPointDist=" + oldTwoPointDist);
                }
                break;
            default:
                break;
        }

        // Under child lock, the event is consumed without reaching the detector, so no drag
        // gesture runs; otherwise the detector's result is returned.
        return gestureDetector != null ? (!childLocked ? gestureDetector.onTouchEvent(event) : true) : true;
    }
}

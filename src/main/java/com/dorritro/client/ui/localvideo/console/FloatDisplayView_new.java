/*
 * Shows a video in a floating overlay window managed through WindowManager, with a tap-toggled
 * control panel, pinch resizing, drag moving and double-tap reset. intPlayer must be called once
 * after construction: it stores the window params, claims a slot in the shared
 * FloatDisplayViewIndex arrays, loads the local play list and builds the views. addVideoView then
 * prepares the player once its texture surface becomes available. Player events and timed UI work
 * arrive as messages on mHandler, which starts playback on prepare, refreshes the seek bar every
 * second, advances or replays on completion, and removes the window on exit. Resume positions are
 * written back to the play list's VideoInfo entries and to the local video core.
 */
package com.dorritro.client.ui.localvideo.console;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorritro.android.player.R;
import com.dorritro.android.player.support.mediaPlayerEngine.BasePlayer;
import com.dorritro.client.ui.bean.Constants;
import com.dorritro.core.CoreFactory;
import com.dorritro.core.localVideo.ILocalVideoCore;
import com.dorritro.framework.image.RecycleImageView;
import com.dorritro.framework.mediaEngine.VideoInfo;
import com.dorritro.framework.util.FileUtil;
import com.dorritro.framework.util.ResolutionUtils;
import com.dorritro.framework.util.TimeUtil;
import com.dorritro.framework.util.Util;
import com.dorritro.framework.util.log.MLog;
import com.dorritro.framework.util.pref.CommonPref;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FloatDisplayView_new extends RelativeLayout implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {
	/**
	 * Each pinch step that passes the 10 px distance threshold scales the window width by this
	 * fraction, so a 500 px wide window grows to 525 px or shrinks to 475 px.
	 */
	private static final float ZOOM_SCALE   = 0.05f;
	/**
	 * Touch modes: ACTION_DOWN resets to NONE, a second pointer more than 10 px away sets ZOOM, a
	 * move beyond 10 px sets DRAG, and the gesture detector's double tap sets DOUBLE_CLICK. Only a
	 * gesture still in NONE at ACTION_UP counts as a tap that toggles the control panel.
	 */
	private static final int NONE           = 0; 
	private static final int DRAG           = 1;     
	private static final int ZOOM           = 2; 
	private static final int DOUBLE_CLICK   = 3; 
	private int mTouchMode                  = NONE; 
	/**
	 * Spacing between the two pinch pointers. The old value is replaced only after a change of
	 * more than 10 px, so small movements accumulate until they cross the threshold.
	 */
	private float mOldTwoPointDist          = 1f, 
			      mCurrentTwoPointDist      = 1f;
	/**
	 * The start values are view-local coordinates from ACTION_DOWN, while the current values are
	 * raw screen coordinates. Subtracting one from the other gives a window origin that keeps the
	 * finger over the same point of the window.
	 */
	private float mTouchStartX;
	private float mTouchStartY;
	private float mTouchCurrentX;
	private float mTouchCurrentY;
	
	public static final String TAG          = "<FloatDisplayView>";
	/**
	 * Seek bar range used to map time to progress: a position of 30000 in a 120000 duration gives
	 * 30000 * 1000 / 120000 = 250.
	 */
	public static final int MAX_VALUE_SEEK_BAR  = 1000;
		
	private boolean mLanuchFramThreedParty;
	
	/**
	 * Holds this view so the anonymous listeners and the handler can pass it to WindowManager,
	 * where "this" would refer to the inner object instead.
	 */
	private FloatDisplayView_new mFloatDisplayView = null;
	public VideoTextureView mVideoView;
	public LinearLayout mVideoViewContainer;
    public BasePlayer mBasePlayer;
	public RecycleImageView mBackground;
	private LinearLayout mContorlPanle;
	private TextView mCurrentPositionText;
	private SeekBar mPlaySeekBar;
	private ImageView mLastBtn, mPlayBtn, mNextBtn;
	private ImageView mCloseBtn,mSwitchBtn;
	private TextView mPromptText;
	private RelativeLayout mLoadingOrBufferingLayout;
	private ProgressBar mLoadingOrBufferingPBar;
	private TextView mLoadingOrBufferingTextView;
	
	private WindowManager mWindowManager                        = null;
	private WindowManager.LayoutParams mWmParams                = null;
	
	/**
	 * Current width divided by mOrgWidth, recomputed on each pinch step and reset to 1 whenever
	 * the size is re-initialised.
	 */
	private float mWindowScale                                  = 1.f;
	/**
	 * Holds video height divided by width, despite its name, and is used to derive window height
	 * from width: a 1920x1080 video gives 0.5625, so a 720 px wide window is 405 px tall.
	 */
	private float mWidthHeightRatio                             = 1.f;
	/**
	 * Baseline size taken from the window params in intPlayer and replaced on double tap. Pinch
	 * shrinking stops at two thirds of mOrgWidth.
	 */
	private int mOrgHeight                                      = 0;
	private int mOrgWidth                                       = 0;
	private int mScreenHeight;
	private int mScreenWidth;
	/**
	 * Set again on every pinch move and true only when that move changed the width, which is what
	 * triggers the window layout update.
	 */
	private boolean mNeedUpdateSize                             = false;
	protected Context mContext;
	
	/**
	 * Slot of this window in the FloatDisplayViewIndex arrays, taken from the shared counter in
	 * intPlayer before the counter is incremented.
	 */
	private int mIndex                                          = 0;
	/**
	 * Position in mPlayListData of the item being played. initView forces it to 0 for third-party
	 * and network playback.
	 */
	private int mPlayingIndex                                   = 0;
	
	/**
	 * Source kinds: only PLAY_LOCALFILE uses the play list, resume positions and previous/next
	 * buttons, and PLAY_NETWORK_NOTCAN_SEEK disables seeking.
	 */
	public static final int PLAY_LOCALFILE                      = 1;
	public static final int PLAY_NETWORK_CAN_SEEK               = 2;
	public static final int PLAY_NETWORK_NOTCAN_SEEK            = 4;
	/**
	 * What onCompletion does for local files. intPlayer starts with PLAYEND_RETURN, and initView
	 * replaces it with the stored "PERFS_PLAY_END" preference for local files.
	 */
	public static final int PLAYEND_RETURN                      = 0;
	public static final int PLAYEND_NEXT                        = 1;
	public static final int PLAYEND_REPLAY                      = 2;
	public static final int PLAYEND_NODO                        = 3;
	private int mPlayEndAction;
	private int mPlayFileType;
		
	/**
	 * Compared against 8, 16 and 128: 8 while playing, 16 while paused and 128 otherwise.
	 */
	private int mMediaPlayerEngineState                        = 128;
	/**
	 * Engine type handed to BasePlayer.initMediaPlayerEngine through addVideoView: 2 when the
	 * forced-engine flag is set, otherwise 1.
	 */
	private int mMediaPlayerEngineType                         = 1;
	
	/**
	 * Left true for local files and seekable network streams. When false, seek bar drags only show
	 * a prompt and resume positions are not sought.
	 */
	private boolean mVideoCanSeek                              = true;
	/**
	 * Playback position in milliseconds. It is refreshed every second while seekable and saved as
	 * the resume point on exit or switch.
	 */
	private long mCurrentPosition                              = 0l;
	private long mDuration                                     = 0l;
	private int mVideoWidth                                    = 0;
	private int mVideoHeight                                   = 0;
	private String mPlayUrl                                    = null;
	
	private boolean mIsNetWorkFile                             = false;
	
	private boolean mForceUseFfmpeg                            = false;
	
	/**
	 * Formatted total time shown after the slash in the time label; it keeps this placeholder
	 * until onPrepared formats the real duration.
	 */
	private String mDurationText                               = "00:00:00";
	
	private int mTryagainTimes                                  = 0;
	
	/**
	 * True while the user drags the seek bar. It stops the periodic refresh from moving the thumb
	 * and stops the control panel from hiding.
	 */
	private boolean mIsHorizontalScroll                        = false;
	private GestureDetector mGestureDetector                   = null;
	
	/**
	 * Entries come from the core's play list cache by reference, so setLastPosition updates the
	 * same VideoInfo objects that the cache holds.
	 */
	public List<VideoInfo> mPlayListData                       = new ArrayList<VideoInfo>();
	
	/**
	 * EXTING marks that an F_Exited message has already been queued, so onCompletion decrements
	 * the window count only once.
	 */
	private enum MediaDisplayActivityState {
		UNKOWN, IDLE, EXTING
	};

	public MediaDisplayActivityState mMediaDisplayActivityState = MediaDisplayActivityState.IDLE;
	/**
	 * Message codes handled by mHandler. Codes 260 and 4096-4099 come from the player engine,
	 * which is given this handler in addVideoView.
	 */
	public static final int F_DisplayConsoleBar                  = 0x68;
	public static final int F_HideContorlBar                     = 0x65;
	public static final int F_RefreshCurrentPosition             = 0x66;
	public static final int F_HidePromptText                     = 0x67;
	public static final int F_Exiting                            = 0x69;
	public static final int F_Exited                             = 0x6a;
	public static final int F_RefreshWindowSize                  = 0x6b;
	public static final int F_PlayFile                           = 0x6c;
	public static final int F_PlayNext                           = 0x6e;
	public static final int F_PlayLast                           = 0x6f;
	
	
	/**
	 * A double tap restores the default size and centres the window horizontally.
	 */
	private GestureDetector.SimpleOnGestureListener mOnGestureDetectorListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			MLog.info(TAG, "onDoubleTap() ");
			// ACTION_DOWN already set NONE for this touch, and the detector runs afterwards, so
			// this mode reaches ACTION_UP and keeps the double tap from also toggling the control
			// panel.
			mTouchMode = DOUBLE_CLICK;
			initDisplayPositionAndSize(true);
			mHandler.sendEmptyMessage(F_RefreshWindowSize);
			return super.onDoubleTap(e);
		}
	};
	
	/**
	 * Close button: stops the engine, saves the resume point for local files, drops the player,
	 * removes the overlay and frees this window's slot.
	 */
	private View.OnClickListener mOnCloseDisplayWindowBtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MLog.info(TAG, "mFloatDisplayWindowBtn.onClick()");
			if (mBasePlayer != null) {
				mBasePlayer.releaseMediaPlayerEngine();
			}
			// Resume positions are saved only for local files opened from the app's own list,
			// because third-party launches do not build a play list.
			if (!mLanuchFramThreedParty && mPlayListData != null) {
				if (!mLanuchFramThreedParty) {
					if (PLAY_LOCALFILE == mPlayFileType ) {
						setLastPosition(mPlayingIndex, mCurrentPosition);
					}
				}
			}
			if (mBasePlayer != null) {
				mBasePlayer.releaseMediaPlayerEngine();
				mBasePlayer = null;
			}
			if (mWindowManager != null) {
				try {
					mWindowManager.removeView(mFloatDisplayView);
				}  catch (Exception e) {
				}
				// Decrements the shared window count but never lets it go below zero, and clears
				// this slot's stored intent either way.
				if(FloatDisplayViewIndex.mCurrentNumber > 0){
					FloatDisplayViewIndex.mCurrentNumber--;
					FloatDisplayViewIndex.mFloatViewIntent[mIndex] = null;
				}else{
					FloatDisplayViewIndex.mCurrentNumber = 0;
					FloatDisplayViewIndex.mFloatViewIntent[mIndex] = null;
				}
			}
		}
	};
	
    /**
     * Switch button: runs the same teardown as the close button, and saves the resume point
     * without checking the list first, since setLastPosition already guards against an empty list.
     */
    private View.OnClickListener mOnFloatDisplayWindowBtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MLog.info(TAG, "mFloatDisplayWindowBtn.onClick()......");
			if (mBasePlayer != null) {
				mBasePlayer.releaseMediaPlayerEngine();
			}
			if (!mLanuchFramThreedParty) {
				if (PLAY_LOCALFILE == mPlayFileType ) {
					setLastPosition(mPlayingIndex, mCurrentPosition);
				}
			}
			if (mBasePlayer != null) {
				mBasePlayer.releaseMediaPlayerEngine();
				mBasePlayer = null;
			}
			if (mWindowManager != null) {
				try {
					mWindowManager.removeView(mFloatDisplayView);
				}  catch (Exception e) {
				}
				if(FloatDisplayViewIndex.mCurrentNumber > 0){
					FloatDisplayViewIndex.mCurrentNumber--;
					FloatDisplayViewIndex.mFloatViewIntent[mIndex] = null;
				}else{
					FloatDisplayViewIndex.mCurrentNumber = 0;
					FloatDisplayViewIndex.mFloatViewIntent[mIndex] = null;
				}
			}
		}
	};
	
    /**
     * Central dispatcher for engine events and delayed UI work. It runs on the thread that created
     * the view, so every view update here happens on that thread.
     */
    Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			String displayText = "";
			switch (msg.what) {
			case F_HideContorlBar:
				// Hiding is skipped while the seek bar is being dragged, so the panel stays up
				// under the user's finger.
				if (!mIsHorizontalScroll ) {
					displayContorlPanle(false);
				}
				break;
			case F_RefreshCurrentPosition:
				if (mBasePlayer == null) {
					break;
				}
				// Network streams that cannot seek have no meaningful position, so only seekable
				// or local media update the label and bar.
				if (mVideoCanSeek || PLAY_LOCALFILE == mPlayFileType) {
					if (!mIsHorizontalScroll) {
						mCurrentPosition = mBasePlayer.getCurrentPosition();
						if(mCurrentPosition >= 0){
							mCurrentPositionText.setText(TimeUtil.formatDuration(mCurrentPosition)
									+ "/" + mDurationText);
							int progress = 0;
							try {
								if (mDuration > 0) {
									// Example: at 45000 of 180000 the bar shows 45000 * 1000 /
									// 180000 = 250. A duration of zero leaves the progress at 0.
									progress = (int) ((1.0 * mCurrentPosition * MAX_VALUE_SEEK_BAR)
											/ mDuration);
								}
							} catch (Exception ex) {
							}
							mPlaySeekBar.setProgress(progress);
						}
					}
					
				}
				if (mHandler!=null) {
					// This message posts itself again every second, so once started it keeps
					// running until it is removed, the player is gone or the handler is gone.
					mHandler.sendEmptyMessageDelayed(F_RefreshCurrentPosition, 1000);
				}
				break;
			case F_HidePromptText:
				hidePromptText();
				break;
				
			case 4096:   // video was ready
		    	onPrepared();
		    	break;
		    	
		    case 4097: // play completed
		    	onCompletion();
		        break;
		    	
		    case 260: // buffering update
		    	onBufferingUpdate(msg.arg1);
		        break;
		    	
		    case 4098:      // play error
		    	onError(0, msg.arg1);
		        break;
		        
		    // Discards the current texture view and player and builds new ones with engine type 2.
		    // The new surface callback prepares mPlayUrl again.
		    case 4099:
		    	removeVideoView();
		    	addVideoView( mHandler , 2 );
		        break;
		        
				// Saves the resume point without removing the window. A position within 2 s of the
				// end is stored as 0: with a duration of 600000, 599000 exceeds 598000, so the
				// next open starts from the beginning.
				case F_Exiting: //退出
					MLog.info(TAG, "F_Exiting MediaPlay");
					if (mBasePlayer != null) {
						mBasePlayer.releaseMediaPlayerEngine();
					}
					
					if (!mLanuchFramThreedParty && (mPlayListData != null)) {
						if (PLAY_LOCALFILE == mPlayFileType ) {
							if(mCurrentPosition > (mDuration - 2000)){
								mCurrentPosition = 0;
							}
							setLastPosition(mPlayingIndex, mCurrentPosition);
						}
					}
				break;
				
			// Final teardown. It releases the engine and, unless the forced-engine flag is set,
			// removes the overlay and frees its slot, then returns to IDLE so a later completion
			// can exit again.
			case F_Exited: //退出
				MLog.info(TAG, "F_Exited MediaPlay.");
				if (mBasePlayer != null) {
					mBasePlayer.releaseMediaPlayerEngine();
				}
				mBasePlayer = null;
				if (!mForceUseFfmpeg) {
					if (mWindowManager != null) {
						try {
							mWindowManager.removeView(mFloatDisplayView);
						} catch (Exception e) {
						}
						if(FloatDisplayViewIndex.mCurrentNumber > 0){
							FloatDisplayViewIndex.mCurrentNumber--;
							FloatDisplayViewIndex.mFloatViewIntent[mIndex] = null;
						}else{
							FloatDisplayViewIndex.mCurrentNumber = 0;
							FloatDisplayViewIndex.mFloatViewIntent[mIndex] = null;
						}
					}
				}
				mMediaDisplayActivityState = MediaDisplayActivityState.IDLE;
				break;
			// Applies whatever size and position are currently in mWmParams to the overlay. A
			// failure because the view is not attached is ignored.
			case F_RefreshWindowSize:
				try {
					if (mWindowManager != null) {
						mWindowManager.updateViewLayout(mFloatDisplayView,mWmParams);
					}
				} catch (Exception e) {
					break;
				}
				break;
			// arg1 carries the list index to play. The current item's resume point is saved first,
			// then replay switches items and the previous/next buttons are enabled or greyed out
			// to match the new index.
			case F_PlayFile:
				if (PLAY_LOCALFILE == mPlayFileType) {
					if (!mLanuchFramThreedParty && (mPlayListData != null)) {
						if(mCurrentPosition > (mDuration - 2000)){
							mCurrentPosition = 0;
						}
						setLastPosition(mPlayingIndex, mCurrentPosition);
					}
					mForceUseFfmpeg = false;
					replay(msg.arg1);
					if (mPlayingIndex == 0) {
						mLastBtn.setClickable(false);
						mLastBtn.setBackgroundResource(R.drawable.float_last_disable);
					} else {
						mLastBtn.setClickable(true);
						mLastBtn.setBackgroundResource(R.drawable.float_last_selector);
					}
					if (PLAY_LOCALFILE == mPlayFileType ) {
						if (mPlayingIndex == (mPlayListData.size() - 1)) {
							mNextBtn.setClickable(false);
							mNextBtn.setBackgroundResource(R.drawable.float_next_disable);
						} else {
							mNextBtn.setClickable(true);
							mNextBtn.setBackgroundResource(R.drawable.float_next_selector);
						}
					}
				}
				break;
			// At the last item nothing is replayed and the prompt label stays empty. Otherwise the
			// index advances and the "next" prompt is shown.
			case F_PlayNext:
				if (PLAY_LOCALFILE == mPlayFileType) {
					if (!mLanuchFramThreedParty && (mPlayListData != null)) {
						if(mCurrentPosition > (mDuration - 2000)){
							mCurrentPosition = 0;
						}
						setLastPosition(mPlayingIndex, mCurrentPosition);
					}
					if (mPlayingIndex < mPlayListData.size() - 1) {
						mForceUseFfmpeg = false;
						mPlayingIndex += 1;
						displayText = getResources().getString(R.string.console_next);
						replay(mPlayingIndex);
					}

					if (mPlayingIndex == 0) {
						mLastBtn.setClickable(false);
						mLastBtn.setBackgroundResource(R.drawable.float_last_disable);
					} else {
						mLastBtn.setClickable(true);
						mLastBtn.setBackgroundResource(R.drawable.float_last_selector);
					}
					
					if (PLAY_LOCALFILE == mPlayFileType ) {
						if (mPlayingIndex == (mPlayListData.size() - 1)) {
							mNextBtn.setClickable(false);
							mNextBtn.setBackgroundResource(R.drawable.float_next_disable);
						} else {
							mNextBtn.setClickable(true);
							mNextBtn.setBackgroundResource(R.drawable.float_next_selector);
						}

					}
				}
				showPromptText(displayText);
				break;
			// Unlike the next and replay paths, the position is saved here as is, without
			// resetting near-end positions to 0. The buttons are refreshed only when the index
			// actually moved back.
			case F_PlayLast:
				if (PLAY_LOCALFILE == mPlayFileType) {
					if (!mLanuchFramThreedParty && (mPlayListData != null)) {
						setLastPosition(mPlayingIndex, mCurrentPosition);
					}
					if (mPlayingIndex > 0) {
						mForceUseFfmpeg = false;
						mPlayingIndex -= 1;
						displayText = getResources().getString(R.string.console_last);
						replay(mPlayingIndex);

						if (mPlayingIndex == 0) {
							mLastBtn.setClickable(false);
							mLastBtn.setBackgroundResource(R.drawable.float_last_disable);
						} else {
							mLastBtn.setClickable(true);
							mLastBtn.setBackgroundResource(R.drawable.float_last_selector);
						}
						if (PLAY_LOCALFILE == mPlayFileType ) {
							if (mPlayingIndex == (mPlayListData.size() - 1)) {
								mNextBtn.setClickable(false);
								mNextBtn.setBackgroundResource(R.drawable.float_next_disable);
							} else {
								mNextBtn.setClickable(true);
								mNextBtn.setBackgroundResource(R.drawable.float_next_selector);
							}
						}
					}
				}
				showPromptText(displayText);
				break;
			default:
				MLog.info(TAG, "handleMessage()/Undefined Message: " + msg.what);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Only inflates the layout. Child views are looked up in initView, so intPlayer must run
	 * before the view is used.
	 */
	public FloatDisplayView_new(Context context) {
		super(context);
		mContext = context;
		mFloatDisplayView = this;
		LayoutInflater.from(context).inflate(R.layout.layout_float_display_windows_new, this);
	}

	/**
	 * Records the window params, source and starting index and position, claims a shared slot, and
	 * builds the views. It returns true on every path.
	 */
	public boolean intPlayer(WindowManager windowManager, WindowManager.LayoutParams wmParams, boolean forceUseFfmepg,
			String url, int playFileType, boolean isLanuchFramThreedParty,
			int currentPlayFileIndex, long position) {
		mWindowManager = windowManager;
		mWmParams = wmParams;
		mOrgWidth = wmParams.width;
		mOrgHeight = wmParams.height;
		mForceUseFfmpeg = forceUseFfmepg;
		mPlayUrl = url;
		mPlayFileType = playFileType;
		mLanuchFramThreedParty = isLanuchFramThreedParty;
		mPlayingIndex = currentPlayFileIndex;
		mCurrentPosition = position;
		mMediaPlayerEngineState = 128;
		mVideoCanSeek = true;
		mPlayEndAction = PLAYEND_RETURN;
		
		if (mForceUseFfmpeg) {
			mMediaPlayerEngineType = 2;
		} else {
			mMediaPlayerEngineType = 1;
		}
		mWindowScale = 1.f;
		mIsHorizontalScroll = false;
		mTouchMode = NONE;
		// Takes the slot number from the shared counter before incrementing it, so with two
		// windows already open this one uses slot 2 and the count becomes 3.
		mIndex = FloatDisplayViewIndex.mCurrentNumber;
		FloatDisplayViewIndex.mCurrentNumber += 1;
		// The play list is loaded before initView because initView compares mPlayingIndex with the
		// list size to set the next button.
		if (!mLanuchFramThreedParty) {
			onGetPlayListData(mPlayUrl);
		}
		initView();
		return true;
	}

	/**
	 * Creates the texture view and player, finds the controls, wires listeners, and sets the
	 * source-specific seek and button rules. mVideoViewContainer must be found before addVideoView
	 * adds to it.
	 */
	private void initView() {
		mVideoViewContainer = (LinearLayout) findViewById(R.id.play_video_area);
        addVideoView(mHandler ,mForceUseFfmpeg ? 2 : 1);
		
		mContorlPanle 	      = (LinearLayout) findViewById(R.id.float_control_info_panle);
		mCurrentPositionText  = (TextView) findViewById(R.id.float_time);
		mPlaySeekBar          = (SeekBar) findViewById(R.id.float_speed_bar);
		mPlaySeekBar.setMax(MAX_VALUE_SEEK_BAR);
		mLastBtn  = (ImageView) findViewById(R.id.float_last);
		mPlayBtn  = (ImageView) findViewById(R.id.float_play_pause);
		mNextBtn  = (ImageView) findViewById(R.id.float_next);
		mCloseBtn = (ImageView) findViewById(R.id.float_close);
		mSwitchBtn = (ImageView) findViewById(R.id.float_switch);
		mPromptText = (TextView) findViewById(R.id.float_notify_message);
		mPromptText.setVisibility(View.GONE);
		mBackground = (RecycleImageView) findViewById(R.id.video_bg);
		mLoadingOrBufferingLayout  = (RelativeLayout) findViewById(R.id.float_loading);
		mLoadingOrBufferingPBar    = (ProgressBar) findViewById(R.id.float_loading_bar);
		mLoadingOrBufferingTextView = (TextView) findViewById(R.id.float_loading_txt);
		mLoadingOrBufferingLayout.setVisibility(View.GONE);
		mGestureDetector 	= new GestureDetector(mOnGestureDetectorListener);
		mPlaySeekBar.setOnSeekBarChangeListener(this);
		mLastBtn.setOnClickListener(this);
		mPlayBtn.setOnClickListener(this);
		mNextBtn.setOnClickListener(this);
		mSwitchBtn.setOnClickListener(mOnFloatDisplayWindowBtnListener);
		mCloseBtn.setOnClickListener(mOnCloseDisplayWindowBtnListener);
		// Local files take their end action from preferences. Network sources only set seekability
		// and the network flag and keep PLAYEND_RETURN.
		if (PLAY_LOCALFILE == mPlayFileType ) {
			mPlayEndAction = CommonPref.instance().getInt("PERFS_PLAY_END");
		} else if (PLAY_NETWORK_NOTCAN_SEEK == mPlayFileType ) {
			mVideoCanSeek = false;
			mIsNetWorkFile = true;
		} else {
			mVideoCanSeek = true;
			mIsNetWorkFile = true;
		}
		// Third-party and network playback have a single item, so the index is pinned to 0 and
		// previous/next are hidden.
		if ( mLanuchFramThreedParty || PLAY_NETWORK_NOTCAN_SEEK == mPlayFileType || PLAY_NETWORK_CAN_SEEK == mPlayFileType) {
			mPlayingIndex = 0;
			mLastBtn.setClickable(false);
			mNextBtn.setClickable(false);
			mLastBtn.setBackgroundResource(R.drawable.float_last_disable);
			mNextBtn.setBackgroundResource(R.drawable.float_next_disable);
			mLastBtn.setVisibility(View.GONE);
			mNextBtn.setVisibility(View.GONE);
		}
		

		// The previous button is disabled on the first item. The next button is disabled on the
		// last local item and left alone for other sources.
		if (mPlayingIndex == 0) {
			mLastBtn.setClickable(false);
			mLastBtn.setBackgroundResource(R.drawable.float_last_disable);
		} else {
			mLastBtn.setClickable(true);
			mLastBtn.setBackgroundResource(R.drawable.float_last_selector);
		}
		if (!mLanuchFramThreedParty && PLAY_LOCALFILE == mPlayFileType ) {
			if (mPlayingIndex == (mPlayListData.size() - 1)) {
				mNextBtn.setClickable(false);
				mNextBtn.setBackgroundResource(R.drawable.float_next_disable);
			} else {
				mNextBtn.setClickable(true);
				mNextBtn.setBackgroundResource(R.drawable.float_next_selector);
			}
		}
	}
	
	/**
	 * Shows or hides the panel controls together. When shown, the play button displays the pause
	 * icon only while the state is 8 (playing).
	 */
	private void displayContorlPanle(boolean isDisplay) {
		if (isDisplay) {
			mContorlPanle.setVisibility(View.VISIBLE);
			mCurrentPositionText.setVisibility(View.VISIBLE);
			mSwitchBtn.setVisibility(View.VISIBLE);
			mCloseBtn.setVisibility(View.VISIBLE);
			mPlayBtn.setVisibility(View.VISIBLE);
			if (mMediaPlayerEngineState == 8) {
				mPlayBtn.setBackgroundResource(R.drawable.float_pause_selector);
			} else {
				mPlayBtn.setBackgroundResource(R.drawable.float_play_selector);
			}
		} else {
			mContorlPanle.setVisibility(View.GONE);
			mCurrentPositionText.setVisibility(View.GONE);
			mPlayBtn.setVisibility(View.GONE);
			mSwitchBtn.setVisibility(View.GONE);
			mCloseBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Fits the window to 90% of the shorter screen side along the video's longer side. On a
	 * 1080x1920 screen the side is 972; a 1920x1080 video gives 972x546 at x = 54, and a 1080x1920
	 * video gives 546x972.
	 */
	private void initDisplayPositionAndSize(boolean isDoubleClick) {
		mScreenHeight = ResolutionUtils.getScreenHeight(mContext);
		mScreenWidth  = ResolutionUtils.getScreenWidth(mContext);
		int temp  = Math.min(mScreenWidth, mScreenHeight) * 9 / 10;
		if (mVideoWidth > mVideoHeight) {
			mWmParams.width = temp;
			if (mVideoWidth > 0) {
				mWmParams.height = mWmParams.width * mVideoHeight / mVideoWidth;
			} else {
				mWmParams.height = mWmParams.width * 9 / 16;
			}
		} else {
			mWmParams.height = temp;
			if (mVideoHeight > 0) {
				mWmParams.width = mWmParams.height * mVideoWidth / mVideoHeight;
			} else {
				mWmParams.width = mWmParams.height * 16 / 9;
			}
		}
		mOrgWidth  = mWmParams.width;
		mOrgHeight = mWmParams.height;
		if (mVideoWidth > 0) {
			mWidthHeightRatio = (float) mVideoHeight / (float) mVideoWidth;
		} else {
			mWidthHeightRatio = 9f / 16f;
		}
		mWmParams.x = (mScreenWidth - mWmParams.width) / 2;
		// Only a double tap moves the window to 38 dp from the top. Otherwise the vertical
		// position is kept.
		if (isDoubleClick) {
			mWmParams.y = (int) ResolutionUtils.convertDpToPixel(38,
					mContext);
		}
		MLog.info(TAG, "OrgWxH = " + mOrgWidth + " x " + mOrgHeight
				+ " mWidthHeightRatio=" + mWidthHeightRatio);
		MLog.info(TAG, "ViedoWxH= " + mVideoWidth + " x " + mVideoHeight);
		MLog.info(TAG, "x= " + mWmParams.x + " y= " + mWmParams.y);
		mVideoView.setVideoScale(mWmParams.width, mWmParams.height);
		mVideoView.invalidate();
		mWindowScale=1.f;
		// Publishes this window's geometry in the shared per-slot arrays under mIndex.
		FloatDisplayViewIndex.mHeight[mIndex] = mWmParams.height;
		FloatDisplayViewIndex.mXPoint[mIndex] = mWmParams.x;
		FloatDisplayViewIndex.mYPoint[mIndex] = mWmParams.y;
	} 

	/**
	 * Clamps the window so at least half of it stays on screen. With a width of 600 on a 1080 px
	 * wide screen, x is kept within -300 to 780, and y is limited the same way by height.
	 */
	private void modifyDisplayPosition(){
		//x y矫正，让窗口不超出屏幕
		if(mWmParams.x < -mWmParams.width / 2){
			mWmParams.x = -mWmParams.width / 2;
		}else if(mWmParams.x > mScreenWidth - (mWmParams.width / 2)){
			mWmParams.x = mScreenWidth - (mWmParams.width / 2);
		}
		if(mWmParams.y < -mWmParams.height/2){
			mWmParams.y = -mWmParams.height/2;
		}else if(mWmParams.y > mScreenHeight - (mWmParams.height / 2)){
			mWmParams.y = mScreenHeight - (mWmParams.height / 2);
		}
		FloatDisplayViewIndex.mXPoint[mIndex] = mWmParams.x;
		FloatDisplayViewIndex.mYPoint[mIndex] = mWmParams.y;
		FloatDisplayViewIndex.mWidth[mIndex]  = mWmParams.width;
		FloatDisplayViewIndex.mHeight[mIndex] = mWmParams.height;
	}
	
	/**
	 * After a rotation, a window wider than the new screen is reduced to the screen width with
	 * height from the ratio. For example, 972 px becomes 720x405 for a 0.5625 ratio, and the
	 * window is then clamped and re-laid out.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		MLog.info(TAG, "onConfigurationChanged()..");
		mScreenHeight = ResolutionUtils.getScreenHeight(mContext);
		mScreenWidth = ResolutionUtils.getScreenWidth(mContext);
		if (mWmParams != null && mWindowManager != null) {
			if(mWmParams.width > mScreenWidth){
				float width = mScreenWidth;
				mWmParams.width = mScreenWidth;
				mWmParams.height = (int) (mWidthHeightRatio * width);
			}
			modifyDisplayPosition();
			mVideoView.setVideoScale(mWmParams.width, mWmParams.height);
			try {
				mWindowManager.updateViewLayout(this, mWmParams);
			} catch (Exception e) {

			}
			FloatDisplayViewIndex.mXPoint[mIndex] = mWmParams.x;
			FloatDisplayViewIndex.mYPoint[mIndex] = mWmParams.y;
			FloatDisplayViewIndex.mWidth[mIndex] = mWmParams.width;
			FloatDisplayViewIndex.mHeight[mIndex] = mWmParams.height;
		}
	}
	
	/**
	 * Handles drag, pinch and tap itself, passes the event to the gesture detector for double
	 * taps, and always returns true so this view receives the whole gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mTouchCurrentX = event.getRawX();
		mTouchCurrentY = event.getRawY()-25;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mTouchMode = NONE;
			mTouchStartX = event.getX();
			mTouchStartY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mOldTwoPointDist = Util.spacing(event);
			// A second finger only starts zooming when the two pointers are more than 10 px apart.
			if (mOldTwoPointDist > 10f) {
				mTouchMode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mTouchMode == ZOOM) {
				try {
					mCurrentTwoPointDist = Util.spacing(event);
				} catch (Exception e) {
					break;
				}
				float scale;
				float width = mWmParams.width;
				MLog.info(TAG, " dest:" + (mCurrentTwoPointDist - mOldTwoPointDist)
						+" oldWidth:" + width + " HalfmOrgWidth" + mOrgWidth / 2);
				mNeedUpdateSize = false;
				// Growing stops once the width reaches the screen width. Beyond that point the
				// width field is set to the screen width minus 10 dp, and mNeedUpdateSize stays
				// false.
				if (mCurrentTwoPointDist - mOldTwoPointDist > 10f) {
					if(width < mScreenWidth){
						mNeedUpdateSize = true;
						scale = 1 + ZOOM_SCALE;
						width *= scale;		
					}else {
						mWmParams.width = mScreenWidth 
								- (int) ResolutionUtils.convertDpToPixel(10, mContext);
					} 
					mOldTwoPointDist = mCurrentTwoPointDist;
					mWindowScale = width / mOrgWidth;
				} else if (mCurrentTwoPointDist - mOldTwoPointDist < -10f) {
						// Shrinking stops at two thirds of the original width: with mOrgWidth 972
						// the floor is 648.
						if (width > (mOrgWidth * 2/3)) {
							mNeedUpdateSize = true;          
							scale = 1 - (ZOOM_SCALE);
							width *= scale;		
						}else {
							width = (mOrgWidth * 2/3);
							mWmParams.width = (int) (mOrgWidth * 2/3);
						} 
					mOldTwoPointDist = mCurrentTwoPointDist;
					mWindowScale = width / mOrgWidth;
				}
				MLog.info(TAG, "mWindowScale= " + mWindowScale);
				if (mNeedUpdateSize) {
					mWmParams.width = (int) width;
					mWmParams.height = (int) (mWidthHeightRatio * width);
					mVideoView.setVideoScale(mWmParams.width, mWmParams.height);
					mHandler.sendEmptyMessage(F_RefreshWindowSize);
					if (mContorlPanle.isShown()) {
						displayContorlPanle(false);
					}
				}
			} else if (Math.abs(mTouchStartX - event.getX()) > 10
					|| Math.abs(mTouchStartY - event.getY()) > 10) {
				// 移动超过10像素才算拖动
				if (mContorlPanle.isShown()) {
					displayContorlPanle(false);
				}
				// Window origin = raw finger position minus the finger's offset inside the view,
				// so the window follows the finger without jumping.
				mWmParams.x = (int) (mTouchCurrentX - mTouchStartX);
				mWmParams.y = (int) (mTouchCurrentY - mTouchStartY);
				modifyDisplayPosition();
				try {
					mWindowManager.updateViewLayout(this, mWmParams);
				} catch (Exception e) {

				}
				mTouchMode = DRAG;
			}
			// Geometry is published on every move event, including pinch and sub-threshold moves.
			FloatDisplayViewIndex.mXPoint[mIndex] = mWmParams.x;
			FloatDisplayViewIndex.mYPoint[mIndex] = mWmParams.y;
			FloatDisplayViewIndex.mWidth[mIndex] = mWmParams.width;
			FloatDisplayViewIndex.mHeight[mIndex] = mWmParams.height;
			break;
		case MotionEvent.ACTION_UP:
			// A tap toggles the panel. When it is shown, any pending hide is removed first so an
			// older timer cannot cut the new 5 s display short.
			if (mTouchMode == NONE) {
				if (mContorlPanle.isShown()) {
					displayContorlPanle(false);
				} else {
					mHandler.removeMessages(F_HideContorlBar);
					displayContorlPanle(true);	
					mHandler.sendEmptyMessageDelayed(F_HideContorlBar, 5000);//显示5s
				}
			} else if (mTouchMode == DRAG) {
				mWmParams.x = (int) (mTouchCurrentX - mTouchStartX);
				mWmParams.y = (int) (mTouchCurrentY - mTouchStartY);
				modifyDisplayPosition();
				try {
					mWindowManager.updateViewLayout(this, mWmParams);
				} catch (Exception e) {

				}
			} else if (mTouchMode == ZOOM) {
			
			} else if (mTouchMode == DOUBLE_CLICK) {
			
			}
			// Resets the mode and start points so the next ACTION_DOWN begins from a clean state.
			mTouchMode = NONE;
			mTouchStartY = mTouchStartX = 0;
			break;
		}
		// The detector is fed after this method's own handling, which is what lets onDoubleTap's
		// DOUBLE_CLICK replace the NONE set by ACTION_DOWN.
		mGestureDetector.onTouchEvent(event);
		super.onTouchEvent(event);
		return true;
	}
	
	/**
	 * The play/pause button toggles between 8 (playing) and 16 (paused). In state 128 it replays
	 * the current local item after 1 s, but only when the end action is PLAYEND_NODO.
	 */
	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			case R.id.float_play_pause:
				switch (mMediaPlayerEngineState) {
				case 8:
					if (mBasePlayer == null) {
						break;
					}
					mPlayBtn.setBackgroundResource(R.drawable.float_play_selector);
					mBasePlayer.pausePlayVideo();
					mMediaPlayerEngineState = 16;
					break;
				case 16:
					if (mBasePlayer == null) {
						break;
					}
					mPlayBtn.setBackgroundResource(R.drawable.float_pause_selector);
					mBasePlayer.startPlayVideo();
					mMediaPlayerEngineState = 8;
					break;
				case 128:
					if (PLAYEND_NODO == mPlayEndAction && PLAY_LOCALFILE == mPlayFileType && mHandler != null) {
						Message msg = Message.obtain();
						msg.what = F_PlayFile;
						msg.arg1 = mPlayingIndex;
						mHandler.sendMessageDelayed(msg, 1000);
					}
					break;
				default:
					break;
				}
				break;
			case R.id.float_last:
				if (mHandler!=null) {
					// A zero delay queues the switch on mHandler, so it runs after this click
					// returns, in order with other queued messages.
					mHandler.sendEmptyMessageDelayed(F_PlayLast, 0);
				}
				break;
			case R.id.float_next:
				if (mHandler!=null) {
					mHandler.sendEmptyMessageDelayed(F_PlayNext, 0);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Seeks when the thumb is released: progress 500 with a duration of 600000 seeks to 500 / 1000
	 * * 600000 = 300000. Non-seekable streams show a prompt instead.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		MLog.info(TAG, "seekBar.onStopTrackingTouch()");
		if (mVideoCanSeek) {
			int progress = seekBar.getProgress();
			int seekto = 0;
			try {
				if (mDuration > 0) {
					seekto = (int) (((1.0 * progress) / MAX_VALUE_SEEK_BAR) * mDuration);
				}
			} catch (Exception e) {
			}
			mCurrentPositionText.setText(TimeUtil.formatDuration(seekto) + "/"
					+ mDurationText);
			mBasePlayer.seekToVideo(seekto);
			mIsHorizontalScroll = false;
			// Restarts the 5 s auto-hide now that dragging has ended and mIsHorizontalScroll is
			// false again.
			mHandler.removeMessages(F_HideContorlBar);
			mHandler.sendEmptyMessageDelayed(F_HideContorlBar, 5000);
		} else {
			showPromptText(getResources().getString(R.string.video_cannot_seek));
		}
	}

	/**
	 * Setting the drag flag stops the one-second refresh from moving the thumb while the user
	 * drags it.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		MLog.info(TAG, "seekBar.onStartTrackingTouch()......");
		if (mVideoCanSeek) {
			mIsHorizontalScroll = true;
		}
	}

	/**
	 * During a drag this only previews the target time in the label. The actual seek waits for
	 * onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (mIsHorizontalScroll) {
			int i = seekBar.getProgress();
			int seekto = 0;
			try {
				if (mDuration > 0) {
					seekto = (int) (((1.0 * i) / MAX_VALUE_SEEK_BAR) * mDuration);
				}
			} catch (Exception e) {
			}
			mCurrentPositionText.setText(TimeUtil.formatDuration(seekto) + "/"
					+ mDurationText);
		}
	}

	/**
	 * Any pending hide is cancelled before the text changes, so each prompt is visible for a full
	 * 2 s even when prompts follow each other quickly.
	 */
	private void showPromptText(String msg) {
		MLog.info(TAG, msg);
		if (mVideoView == null || mPromptText == null || msg == null)
			return;
		cancelDelay(F_HidePromptText);
		mPromptText.setText(msg);
		if (!mPromptText.isShown()) {
			mPromptText.setVisibility(View.VISIBLE);
			mPromptText.setGravity(Gravity.NO_GRAVITY);
		}
		hideDelay(F_HidePromptText, 2000);
	}

	private void hidePromptText() {
		if (mPromptText != null) {
			mPromptText.setVisibility(View.GONE);
		}
	}

	/**
	 * The delay is passed to the handler as milliseconds despite the parameter name, so 2000 means
	 * two seconds.
	 */
	private void hideDelay(int msgId, int Second) {
		if ( mHandler!=null) {
			mHandler.sendEmptyMessageDelayed(msgId, Second);
		}
	}

	private void cancelDelay(int msgId) {
		if (mHandler!=null) {
			mHandler.removeMessages(msgId);
		}
	}
	
	 /**
	  * For local files it switches to a list item by building the path plus separator plus name,
	  * releasing and dropping the current player, and resetting the engine type and retry count.
	  * An index outside the list makes get throw.
	  */
	 public  void  replay(int  playIndex) {
			mPlayingIndex = playIndex; 
			if (PLAY_LOCALFILE == mPlayFileType) {
				VideoInfo temp = mPlayListData.get(mPlayingIndex);
				mPlayUrl = temp.getPath() + File.separator + temp.getName();
				MLog.info(TAG, "currentPlayFileIndex:" + mPlayingIndex
						+ " mPlayUrl:" + mPlayUrl);
				FileUtil.extension(mPlayUrl)
						.toUpperCase();
				mVideoCanSeek=true;
				if (mBasePlayer != null) {
					mBasePlayer.releaseMediaPlayerEngine();
				}
				if (mBasePlayer != null) {
					mBasePlayer.releaseMediaPlayerEngine();
				}
				mBasePlayer = null;

				if (mForceUseFfmpeg) {
					mMediaPlayerEngineType = 2;
				} else {
					mMediaPlayerEngineType = 1;
				}

				mTryagainTimes = 0;
				if (mMediaPlayerEngineType==1)
				{
				}
			}
	}
	/**
	 * Creates a new player and texture view each time it is called. The engine is initialised with
	 * the given handler and type, and mPlayUrl is prepared, only once the surface becomes
	 * available.
	 */
	public void  addVideoView(Handler eventHandler , int type){
		
		mBasePlayer = new BasePlayer();
		mVideoView = new VideoTextureView(mContext, null);
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mVideoView.setLayoutParams(layoutparams);
		mVideoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
			@Override
			public void onSurfaceTextureAvailable(SurfaceTexture surface,
					int width, int height) {
				MLog.info(TAG, "onSurfaceTextureAvailable...");
				// The engine reports prepare, completion, buffering and errors to eventHandler,
				// which is mHandler in both calls in this class.
				mBasePlayer.initMediaPlayerEngine(eventHandler, type);
				mBasePlayer.perpareVideo(mPlayUrl, surface, false);
			}
			@Override
			public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
				MLog.info(TAG, "onSurfaceTextureDestroyed...");
				return true;
			}
			@Override
			public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
					int width, int height) {
			}
			@Override
			public void onSurfaceTextureUpdated(SurfaceTexture surface) {
			}
		});
		// Adding the view to the container is what lets its surface be created and the callback
		// above fire.
		mVideoViewContainer.addView(mVideoView);
	}

	/**
	 * Releases the engine and detaches the texture view. Any Throwable, including one from a null
	 * player, is swallowed.
	 */
	public void  removeVideoView(){
		try {
			mBasePlayer.releaseMediaPlayerEngine();
			mVideoViewContainer.removeView(mVideoView);
		} catch (Throwable e) {
		}
	}
	
	/**
	 * Reads duration and size from the engine, using 320x240 when the size is not positive, then
	 * starts playback. It seeks to the resume point only when that point lies after 0 and more
	 * than 1 s before the end.
	 */
	public void onPrepared() {
		MLog.info(TAG, "MediaPlayerEngine--- onPrepared()");
		mDuration = mBasePlayer.getVideoDuration();
		mVideoWidth = mBasePlayer.getVideoWidth();
		mVideoHeight = mBasePlayer.getVideoHeight();
		if (mVideoHeight <= 0 || mVideoWidth <= 0) {
			mVideoHeight = 240;
			mVideoWidth = 320;
		}
		mMediaPlayerEngineState = 8;
		mBasePlayer.startPlayVideo();  
		if (mVideoCanSeek || (PLAY_LOCALFILE == mPlayFileType)) {
			mDurationText = TimeUtil.formatDuration(mDuration);
		}

		// Local list items resume from the position stored on their VideoInfo. Example: 90000 of
		// 600000 seeks, while 599500 is not below 599000 and plays from the start.
		if (!mLanuchFramThreedParty && mVideoCanSeek && (PLAY_LOCALFILE == mPlayFileType)) {
			// 本地视频从上次记录的播放位置继续
			mCurrentPosition = getLastPosition(mPlayingIndex);
			if (mCurrentPosition > 0l && mCurrentPosition < (mDuration - 1000l)) {	
			    MLog.info(TAG,mPlayingIndex + " begin seek to "+ mCurrentPosition / 1000 + "s ");
			    mBasePlayer.seekToVideo(mCurrentPosition);
			}
		} else {
			MLog.error(TAG, "MediaPlayerEngine/ onPrepared()"
					+ mVideoCanSeek + " ");
			if (mVideoCanSeek && mCurrentPosition > 0l && mCurrentPosition<(mDuration-1000l)) {
				MLog.info(TAG,mPlayingIndex + " begin seek to "+ mCurrentPosition / 1000 + "s ");
				mBasePlayer.seekToVideo(mCurrentPosition);
			}
		}
		// The panel hides after 8 s. Removing any queued refresh before sending one keeps a single
		// self-repeating refresh loop running.
		mHandler.sendEmptyMessageDelayed(F_HideContorlBar, 8000);
		mHandler.removeMessages(F_RefreshCurrentPosition);
		mHandler.sendEmptyMessage(F_RefreshCurrentPosition);
	}

	/**
	 * Resets position and state to 128 and stores 0 as the resume point. For local files the end
	 * action decides what follows: NEXT on the last item matches neither NEXT's index check nor
	 * the other actions, so the window exits instead.
	 */
	public void onCompletion() {
		MLog.info(TAG, "MediaPlayerEngine/ onCompletion()");
		mMediaPlayerEngineState = 128;
		mCurrentPosition = 0;
		mPlaySeekBar.setProgress(0);
		mForceUseFfmpeg = false;
		if (PLAY_LOCALFILE == mPlayFileType) {
			if (!mLanuchFramThreedParty) {
				setLastPosition(mPlayingIndex, 0l);
			}
			if ((PLAYEND_NEXT == mPlayEndAction) && (mPlayingIndex < mPlayListData.size() - 1)) {
				MLog.info(TAG, "onCompletion()/play next one");
				if (mHandler!=null) {
				    mHandler.sendEmptyMessageDelayed(F_PlayNext, 1500);
				}
			} else if (PLAYEND_REPLAY == mPlayEndAction ) {
				MLog.info(TAG, "onCompletion()/replay ");
				if (mHandler!=null) {
					Message msg = Message.obtain();
					msg.what = F_PlayFile;
					msg.arg1 = mPlayingIndex;
					mHandler.sendMessageDelayed(msg, 1500);
				}
			} else if (PLAYEND_NODO == mPlayEndAction) {
				mPlayBtn.setVisibility(View.VISIBLE);
				mPlayBtn.setBackgroundResource(R.drawable.float_play_selector);
				mCurrentPositionText.setText(TimeUtil.formatDuration(0) + "/"
						+ mDurationText);
			} else {
				// The EXTING check makes sure the float window count is decremented and F_Exited
				// is queued only once per exit.
				if ( mMediaDisplayActivityState != MediaDisplayActivityState.EXTING && null != mHandler ) {
				    mHandler.removeMessages(F_Exited);
					MLog.info(TAG, "local file onCompletion()/return to main view");
					Constants.currentFloatWindowsNum -= 1;
					if(Constants.currentFloatWindowsNum < 0){
						Constants.currentFloatWindowsNum = 0;
					}
					mMediaDisplayActivityState = MediaDisplayActivityState.EXTING;
					mHandler.sendEmptyMessage(F_Exited);
				}
			}
		} else {
			// Non-local sources always close the window when playback completes.
			if ( mMediaDisplayActivityState != MediaDisplayActivityState.EXTING && null != mHandler ) {
				mHandler.removeMessages(F_Exited);
				Constants.currentFloatWindowsNum -= 1;
				if(Constants.currentFloatWindowsNum < 0){
					Constants.currentFloatWindowsNum = 0;
				}
				MLog.info(TAG, "local file onCompletion()/return to main view");
				mMediaDisplayActivityState = MediaDisplayActivityState.EXTING;
				mHandler.sendEmptyMessage(F_Exited);
			}
		}
	}

	/**
	 * The buffering overlay is shown with its text below 100% and hidden at 100% or above.
	 */
	public void onBufferingUpdate(int percent) {
		MLog.info(TAG, "MediaPlayerEngine/onBufferingUpdate("+percent+")");
			if (percent < 100) { // 缓冲小于100%时，显示提示性文字
				mLoadingOrBufferingLayout.setVisibility(View.VISIBLE);
				mLoadingOrBufferingTextView.setText(getResources().getString(R.string.network_buffering));
			} else {
				mLoadingOrBufferingLayout.setVisibility(View.GONE);
            }     
	}

	/**
	 * Every error closes the window through F_Exited, provided a player exists. The what argument
	 * is always 0 from mHandler, and the method returns true on every path.
	 */
	public boolean onError(int what, int extra) {
		MLog.error(TAG, "MediaPlayerEngine--onError("+what+","+extra+")");
		if (mHandler!=null && mBasePlayer != null) {
			MLog.info(TAG, "local file onCompletion()/return to main view");
			mHandler.removeMessages(F_Exited);
			mHandler.sendEmptyMessage(F_Exited);
		}
        return true;
	}
	
	/**
	 * Copies the core's cached list and sets mPlayingIndex to the entry whose path plus name
	 * equals the URL. If nothing matches it stays 0, and if several match the last one wins
	 * because later matches overwrite earlier ones.
	 */
	public void onGetPlayListData(String currentPlayUrl) {
		MLog.info(TAG, "onGetPlayListData");
		mPlayingIndex = 0;
		mPlayListData.clear();
		int i=0;
		List<VideoInfo> temp = CoreFactory.getCore(ILocalVideoCore.class).getPlayListCache();
		if(temp != null && temp.size() > 0){
			Iterator<VideoInfo> iterator = temp.iterator();
			while (iterator.hasNext()) {
				VideoInfo file = iterator.next();
				String playUrl=file.getPath() + File.separator
						+ file.getName();
				if(currentPlayUrl.equals(playUrl)){
					mPlayingIndex=i;
				}
                i++;
			}
			mPlayListData.addAll(temp);
		}
		MLog.info(this,"mPlayingIndex="+mPlayingIndex + " mPlayListData.size="+mPlayListData.size());
	}

	/**
	 * Returns the first matching position. With no match it returns the list size, for example 3
	 * for a three-item list, and it returns 0 for an empty list.
	 */
	public int getPlayListIndex(String media){
		int ret=0;
		if (mPlayListData != null && mPlayListData.size() > 0 ) {
			Iterator<VideoInfo> iterator = mPlayListData.iterator();
			while (iterator.hasNext()) {
				VideoInfo file = iterator.next();
				String playUrl=file.getPath() + File.separator
						+ file.getName();
				if(media.equals(playUrl)){
					return ret;
				}
                ret++;
			}
		}
		return ret;
	}
	
	/**
	 * Returns 0 for an empty list, an index at or past the end, a null entry or a negative stored
	 * value.
	 */
	public long getLastPosition(int  index){
		long ret=0l;
		if (mPlayListData != null && mPlayListData.size() > 0 && index<mPlayListData.size()) {
			VideoInfo file=mPlayListData.get(index);
			if ( file != null ) {
				ret=file.getLastPosition();
				if (ret<0) ret=0l;
			}
		}
		return ret;
	}
	
	/**
	 * Negative positions and out-of-range indexes are ignored. Otherwise the value is set on the
	 * shared VideoInfo and handed to the local video core's updateLastPosition.
	 */
	public void setLastPosition(int index, long lastPosiotion){
		if (mPlayListData != null && mPlayListData.size() > 0 && index<mPlayListData.size() && lastPosiotion >= 0) {
			MLog.info(this,"setLastPosition:" + lastPosiotion);
			VideoInfo file=mPlayListData.get(index);
			if ( file != null ) {
				file.setLastPosition(lastPosiotion);
				CoreFactory.getCore(ILocalVideoCore.class).updateLastPosition(file);
			}
		}
	}
}

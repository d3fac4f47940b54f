/*
 * Looks up the playback control views of PlayControlComponent in a source view and assigns them to
 * its fields. The playback, speed, snapshot, lock, floating-window, back and more buttons all send
 * clicks to the single target.onClick, and the lock and next buttons also send long presses to
 * target.onLongClick. Each view that gets a listener is stored in its own field so unbind can
 * detach it again. unbind clears every component field and listener, and it can run only once.
 */
package com.dorritro.client.player.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.player.R;
import com.dorritro.client.common.ui.widget.CircleProgressBar;
import com.dorritro.client.common.ui.widget.DragView;

public class PlayControlComponent_ViewBinding implements Unbinder {

  /**
   * Serves as the once-only guard: unbind sets it to null, so a second call fails.
   */
  private PlayControlComponent target;
  /**
   * Only views that receive listeners are stored here; views bound without listeners need no
   * cleanup beyond clearing the component's field.
   */
  private View lockScreenView;
  private View lastView;
  private View playView;
  private View nextView;
  private View floatWindowView;
  private View childLockView;
  private View quickView;
  private View slowView;
  private View snapshotView;
  private View backView;
  private View moreView;

  @UiThread
  public PlayControlComponent_ViewBinding(final PlayControlComponent target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted text names the field in the error.
    target.mCurrentPositionText = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mCurrentPositionText'", TextView.class);
    target.mDurationText = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mDurationText'", TextView.class);
    target.mPlaySeekBar = Utils.findRequiredViewAsType(source, R.id.speed_bar, "field 'mPlaySeekBar'", SeekBar.class);
    // The same lock_screen view receives both a click listener and a long-click listener, so it is
    // stored once and both are removed in unbind.
    view = Utils.findRequiredView(source, R.id.lock_screen, "field 'mLockScreenBtn', method 'onClick', and method 'onLongClick'");
    target.mLockScreenBtn = Utils.castView(view, R.id.lock_screen, "field 'mLockScreenBtn'", ImageView.class);
    lockScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Long presses are not debounced. The boolean from target.onLongClick is returned as is; false
    // leaves the press unconsumed, so Android can also deliver a click when the finger lifts.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // Every button is routed to the one target.onClick, which receives the clicked view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.last, "field 'mLastBtn' and method 'onClick'");
    target.mLastBtn = Utils.castView(view, R.id.last, "field 'mLastBtn'", ImageView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'mPlayBtn' and method 'onClick'");
    target.mPlayBtn = Utils.castView(view, R.id.play, "field 'mPlayBtn'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // next is the only other view with a long-click handler, wired the same way as lock_screen.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNextBtn', method 'onClick', and method 'onLongClick'");
    target.mNextBtn = Utils.castView(view, R.id.next, "field 'mNextBtn'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_window, "field 'mFloatBtn' and method 'onClick'");
    target.mFloatBtn = Utils.castView(view, R.id.float_window, "field 'mFloatBtn'", ImageView.class);
    floatWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as the time tip, prompt and buffering views get no listeners and are
    // simply assigned.
    target.mTimeTip = Utils.findRequiredViewAsType(source, R.id.time_tip, "field 'mTimeTip'", TextView.class);
    target.mPromptText = Utils.findRequiredViewAsType(source, R.id.notify_message, "field 'mPromptText'", TextView.class);
    target.mPromptLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'mPromptLayout'", FrameLayout.class);
    // Custom widget types are checked by the cast as well, so a layout holding a different class
    // at pop_progressbar fails here.
    target.mPromptBar = Utils.findRequiredViewAsType(source, R.id.pop_progressbar, "field 'mPromptBar'", CircleProgressBar.class);
    target.mPromptView = Utils.findRequiredViewAsType(source, R.id.pop_img, "field 'mPromptView'", ImageView.class);
    target.mSnackbarContainer = Utils.findRequiredViewAsType(source, R.id.snackbar_container, "field 'mSnackbarContainer'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.child_lock_screen, "field 'mChildLockBtn' and method 'onClick'");
    // This control is cast to ImageButton, unlike the ImageView buttons around it.
    target.mChildLockBtn = Utils.castView(view, R.id.child_lock_screen, "field 'mChildLockBtn'", ImageButton.class);
    childLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBufferingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mBufferingLayout'", RelativeLayout.class);
    target.mBufferingPBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'mBufferingPBar'", ProgressBar.class);
    target.mBufferingTextView = Utils.findRequiredViewAsType(source, R.id.loading_txt, "field 'mBufferingTextView'", TextView.class);
    // bt_quck and bt_smoll bind to mQuickBtn and mSlowBtn, and both share the common onClick.
    view = Utils.findRequiredView(source, R.id.bt_quck, "field 'mQuickBtn' and method 'onClick'");
    target.mQuickBtn = Utils.castView(view, R.id.bt_quck, "field 'mQuickBtn'", ImageView.class);
    quickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_smoll, "field 'mSlowBtn' and method 'onClick'");
    target.mSlowBtn = Utils.castView(view, R.id.bt_smoll, "field 'mSlowBtn'", ImageView.class);
    slowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRateText = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mRateText'", TextView.class);
    target.mPlayingTitle = Utils.findRequiredViewAsType(source, R.id.file_info, "field 'mPlayingTitle'", TextView.class);
    target.mVideoInfo = Utils.findRequiredViewAsType(source, R.id.video_info, "field 'mVideoInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.snapshot, "field 'mSnapshotBtn' and method 'onClick'");
    target.mSnapshotBtn = Utils.castView(view, R.id.snapshot, "field 'mSnapshotBtn'", ImageView.class);
    snapshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.btn_back, "field 'mBackBtn'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mMoreBtn' and method 'onClick'");
    target.mMoreBtn = Utils.castView(view, R.id.iv_more, "field 'mMoreBtn'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These panels are bound as plain View with no type check, since the fields need only View.
    target.mControllerPanel = Utils.findRequiredView(source, R.id.rl_controller, "field 'mControllerPanel'");
    target.mMediaInfoPanel = Utils.findRequiredView(source, R.id.rl_media_info, "field 'mMediaInfoPanel'");
    target.mRatePanel = Utils.findRequiredView(source, R.id.rl_rate, "field 'mRatePanel'");
    target.mTouchPanel = Utils.findRequiredView(source, R.id.touch_layout, "field 'mTouchPanel'");
    // The snapshot area must be a DragView.
    target.mSnapshotContainer = Utils.findRequiredViewAsType(source, R.id.snapshot_area, "field 'mSnapshotContainer'", DragView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before any cleanup, so a re-entrant or repeated unbind hits the
    // exception rather than clearing views twice.
    PlayControlComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the component from holding references to the views after
    // unbinding.
    target.mCurrentPositionText = null;
    target.mDurationText = null;
    target.mPlaySeekBar = null;
    target.mLockScreenBtn = null;
    target.mLastBtn = null;
    target.mPlayBtn = null;
    target.mNextBtn = null;
    target.mFloatBtn = null;
    target.mTimeTip = null;
    target.mPromptText = null;
    target.mPromptLayout = null;
    target.mPromptBar = null;
    target.mPromptView = null;
    target.mSnackbarContainer = null;
    target.mChildLockBtn = null;
    target.mBufferingLayout = null;
    target.mBufferingPBar = null;
    target.mBufferingTextView = null;
    target.mQuickBtn = null;
    target.mSlowBtn = null;
    target.mRateText = null;
    target.mPlayingTitle = null;
    target.mVideoInfo = null;
    target.mSnapshotBtn = null;
    target.mBackBtn = null;
    target.mMoreBtn = null;
    target.mControllerPanel = null;
    target.mMediaInfoPanel = null;
    target.mRatePanel = null;
    target.mTouchPanel = null;
    target.mSnapshotContainer = null;

    // Listeners are removed from each stored view, including both click and long-click on
    // lock_screen and next, so the views no longer call back into the component.
    lockScreenView.setOnClickListener(null);
    lockScreenView.setOnLongClickListener(null);
    lockScreenView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    playView.setOnClickListener(null);
    playView = null;
    nextView.setOnClickListener(null);
    nextView.setOnLongClickListener(null);
    nextView = null;
    floatWindowView.setOnClickListener(null);
    floatWindowView = null;
    childLockView.setOnClickListener(null);
    childLockView = null;
    quickView.setOnClickListener(null);
    quickView = null;
    slowView.setOnClickListener(null);
    slowView = null;
    snapshotView.setOnClickListener(null);
    snapshotView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}

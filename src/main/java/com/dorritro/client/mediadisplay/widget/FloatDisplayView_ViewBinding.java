/*
 * Binds a FloatDisplayView to the views of an inflated layout. The constructor looks up sixteen
 * views by id in source and stores them in the target's fields. It also wires the five ImageView
 * buttons to the target's single onClick method. unbind() reverses this by clearing the fields and
 * removing those click listeners, and it may succeed only once per binding.
 */
package com.dorritro.client.mediadisplay.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.player.IjkVideoView;
import com.dorritro.android.player.R;

public class FloatDisplayView_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), and that null value is how a second unbind() is detected.
   */
  private FloatDisplayView target;

  /**
   * These five button views are kept only so unbind() can detach the listeners set on them. They
   * hold the same views as the target's matching button fields.
   */
  private View lastBtnView;

  private View playBtnView;

  private View nextBtnView;

  private View switchBtnView;

  private View closeBtnView;

  @UiThread
  public FloatDisplayView_ViewBinding(final FloatDisplayView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is absent from source or the view
    // has another type. A layout missing any of these ids therefore cannot be bound at all.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
    target.mContorlPanle = Utils.findRequiredViewAsType(source, R.id.float_control_info_panle, "field 'mContorlPanle'", LinearLayout.class);
    target.mCurrentPositionText = Utils.findRequiredViewAsType(source, R.id.float_time, "field 'mCurrentPositionText'", TextView.class);
    target.mPlaySeekBar = Utils.findRequiredViewAsType(source, R.id.float_speed_bar, "field 'mPlaySeekBar'", SeekBar.class);
    // Each button is fetched as a plain View first so the same reference can get a listener and
    // also be cast into the typed field. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.float_last, "field 'mLastBtn' and method 'onClick'");
    target.mLastBtn = Utils.castView(view, R.id.float_last, "field 'mLastBtn'", ImageView.class);
    lastBtnView = view;
    // Every button forwards to the same target.onClick, so the target must tell them apart by
    // v.getId(). The debouncing listener drops a click delivered before the re-enable posted after
    // a previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_play_pause, "field 'mPlayBtn' and method 'onClick'");
    target.mPlayBtn = Utils.castView(view, R.id.float_play_pause, "field 'mPlayBtn'", ImageView.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_next, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.float_next, "field 'mNextBtn'", ImageView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_switch, "field 'mSwitchBtn' and method 'onClick'");
    target.mSwitchBtn = Utils.castView(view, R.id.float_switch, "field 'mSwitchBtn'", ImageView.class);
    switchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_close, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = Utils.castView(view, R.id.float_close, "field 'mCloseBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.video_bg, "field 'mBackground'", ImageView.class);
    target.mPromptText = Utils.findRequiredViewAsType(source, R.id.float_notify_message, "field 'mPromptText'", TextView.class);
    target.mBufferingLayout = Utils.findRequiredViewAsType(source, R.id.float_loading, "field 'mBufferingLayout'", RelativeLayout.class);
    target.mBufferingPBar = Utils.findRequiredViewAsType(source, R.id.float_loading_bar, "field 'mBufferingPBar'", ProgressBar.class);
    target.mBufferingTextView = Utils.findRequiredViewAsType(source, R.id.float_loading_txt, "field 'mBufferingTextView'", TextView.class);
    target.mTimeTip = Utils.findRequiredViewAsType(source, R.id.time_tip, "field 'mTimeTip'", TextView.class);
    target.mPlayPBarTip = Utils.findRequiredViewAsType(source, R.id.speed_bar_tips, "field 'mPlayPBarTip'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared so the fields can still be nulled below.
    FloatDisplayView target = this.target;
    // Runs before any field is touched, so a repeated unbind() fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields ends the target's references to the bound views.
    target.mVideoView = null;
    target.mContorlPanle = null;
    target.mCurrentPositionText = null;
    target.mPlaySeekBar = null;
    target.mLastBtn = null;
    target.mPlayBtn = null;
    target.mNextBtn = null;
    target.mSwitchBtn = null;
    target.mCloseBtn = null;
    target.mBackground = null;
    target.mPromptText = null;
    target.mBufferingLayout = null;
    target.mBufferingPBar = null;
    target.mBufferingTextView = null;
    target.mTimeTip = null;
    target.mPlayPBarTip = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // target reachable and from calling onClick after unbind.
    lastBtnView.setOnClickListener(null);
    lastBtnView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}

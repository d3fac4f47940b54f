/*
 * Binds a FloatPlayerController to an inflated layout by looking up the same sixteen ids that the
 * float display binding uses and storing them in the controller's fields, with the video view
 * typed as VideoSurfaceView. No click listeners are set here, so unbind() has only fields to clear
 * and can succeed once per binding.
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
import butterknife.internal.Utils;

import com.dorritro.android.player.R;

public class FloatPlayerController_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), and a null value marks the binding as already released.
   */
  private FloatPlayerController target;

  @UiThread
  public FloatPlayerController_ViewBinding(FloatPlayerController target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the requested
    // type, so every one of these ids must exist in the layout.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoSurfaceView.class);
    target.mContorlPanle = Utils.findRequiredViewAsType(source, R.id.float_control_info_panle, "field 'mContorlPanle'", LinearLayout.class);
    target.mCurrentPositionText = Utils.findRequiredViewAsType(source, R.id.float_time, "field 'mCurrentPositionText'", TextView.class);
    target.mPlaySeekBar = Utils.findRequiredViewAsType(source, R.id.float_speed_bar, "field 'mPlaySeekBar'", SeekBar.class);
    // The buttons are bound as typed fields only, and nothing in this binding routes their taps to
    // the controller.
    target.mLastBtn = Utils.findRequiredViewAsType(source, R.id.float_last, "field 'mLastBtn'", ImageView.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.float_play_pause, "field 'mPlayBtn'", ImageView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.float_next, "field 'mNextBtn'", ImageView.class);
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.float_switch, "field 'mSwitchBtn'", ImageView.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.float_close, "field 'mCloseBtn'", ImageView.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.video_bg, "field 'mBackground'", ImageView.class);
    target.mPromptText = Utils.findRequiredViewAsType(source, R.id.float_notify_message, "field 'mPromptText'", TextView.class);
    target.mBufferingLayout = Utils.findRequiredViewAsType(source, R.id.float_loading, "field 'mBufferingLayout'", RelativeLayout.class);
    target.mBufferingPBar = Utils.findRequiredViewAsType(source, R.id.float_loading_bar, "field 'mBufferingPBar'", ProgressBar.class);
    target.mBufferingTextView = Utils.findRequiredViewAsType(source, R.id.float_loading_txt, "field 'mBufferingTextView'", TextView.class);
    target.mTimeTip = Utils.findRequiredViewAsType(source, R.id.time_tip, "field 'mTimeTip'", TextView.class);
    // speed_bar_tips is requested as a SeekBar, so the layout must declare a SeekBar or a subclass
    // under that id.
    target.mPlayPBarTip = Utils.findRequiredViewAsType(source, R.id.speed_bar_tips, "field 'mPlayPBarTip'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared so the fields can still be nulled below.
    FloatPlayerController target = this.target;
    // A second unbind() throws here, before any field of the target is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields ends the controller's references to the bound views.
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
  }
}

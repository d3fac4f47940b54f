/*
 * Binds the player control overlay. Its RelativeLayout root holds the video view, loading and
 * popup indicators, a time tip, touch and snapshot areas, a snackbar host and three included
 * sub-layouts. inflate creates the tree and passes it to bind, which walks sixteen ids in
 * alphabetical order under the root and wraps the three includes in their own bindings as it goes.
 * A missing id or a failure inside a nested bind stops construction. A caller therefore gets
 * either a binding with every field set or an exception.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;
import com.dorritro.client.ui.player.widget.VideoPlayerView;

/**
 * View binding for R.layout.component_play_control. rl_controller, rl_media_info and rl_rate are
 * included layouts with their own bindings.
 */
public final class ComponentPlayControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton childLockScreen;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final TextView notifyMessage;

  @NonNull
  public final ImageView popImg;

  @NonNull
  public final FrameLayout popLayout;

  @NonNull
  public final ProgressBar popProgressbar;

  @NonNull
  public final View replayShootScreenAnim;

  @NonNull
  public final LayoutPlayControllerBinding rlController;

  @NonNull
  public final LayoutMediaInfoBinding rlMediaInfo;

  @NonNull
  public final LayoutRateBinding rlRate;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final FrameLayout snapshotArea;

  @NonNull
  public final View touchLayout;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final VideoPlayerView vdPlayer;

  private ComponentPlayControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton childLockScreen, @NonNull RelativeLayout loading,
      @NonNull TextView loadingTxt, @NonNull TextView notifyMessage, @NonNull ImageView popImg,
      @NonNull FrameLayout popLayout, @NonNull ProgressBar popProgressbar,
      @NonNull View replayShootScreenAnim, @NonNull LayoutPlayControllerBinding rlController,
      @NonNull LayoutMediaInfoBinding rlMediaInfo, @NonNull LayoutRateBinding rlRate,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull FrameLayout snapshotArea,
      @NonNull View touchLayout, @NonNull TextView tvTimeTip, @NonNull VideoPlayerView vdPlayer) {
    this.rootView = rootView;
    this.childLockScreen = childLockScreen;
    this.loading = loading;
    this.loadingTxt = loadingTxt;
    this.notifyMessage = notifyMessage;
    this.popImg = popImg;
    this.popLayout = popLayout;
    this.popProgressbar = popProgressbar;
    this.replayShootScreenAnim = replayShootScreenAnim;
    this.rlController = rlController;
    this.rlMediaInfo = rlMediaInfo;
    this.rlRate = rlRate;
    this.snackbarContainer = snackbarContainer;
    this.snapshotArea = snapshotArea;
    this.touchLayout = touchLayout;
    this.tvTimeTip = tvTimeTip;
    this.vdPlayer = vdPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPlayControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the overlay's own root. The explicit addView then attaches it
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.component_play_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPlayControlBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id at the failed lookup's value, so the throw below names exactly that
    // view, and the lookups after it are never attempted.
    missingId: {
      id = R.id.child_lock_screen;
      ImageButton childLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (childLockScreen == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (loadingTxt == null) {
        break missingId;
      }

      id = R.id.notify_message;
      TextView notifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (notifyMessage == null) {
        break missingId;
      }

      id = R.id.pop_img;
      ImageView popImg = ViewBindings.findChildViewById(rootView, id);
      if (popImg == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      FrameLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.pop_progressbar;
      ProgressBar popProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (popProgressbar == null) {
        break missingId;
      }

      id = R.id.replay_shoot_screen_anim;
      View replayShootScreenAnim = ViewBindings.findChildViewById(rootView, id);
      if (replayShootScreenAnim == null) {
        break missingId;
      }

      id = R.id.rl_controller;
      // The included layout's root is found by rl_controller and only then wrapped. A null result
      // breaks out before LayoutPlayControllerBinding.bind is reached.
      View rlController = ViewBindings.findChildViewById(rootView, id);
      if (rlController == null) {
        break missingId;
      }
      // An exception thrown by the nested bind is not caught here, so it propagates out of this
      // method before rl_media_info and the later ids are checked.
      LayoutPlayControllerBinding binding_rlController = LayoutPlayControllerBinding.bind(rlController);

      id = R.id.rl_media_info;
      View rlMediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaInfo == null) {
        break missingId;
      }
      // Same pattern as rl_controller: a lookup, a null check, then a nested bind whose failure
      // ends this bind.
      LayoutMediaInfoBinding binding_rlMediaInfo = LayoutMediaInfoBinding.bind(rlMediaInfo);

      id = R.id.rl_rate;
      View rlRate = ViewBindings.findChildViewById(rootView, id);
      if (rlRate == null) {
        break missingId;
      }
      // Last of the three includes; only plain views remain to be found after this.
      LayoutRateBinding binding_rlRate = LayoutRateBinding.bind(rlRate);

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.snapshot_area;
      FrameLayout snapshotArea = ViewBindings.findChildViewById(rootView, id);
      if (snapshotArea == null) {
        break missingId;
      }

      id = R.id.touch_layout;
      // Like replay_shoot_screen_anim, held as a plain View with no narrower type required.
      View touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      id = R.id.vd_player;
      // VideoPlayerView is this app's own class. The assignment casts, so a view of another class
      // under vd_player throws ClassCastException rather than NullPointerException.
      VideoPlayerView vdPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vdPlayer == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups and three nested binds succeed. The nested bindings
      // are stored in place of the include views they wrap.
      return new ComponentPlayControlBinding((RelativeLayout) rootView, childLockScreen, loading,
          loadingTxt, notifyMessage, popImg, popLayout, popProgressbar, replayShootScreenAnim,
          binding_rlController, binding_rlMediaInfo, binding_rlRate, snackbarContainer,
          snapshotArea, touchLayout, tvTimeTip, vdPlayer);
    }
    // Example: with only tv_time_tip missing, the fourteen lookups before it succeed, the break
    // exits, and the message ends in id/tv_time_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

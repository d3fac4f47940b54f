/*
 * Binds the playback controls: float-window, previous, lock-screen, next and play image buttons, a
 * progress row with a seek bar, and current-time and duration texts. The inflate overloads inflate
 * the layout detached and pass its root to bind, which checks each child by id in field order. The
 * root is held twice, as rootView and as lPlayController, because bind fills that field by casting
 * the root rather than searching for it. Any absent child ends bind with a NullPointerException
 * naming that view's id.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class LayoutPlayControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivFloatWindow;

  @NonNull
  public final ImageButton ivLast;

  @NonNull
  public final ImageButton ivLockScreen;

  @NonNull
  public final ImageButton ivNext;

  @NonNull
  public final ImageButton ivPlay;

  @NonNull
  public final RelativeLayout lPlayController;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final SeekBar speedBar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDuration;

  private LayoutPlayControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ivFloatWindow, @NonNull ImageButton ivLast,
      @NonNull ImageButton ivLockScreen, @NonNull ImageButton ivNext, @NonNull ImageButton ivPlay,
      @NonNull RelativeLayout lPlayController, @NonNull RelativeLayout rlProgress,
      @NonNull SeekBar speedBar, @NonNull TextView tvCurrentTime, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivFloatWindow = ivFloatWindow;
    this.ivLast = ivLast;
    this.ivLockScreen = ivLockScreen;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.lPlayController = lPlayController;
    this.rlProgress = rlProgress;
    this.speedBar = speedBar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller adds the returned root to a container afterward.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root. When attachToParent is true
    // the root is added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_play_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayControllerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view just missed. If iv_next
    // were absent, the three earlier buttons are found, id stays at R.id.iv_next, and the message
    // names it.
    missingId: {
      id = R.id.iv_float_window;
      ImageButton ivFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatWindow == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageButton ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_lock_screen;
      ImageButton ivLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivLockScreen == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageButton ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageButton ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // This is the root itself, not a child: the lookups search beneath rootView, so this view is
      // taken by a cast instead. It throws ClassCastException if the root is not a RelativeLayout,
      // and since id is not changed here, no missing-view error can come from this step.
      RelativeLayout lPlayController = (RelativeLayout) rootView;

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.speed_bar;
      SeekBar speedBar = ViewBindings.findChildViewById(rootView, id);
      if (speedBar == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // rootView and lPlayController refer to the same object, so changes made through either
      // field affect one view.
      return new LayoutPlayControllerBinding((RelativeLayout) rootView, ivFloatWindow, ivLast,
          ivLockScreen, ivNext, ivPlay, lPlayController, rlProgress, speedBar, tvCurrentTime,
          tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

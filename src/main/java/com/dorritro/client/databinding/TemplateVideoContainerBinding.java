/*
 * Gives typed access to the template_video_container layout: a FrameLayout root and three child
 * FrameLayouts, one for controls, one for gestures and one for the video view. inflate turns the
 * layout into views and passes the root to bind. bind requires all three children and stops at the
 * first one it cannot find, so callers get either a complete binding or a NullPointerException.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class TemplateVideoContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the ID fl_control_panle, whose spelling the field name copies, so renaming one
   * without the other breaks bind.
   */
  @NonNull
  public final FrameLayout flControlPanle;

  @NonNull
  public final FrameLayout flGesturePanle;

  @NonNull
  public final FrameLayout flWatchVideo;

  private TemplateVideoContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flControlPanle, @NonNull FrameLayout flGesturePanle,
      @NonNull FrameLayout flWatchVideo) {
    this.rootView = rootView;
    this.flControlPanle = flControlPanle;
    this.flGesturePanle = flGesturePanle;
    this.flWatchVideo = flWatchVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateVideoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateVideoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.template_video_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateVideoContainerBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order control, gesture, watch video, and id keeps the ID of the
    // one that failed so the message can name it.
    missingId: {
      id = R.id.fl_control_panle;
      FrameLayout flControlPanle = ViewBindings.findChildViewById(rootView, id);
      if (flControlPanle == null) {
        break missingId;
      }

      id = R.id.fl_gesture_panle;
      FrameLayout flGesturePanle = ViewBindings.findChildViewById(rootView, id);
      if (flGesturePanle == null) {
        break missingId;
      }

      id = R.id.fl_watch_video;
      FrameLayout flWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (flWatchVideo == null) {
        break missingId;
      }

      // Only the root is cast without an ID check; a root that is not a FrameLayout fails here
      // with a ClassCastException.
      return new TemplateVideoContainerBinding((FrameLayout) rootView, flControlPanle,
          flGesturePanle, flWatchVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

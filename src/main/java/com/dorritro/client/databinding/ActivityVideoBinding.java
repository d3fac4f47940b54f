/*
 * Binds a screen with a single child: the root FrameLayout and the fl_watch_video_template frame
 * inside it. inflate builds the tree and passes it to bind, which throws NullPointerException
 * naming the id when the frame is missing.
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

/**
 * View binding for R.layout.activity_video.
 */
public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must lie under the root rather than be the root itself, since the lookup searches below
   * rootView.
   */
  @NonNull
  public final FrameLayout flWatchVideoTemplate;

  private ActivityVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWatchVideoTemplate) {
    this.rootView = rootView;
    this.flWatchVideoTemplate = flWatchVideoTemplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup the labeled block has one exit: either the binding is built or the
    // throw reports fl_watch_video_template.
    missingId: {
      id = R.id.fl_watch_video_template;
      FrameLayout flWatchVideoTemplate = ViewBindings.findChildViewById(rootView, id);
      if (flWatchVideoTemplate == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityVideoBinding((FrameLayout) rootView, flWatchVideoTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

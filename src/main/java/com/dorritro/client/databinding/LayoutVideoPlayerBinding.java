/*
 * Binds the layout_video_player layout, a FrameLayout root also exposed as surfaceContainer. The
 * inflate overloads inflate and optionally attach it before bind wraps it, and bind needs no child
 * lookup.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.client.R;

public final class LayoutVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout surfaceContainer;

  private LayoutVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout surfaceContainer) {
    this.rootView = rootView;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params during inflation, and attaching is a
    // separate addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // surfaceContainer is the root cast to FrameLayout, the same object as rootView. A root of
    // another type throws ClassCastException.
    FrameLayout surfaceContainer = (FrameLayout) rootView;
    return new LayoutVideoPlayerBinding((FrameLayout) rootView, surfaceContainer);
  }
}

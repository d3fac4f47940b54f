/*
 * Wraps the swipeback_layout layout, whose only bound view is its SwipeBackLayout root. bind needs
 * no child lookups, so its only checks are the null test and the cast.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.client.R;
import com.dorritro.client.common.ui.swipeBack.SwipeBackLayout;

public final class SwipebackLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout rootView;

  /**
   * Holds the same object as rootView, taken from the root by a cast rather than found by ID.
   */
  @NonNull
  public final SwipeBackLayout swipe;

  private SwipebackLayoutBinding(@NonNull SwipeBackLayout rootView, @NonNull SwipeBackLayout swipe) {
    this.rootView = rootView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipebackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipebackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipeback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipebackLayoutBinding bind(@NonNull View rootView) {
    // Fails with the message "rootView" on null input, instead of reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SwipeBackLayout fails here with a ClassCastException.
    SwipeBackLayout swipe = (SwipeBackLayout) rootView;

    return new SwipebackLayoutBinding((SwipeBackLayout) rootView, swipe);
  }
}

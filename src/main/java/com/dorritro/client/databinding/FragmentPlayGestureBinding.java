/*
 * Wraps the fragment_play_gesture layout, whose only bound view is its RelativeLayout root,
 * exposed both through getRoot and as touchLayout. bind does no id lookups, so it cannot fail on a
 * missing child.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.client.R;

/**
 * A view binding class for the layout <code>res/layout/fragment_play_gesture.xml</code>.
 */
public final class FragmentPlayGestureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout touchLayout;

  private FragmentPlayGestureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout touchLayout) {
    this.rootView = rootView;
    this.touchLayout = touchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_play_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayGestureBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with null fields, so this check is what keeps
    // getRoot and touchLayout non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // touchLayout and rootView are the same object; a root that is not a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout touchLayout = (RelativeLayout) rootView;

    return new FragmentPlayGestureBinding((RelativeLayout) rootView, touchLayout);
  }
}

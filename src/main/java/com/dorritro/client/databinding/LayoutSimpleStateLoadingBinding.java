/*
 * Binds the layout_simple_state_loading layout, whose whole content is a single ProgressBar root.
 * The binding exposes nothing but that root through getRoot, and the inflate overloads inflate and
 * optionally attach the view before handing it to bind.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.client.R;

public final class LayoutSimpleStateLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private LayoutSimpleStateLoadingBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleStateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleStateLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only, and attaching is left to the addView
    // call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_simple_state_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleStateLoadingBinding bind(@NonNull View rootView) {
    // A null root is rejected here with NullPointerException. A non-null root that is not a
    // ProgressBar fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSimpleStateLoadingBinding((ProgressBar) rootView);
  }
}

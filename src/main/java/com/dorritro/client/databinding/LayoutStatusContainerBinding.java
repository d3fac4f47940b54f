/*
 * Binds the layout_status_container layout, whose root RelativeLayout is also exposed as
 * statusLayout. Both inflate overloads route through bind, which checks for null and casts without
 * any child lookup.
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

public final class LayoutStatusContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout statusLayout;

  private LayoutStatusContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout statusLayout) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends the root its layout params without attaching it. With attachToParent
    // true, addView below attaches the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_status_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // statusLayout is simply the root, so both fields point at one view. A non-RelativeLayout root
    // throws ClassCastException here.
    RelativeLayout statusLayout = (RelativeLayout) rootView;
    return new LayoutStatusContainerBinding((RelativeLayout) rootView, statusLayout);
  }
}

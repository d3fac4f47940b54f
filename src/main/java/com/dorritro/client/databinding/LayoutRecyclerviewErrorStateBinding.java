/*
 * Wraps the layout_recyclerview_error_state layout. Its root is itself a LinearLayout, so getRoot
 * and errorRoot hand back the same view. Callers either inflate a fresh copy through either
 * inflate overload, both of which end in bind, or pass an already inflated root straight to bind.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.client.R;

public final class LayoutRecyclerviewErrorStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorRoot;

  private LayoutRecyclerviewErrorStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorRoot) {
    this.rootView = rootView;
    this.errorRoot = errorRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, and the view is attached by hand just below. Passing attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_recyclerview_error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewErrorStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout errorRoot = (LinearLayout) rootView;
    return new LayoutRecyclerviewErrorStateBinding((LinearLayout) rootView, errorRoot);
  }
}

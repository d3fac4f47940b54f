/*
 * Binds an empty-state layout whose only exposed view is its LinearLayout root, published both
 * through getRoot and as emptyRoot. bind does no id lookups; it rejects null and casts, so a root
 * of another type ends in ClassCastException. The inflate overloads inflate unattached, add the
 * root to parent when asked, and bind the result.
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

public final class LayoutRecyclerviewEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyRoot;

  private LayoutRecyclerviewEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyRoot) {
    this.rootView = rootView;
    this.emptyRoot = emptyRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to create layout params. The addView call after it requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.layout_recyclerview_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewEmptyStateBinding bind(@NonNull View rootView) {
    // Null is rejected with the argument's name before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout rootView_ = (LinearLayout) rootView;
    // Passing the same cast root twice makes emptyRoot identical to what getRoot returns.
    return new LayoutRecyclerviewEmptyStateBinding((LinearLayout) rootView, rootView_);
  }
}

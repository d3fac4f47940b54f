/*
 * Binds a layout made of a LinearLayout root, with no children looked up by id. bind only checks
 * for null and casts, so containerRecyclerviewState and the root are the same view, and there is
 * no missing-view error path. The inflate overloads inflate detached, add the root to parent when
 * asked, and then bind it.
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

public final class LayoutRecyclerviewBaseStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerRecyclerviewState;

  private LayoutRecyclerviewBaseStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerRecyclerviewState) {
    this.rootView = rootView;
    this.containerRecyclerviewState = containerRecyclerviewState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewBaseStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewBaseStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it after
    // inflating.
    View root = inflater.inflate(R.layout.layout_recyclerview_base_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewBaseStateBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayout; both fields then refer
    // to this one object.
    LinearLayout rootView_ = (LinearLayout) rootView;
    return new LayoutRecyclerviewBaseStateBinding((LinearLayout) rootView, rootView_);
  }
}

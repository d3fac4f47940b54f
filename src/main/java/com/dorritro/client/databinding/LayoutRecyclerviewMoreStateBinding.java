/*
 * Binds the layout_recyclerview_more_state layout, a single LinearLayout root that also serves as
 * rvLoadMoreRoot. Both inflate overloads inflate the resource, attach it when asked, and return
 * bind's result, while bind can also wrap a view that was inflated elsewhere.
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

public final class LayoutRecyclerviewMoreStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rvLoadMoreRoot;

  private LayoutRecyclerviewMoreStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rvLoadMoreRoot) {
    this.rootView = rootView;
    this.rvLoadMoreRoot = rvLoadMoreRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewMoreStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewMoreStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root, and the real attach is the
    // addView call below. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_recyclerview_more_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewMoreStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvLoadMoreRoot and rootView are the same object cast twice, so code may use either one. A
    // non-LinearLayout root throws ClassCastException.
    LinearLayout rvLoadMoreRoot = (LinearLayout) rootView;
    return new LayoutRecyclerviewMoreStateBinding((LinearLayout) rootView, rvLoadMoreRoot);
  }
}

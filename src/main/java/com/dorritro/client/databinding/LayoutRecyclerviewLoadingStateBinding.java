/*
 * Binds the layout_recyclerview_loading_state layout, whose only exposed view is its LinearLayout
 * root, kept both as rootView and as loadingRoot. The one-argument inflate delegates with no
 * parent and no attach, and the three-argument inflate inflates, optionally attaches, then calls
 * bind.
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

public final class LayoutRecyclerviewLoadingStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingRoot;

  private LayoutRecyclerviewLoadingStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingRoot) {
    this.rootView = rootView;
    this.loadingRoot = loadingRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewLoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here, and attaching happens
    // afterwards through addView. Because of that, attachToParent true must come with a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_recyclerview_loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewLoadingStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because loadingRoot is the root itself. A root of any other type fails
    // this cast with ClassCastException.
    LinearLayout loadingRoot = (LinearLayout) rootView;
    return new LayoutRecyclerviewLoadingStateBinding((LinearLayout) rootView, loadingRoot);
  }
}

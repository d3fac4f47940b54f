/*
 * Wraps a row from item_recycle_list that has no child views bound by id, so the binding holds
 * only its root, typed as SwipeItemLayout.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.client.R;
import com.dorritro.client.ui.localvideo.widget.SwipeItemLayout;

public final class ItemRecycleListBinding implements ViewBinding {
  @NonNull
  private final SwipeItemLayout rootView;

  private ItemRecycleListBinding(@NonNull SwipeItemLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_recycle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleListBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView. A non-null view of another class passes
    // this check and throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecycleListBinding((SwipeItemLayout) rootView);
  }
}

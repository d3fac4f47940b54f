/*
 * Binds the layout_simple_state_error layout: a LinearLayout root with two required children, an
 * ImageView and a TextView, fetched by ID. The inflate overloads inflate and optionally attach the
 * root, then bind resolves the children and builds the binding. A layout lacking either child
 * makes bind throw NullPointerException with that child's resource name.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class LayoutSimpleStateErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvMsg;

  private LayoutSimpleStateErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleStateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleStateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only decides the root's layout params, and the root is attached
    // separately below. Requesting attachment with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_simple_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleStateErrorBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten just before each lookup, it always holds the ID that failed. For
    // example, a layout without iv_image breaks right away with id equal to R.id.iv_image, and
    // tv_msg is never searched.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new LayoutSimpleStateErrorBinding((LinearLayout) rootView, ivImage, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

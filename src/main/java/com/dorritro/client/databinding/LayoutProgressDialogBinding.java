/*
 * Binds a progress dialog layout: a LinearLayout root containing a RelativeLayout loading
 * container, a ProgressBar and a tip text. Inflation yields a detached root unless attaching is
 * asked for. bind then looks up the three children in order and returns the binding only when all
 * of them exist. A missing child stops bind at that point with a NullPointerException carrying the
 * child's resource name.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class LayoutProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvTip;

  private LayoutProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout loadingContainer, @NonNull ProgressBar loadingProgress,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingProgress = loadingProgress;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to create layout params from, so the root keeps
    // none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself. When attachToParent is true the root is
    // added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // The checks stop at the first failure. If loading_progress were absent, loading_container is
    // found, id moves to R.id.loading_progress, and tv_tip is never searched.
    missingId: {
      id = R.id.loading_container;
      RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutProgressDialogBinding((LinearLayout) rootView, loadingContainer,
          loadingProgress, tvTip);
    }
    // Reached only through a break, with id set to the lookup that failed. The resource name in
    // the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

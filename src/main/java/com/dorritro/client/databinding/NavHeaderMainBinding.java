/*
 * Gives typed access to the nav_header_main layout: a RelativeLayout root holding a
 * CircleImageView and a TextView. inflate creates the views and hands the root to bind. bind finds
 * both children by ID and throws a NullPointerException naming the first one that is missing.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;
import com.dorritro.client.common.ui.widget.CircleImageView;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView titleMain;

  private NavHeaderMainBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView image,
      @NonNull TextView titleMain) {
    this.rootView = rootView;
    this.image = image;
    this.titleMain = titleMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is added to it by hand just below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // image is checked before title_main, so if both are missing the error names image.
    missingId: {
      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout fails here with a
      // ClassCastException rather than the missing-ID error.
      return new NavHeaderMainBinding((RelativeLayout) rootView, image, titleMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

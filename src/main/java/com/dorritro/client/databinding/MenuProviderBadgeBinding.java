/*
 * Binds the menu_provider_badge layout: a LinearLayout root that is also exposed as loadingMore,
 * plus an ImageView and a TextView that must be found by ID. Both inflate overloads feed bind,
 * which resolves iv_icon and tv_badge in that order and throws NullPointerException naming the
 * first one missing.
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

public final class MenuProviderBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout loadingMore;

  @NonNull
  public final TextView tvBadge;

  private MenuProviderBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout loadingMore, @NonNull TextView tvBadge) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.loadingMore = loadingMore;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuProviderBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuProviderBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false applies a non-null parent's layout params to the root.
    // Attachment happens below and fails on a null parent.
    View root = inflater.inflate(R.layout.menu_provider_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuProviderBadgeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so it holds the failing ID at the break. For example, if
    // iv_icon is present but tv_badge is missing, id is R.id.tv_badge and the exception names
    // tv_badge.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // loadingMore needs no lookup because it is the root itself. It cannot be missing, it never
      // sets id, and its cast throws ClassCastException for a non-LinearLayout root before
      // tv_badge is searched.
      LinearLayout loadingMore = (LinearLayout) rootView;

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      return new MenuProviderBadgeBinding((LinearLayout) rootView, ivIcon, loadingMore, tvBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

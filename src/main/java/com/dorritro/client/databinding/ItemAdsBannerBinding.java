/*
 * Gives typed access to the views of the item_ads_banner layout, so callers skip repeated lookups.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds each required
 * child by id in a fixed order and builds the binding only when all five are present. Otherwise it
 * throws a NullPointerException naming the first missing id. The root must be a RelativeLayout,
 * because bind casts it.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;
import com.dorritro.client.common.ui.widget.RoundImageView;

public final class ItemAdsBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout conLeft;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RoundImageView thumb;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private ItemAdsBannerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout conLeft,
      @NonNull ImageView ivDel, @NonNull RoundImageView thumb, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.conLeft = conLeft;
    this.ivDel = ivDel;
    this.thumb = thumb;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take the root's layout parameters
    // from it without adding the root. The add below happens only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ads_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.con_left;
      // The lookup order decides the error. If iv_del and thumb are both absent, bind stops at
      // iv_del and reports that id.
      RelativeLayout conLeft = ViewBindings.findChildViewById(rootView, id);
      if (conLeft == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.thumb;
      // The result is assigned as RoundImageView, so a thumb view of another class fails here with
      // ClassCastException rather than returning null.
      RoundImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new ItemAdsBannerBinding((RelativeLayout) rootView, conLeft, ivDel, thumb, tvCount,
          tvTitle);
    }
    // Reached only by a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the five children of the item_play_list layout: con_left, iv_del, thumb,
 * tv_count and tv_title. Both inflate overloads inflate the layout and hand the root to bind. bind
 * resolves each id in turn and builds the binding only if none is missing. Otherwise it throws a
 * NullPointerException with the first missing id's resource name. The root is cast to
 * RelativeLayout.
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

public final class ItemPlayListBinding implements ViewBinding {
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

  private ItemPlayListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout conLeft,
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
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent's layout parameters. The attach
    // below is explicit and dereferences parent.
    View root = inflater.inflate(R.layout.item_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.con_left;
      // With con_left present but iv_del absent, id equals R.id.iv_del at the break, and the
      // message names iv_del.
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
      // A thumb that is not a RoundImageView throws ClassCastException at this assignment.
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

      // Throws ClassCastException if the inflated or supplied root is not a RelativeLayout.
      return new ItemPlayListBinding((RelativeLayout) rootView, conLeft, ivDel, thumb, tvCount,
          tvTitle);
    }
    // Only a break reaches here, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_add_playlist_item layout, a RelativeLayout root, to close and finish
 * ImageViews, a plain View with the ID line, a title-bar RelativeLayout, a RecyclerView and a
 * title TextView. inflate creates the tree and calls bind, which checks six IDs in order. It
 * either returns a binding whose fields are all non-null or throws a NullPointerException naming
 * the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class FragmentAddPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * R.id.iv_close is shared with ComponentPlayMoreBinding, but each lookup searches only below the
   * root passed to bind, so the two layouts do not interfere.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFinish;

  /**
   * Typed as plain View, so any view class under R.id.line binds; unlike the other fields, this
   * lookup's cast cannot fail.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final TextView tvTitle;

  private FragmentAddPlaylistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivFinish, @NonNull View line,
      @NonNull RelativeLayout rlTitleBar, @NonNull RecyclerView rvVideoList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFinish = ivFinish;
    this.line = line;
    this.rlTitleBar = rlTitleBar;
    this.rvVideoList = rvVideoList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is attached nowhere and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the RelativeLayout root bind expects. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPlaylistItemBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: iv_close, iv_finish, line, rl_title_bar, rv_video_list, tv_title. If line
    // and tv_title are both missing, the message names only line.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another class throws ClassCastException here.
      return new FragmentAddPlaylistItemBinding((RelativeLayout) rootView, ivClose, ivFinish, line,
          rlTitleBar, rvVideoList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives callers typed, final references to the views of one row built from item_play_list_item, so
 * each view is looked up by id only once. Either inflate overload builds the row and passes its
 * root to bind, or bind can be called directly on a row that already exists. bind finds ten child
 * views in a fixed order and hands them to the private constructor only when every one was found.
 * A missing child ends binding with a NullPointerException that names it, so a returned binding
 * never holds a null field.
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
import com.dorritro.client.common.ui.widget.MarqueeTextView;
import com.dorritro.client.common.ui.widget.RoundImageView;

public final class ItemPlayListItemBinding implements ViewBinding {
  /**
   * The row's outermost view, returned as-is by getRoot; bind gets it by casting the view it was
   * given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout conLeft;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fileInfo;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivHotTag;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RelativeLayout leftContent;

  @NonNull
  public final RoundImageView thumb;

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Private, so instances come only from bind, which calls this only after all ten lookups
   * returned non-null.
   */
  private ItemPlayListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout conLeft, @NonNull TextView duration, @NonNull TextView fileInfo,
      @NonNull ImageView ivDel, @NonNull ImageView ivDrag, @NonNull ImageView ivHotTag,
      @NonNull ImageView ivTop, @NonNull RelativeLayout leftContent,
      @NonNull RoundImageView thumb, @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.conLeft = conLeft;
    this.duration = duration;
    this.fileInfo = fileInfo;
    this.ivDel = ivDel;
    this.ivDrag = ivDrag;
    this.ivHotTag = ivHotTag;
    this.ivTop = ivTop;
    this.leftContent = leftContent;
    this.thumb = thumb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attach, so the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ItemPlayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it, and attaching
    // is left to the next step. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_play_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it holds the first missing
    // view's id. If both duration and tv_title are absent, the message names duration because
    // duration is checked first.
    int id;
    missingId: {
      id = R.id.con_left;
      RelativeLayout conLeft = ViewBindings.findChildViewById(rootView, id);
      if (conLeft == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.file_info;
      TextView fileInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileInfo == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_hot_tag;
      ImageView ivHotTag = ViewBindings.findChildViewById(rootView, id);
      if (ivHotTag == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.left_content;
      RelativeLayout leftContent = ViewBindings.findChildViewById(rootView, id);
      if (leftContent == null) {
        break missingId;
      }

      id = R.id.thumb;
      RoundImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; if the root is not a RelativeLayout, this cast
      // throws ClassCastException instead.
      return new ItemPlayListItemBinding((RelativeLayout) rootView, conLeft, duration, fileInfo,
          ivDel, ivDrag, ivHotTag, ivTop, leftContent, thumb, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

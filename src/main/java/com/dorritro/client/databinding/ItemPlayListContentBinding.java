/*
 * Gives typed access to the item_play_list_content layout: eleven children found by id, plus the
 * root itself exposed as container. Both inflate overloads inflate the layout and delegate to
 * bind. bind resolves con_left, then casts the root for container, then resolves the remaining ten
 * ids in a fixed order. The first missing id produces a NullPointerException naming it. A root
 * that is not a RelativeLayout throws ClassCastException once con_left has been found.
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

public final class ItemPlayListContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout conLeft;

  /**
   * The root view itself, not a child. It is the same object as rootView and getRoot.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fileInfo;

  @NonNull
  public final MarqueeTextView fileName;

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
  public final TextView remainDuration;

  @NonNull
  public final RoundImageView thumb;

  private ItemPlayListContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout conLeft, @NonNull RelativeLayout container,
      @NonNull TextView duration, @NonNull TextView fileInfo, @NonNull MarqueeTextView fileName,
      @NonNull ImageView ivDel, @NonNull ImageView ivDrag, @NonNull ImageView ivHotTag,
      @NonNull ImageView ivTop, @NonNull RelativeLayout leftContent,
      @NonNull TextView remainDuration, @NonNull RoundImageView thumb) {
    this.rootView = rootView;
    this.conLeft = conLeft;
    this.container = container;
    this.duration = duration;
    this.fileInfo = fileInfo;
    this.fileName = fileName;
    this.ivDel = ivDel;
    this.ivDrag = ivDrag;
    this.ivHotTag = ivHotTag;
    this.ivTop = ivTop;
    this.leftContent = leftContent;
    this.remainDuration = remainDuration;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. It is attached only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_play_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.con_left;
      // Lookups follow this order. With duration and thumb both missing, bind breaks at duration
      // and reports it.
      RelativeLayout conLeft = ViewBindings.findChildViewById(rootView, id);
      if (conLeft == null) {
        break missingId;
      }

      // This cast runs before the other lookups. A non-RelativeLayout root that has con_left
      // throws ClassCastException here. One without con_left has already broken out and reports
      // con_left instead.
      RelativeLayout container = (RelativeLayout) rootView;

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

      id = R.id.file_name;
      // The result is assigned as MarqueeTextView, so a file_name view of a different class throws
      // ClassCastException rather than taking the missing-view path.
      MarqueeTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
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

      id = R.id.remain_duration;
      TextView remainDuration = ViewBindings.findChildViewById(rootView, id);
      if (remainDuration == null) {
        break missingId;
      }

      id = R.id.thumb;
      // thumb is the last lookup. Reaching the constructor means every listed child was found.
      RoundImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // rootView and container are passed as the same object. Both fields end up referring to the
      // root.
      return new ItemPlayListContentBinding((RelativeLayout) rootView, conLeft, container, duration,
          fileInfo, fileName, ivDel, ivDrag, ivHotTag, ivTop, leftContent, remainDuration, thumb);
    }
    // id holds the id of the lookup that returned null when the break was taken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

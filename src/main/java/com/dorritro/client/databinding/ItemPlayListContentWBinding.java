/*
 * Binds the item_play_list_content_w layout to eleven typed child fields and a container field
 * that is the root itself. inflate builds the layout and calls bind. bind checks con_left first,
 * casts the root to fill container, then resolves the other ten ids in order. It stops with a
 * NullPointerException naming the first id it cannot find. A root of another class fails the cast
 * with ClassCastException.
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

public final class ItemPlayListContentWBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout conLeft;

  /**
   * Same object as rootView. bind fills it by casting the root, not by a lookup.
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

  private ItemPlayListContentWBinding(@NonNull RelativeLayout rootView,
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
  public static ItemPlayListContentWBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListContentWBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout parameters. The explicit add
    // below dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_play_list_content_w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListContentWBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.con_left;
      // If con_left is missing, bind reports it before the root cast is tried, even for a root of
      // the wrong class.
      RelativeLayout conLeft = ViewBindings.findChildViewById(rootView, id);
      if (conLeft == null) {
        break missingId;
      }

      // For a root that has con_left but is not a RelativeLayout, this line throws
      // ClassCastException before any later child is checked.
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
      // A file_name view that is not a MarqueeTextView throws ClassCastException at this
      // assignment.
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
      // The order decides the message. With iv_top and remain_duration both missing, bind stops at
      // iv_top and names it.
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
      RoundImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as container, so both fields point to one view.
      return new ItemPlayListContentWBinding((RelativeLayout) rootView, conLeft, container,
          duration, fileInfo, fileName, ivDel, ivDrag, ivHotTag, ivTop, leftContent, remainDuration,
          thumb);
    }
    // id was last set to the lookup that came back null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

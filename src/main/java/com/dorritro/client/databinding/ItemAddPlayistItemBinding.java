/*
 * Binds item_add_playist_item, a list item whose RelativeLayout root holds a check box, a
 * RoundImageView thumb with a plain View thumbAph, a marquee file name, duration and info text,
 * and a tag image. Either inflate overload feeds the new root to bind, which resolves nine
 * children by id and takes container from the root itself; the binding is built only if every
 * lookup succeeds.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * A view binding class for the layout <code>res/layout/item_add_playist_item.xml</code>.
 */
public final class ItemAddPlayistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkedBox;

  @NonNull
  public final RelativeLayout conLeft;

  /**
   * container is the root under another name; rootView and container refer to the same object.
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
  public final ImageView ivHotTag;

  @NonNull
  public final RelativeLayout leftContent;

  @NonNull
  public final RoundImageView thumb;

  /**
   * Typed as plain View, so any widget with id thumb_aph satisfies the lookup.
   */
  @NonNull
  public final View thumbAph;

  private ItemAddPlayistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkedBox, @NonNull RelativeLayout conLeft,
      @NonNull RelativeLayout container, @NonNull TextView duration, @NonNull TextView fileInfo,
      @NonNull MarqueeTextView fileName, @NonNull ImageView ivHotTag,
      @NonNull RelativeLayout leftContent, @NonNull RoundImageView thumb, @NonNull View thumbAph) {
    this.rootView = rootView;
    this.checkedBox = checkedBox;
    this.conLeft = conLeft;
    this.container = container;
    this.duration = duration;
    this.fileInfo = fileInfo;
    this.fileName = fileName;
    this.ivHotTag = ivHotTag;
    this.leftContent = leftContent;
    this.thumb = thumb;
    this.thumbAph = thumbAph;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPlayistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPlayistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a list parent passed in and attachToParent false, the inflater can size the item from
    // the parent's layout parameters while leaving the adding to the caller.
    View root = inflater.inflate(R.layout.item_add_playist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPlayistItemBinding bind(@NonNull View rootView) {
    int id;
    // The label missingId and the local string of the same name do not clash: one is a statement
    // label, the other a variable declared after the block.
    missingId: {
      id = R.id.checked_box;
      CheckBox checkedBox = ViewBindings.findChildViewById(rootView, id);
      if (checkedBox == null) {
        break missingId;
      }

      id = R.id.con_left;
      RelativeLayout conLeft = ViewBindings.findChildViewById(rootView, id);
      if (conLeft == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants only, so the root is cast instead; this
      // step sits between lookups but cannot break out.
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
      // If file_name belongs to a view that is not a MarqueeTextView, the assignment throws
      // ClassCastException rather than reporting a missing id.
      MarqueeTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.iv_hot_tag;
      ImageView ivHotTag = ViewBindings.findChildViewById(rootView, id);
      if (ivHotTag == null) {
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

      id = R.id.thumb_aph;
      View thumbAph = ViewBindings.findChildViewById(rootView, id);
      if (thumbAph == null) {
        break missingId;
      }

      // Argument order mirrors the constructor; swapping two same-typed arguments such as conLeft
      // and leftContent would still compile but bind the wrong views.
      return new ItemAddPlayistItemBinding((RelativeLayout) rootView, checkedBox, conLeft,
          container, duration, fileInfo, fileName, ivHotTag, leftContent, thumb, thumbAph);
    }
    // Reached via break only; id is the lookup that failed, for example R.id.thumb if only the
    // thumbnail was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

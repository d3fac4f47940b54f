/*
 * Holds typed references to every view in the item_recycle_list_content layout so callers can
 * reach them without their own id lookups. A caller either uses inflate, which builds the layout
 * and passes its root to bind, or calls bind on a root that already exists. bind looks up each
 * required child id in a fixed order and builds the object only when all of them are found, so
 * every public field is set once and is non-null afterwards. The root must be a RelativeLayout,
 * because bind casts it, and the container field refers to that same root.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;
import com.dorritro.client.common.ui.widget.MarqueeTextView;
import com.dorritro.client.common.ui.widget.RoundImageView;

public final class ItemRecycleListContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkedBox;

  @NonNull
  public final RelativeLayout conLeft;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fileInfo;

  @NonNull
  public final MarqueeTextView fileName;

  @NonNull
  public final TextView ivHotTag;

  @NonNull
  public final RelativeLayout leftContent;

  @NonNull
  public final TextView remainDuration;

  @NonNull
  public final RoundImageView thumb;

  /**
   * Typed as a plain View, so callers get only the base View API here unless they cast it
   * themselves.
   */
  @NonNull
  public final View thumbAph;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null before calling this.
   */
  private ItemRecycleListContentBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkedBox, @NonNull RelativeLayout conLeft,
      @NonNull RelativeLayout container, @NonNull TextView duration, @NonNull TextView fileInfo,
      @NonNull MarqueeTextView fileName, @NonNull TextView ivHotTag,
      @NonNull RelativeLayout leftContent, @NonNull TextView remainDuration,
      @NonNull RoundImageView thumb, @NonNull View thumbAph) {
    this.rootView = rootView;
    this.checkedBox = checkedBox;
    this.conLeft = conLeft;
    this.container = container;
    this.duration = duration;
    this.fileInfo = fileInfo;
    this.fileName = fileName;
    this.ivHotTag = ivHotTag;
    this.leftContent = leftContent;
    this.remainDuration = remainDuration;
    this.thumb = thumb;
    this.thumbAph = thumbAph;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root-level layout_ attributes are not turned into
    // layout params, and the view is not attached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: a non-null parent then only supplies layout params,
    // and inflate returns the layout's own root rather than the parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.item_recycle_list_content, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleListContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id naming the first view that was not found, and the code after the block runs only
    // in that case. Example: if checked_box and con_left are found but duration is not, id holds
    // R.id.duration when control reaches the throw.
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

      // container is the root itself, so it needs no lookup and cannot be missing; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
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
      MarqueeTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.iv_hot_tag;
      TextView ivHotTag = ViewBindings.findChildViewById(rootView, id);
      if (ivHotTag == null) {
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

      id = R.id.thumb_aph;
      View thumbAph = ViewBindings.findChildViewById(rootView, id);
      if (thumbAph == null) {
        break missingId;
      }

      // Reached only after all ten child lookups have returned non-null views.
      return new ItemRecycleListContentBinding((RelativeLayout) rootView, checkedBox, conLeft,
          container, duration, fileInfo, fileName, ivHotTag, leftContent, remainDuration, thumb,
          thumbAph);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives callers typed references to the views of one row built from item_recycle_grid_content.
 * inflate creates the row and passes its root to bind. bind looks up seven children by id in a
 * fixed order and reuses the root itself as container. The private constructor receives them only
 * when every lookup succeeded; otherwise a NullPointerException names the first view that is
 * missing.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;
import com.dorritro.client.common.ui.widget.RoundImageView;

public final class ItemRecycleGridContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkedBox;

  /**
   * The same object that getRoot() returns; it is filled from the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout flThumb;

  /**
   * Typed TextView in this layout, while ItemPlayListItemBinding binds the same id as an
   * ImageView.
   */
  @NonNull
  public final TextView ivHotTag;

  @NonNull
  public final TextView remainDuration;

  @NonNull
  public final RoundImageView thumb;

  @NonNull
  public final View thumbAph;

  /**
   * Private, so every instance comes from bind with all children already found.
   */
  private ItemRecycleGridContentBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkedBox, @NonNull RelativeLayout container, @NonNull TextView duration,
      @NonNull FrameLayout flThumb, @NonNull TextView ivHotTag, @NonNull TextView remainDuration,
      @NonNull RoundImageView thumb, @NonNull View thumbAph) {
    this.rootView = rootView;
    this.checkedBox = checkedBox;
    this.container = container;
    this.duration = duration;
    this.flThumb = flThumb;
    this.ivHotTag = ivHotTag;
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
  public static ItemRecycleGridContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleGridContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_recycle_grid_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleGridContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id. If thumb
    // and thumb_aph are both absent, the message names thumb, because thumb is checked first.
    missingId: {
      id = R.id.checked_box;
      CheckBox checkedBox = ViewBindings.findChildViewById(rootView, id);
      if (checkedBox == null) {
        break missingId;
      }

      // Filled from the root rather than a lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.fl_thumb;
      FrameLayout flThumb = ViewBindings.findChildViewById(rootView, id);
      if (flThumb == null) {
        break missingId;
      }

      id = R.id.iv_hot_tag;
      TextView ivHotTag = ViewBindings.findChildViewById(rootView, id);
      if (ivHotTag == null) {
        break missingId;
      }

      id = R.id.remain_duration;
      TextView remainDuration = ViewBindings.findChildViewById(rootView, id);
      if (remainDuration == null) {
        break missingId;
      }

      id = R.id.thumb;
      // The lookup takes its type from this variable, so a view of another class under this id
      // throws ClassCastException.
      RoundImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumb_aph;
      View thumbAph = ViewBindings.findChildViewById(rootView, id);
      if (thumbAph == null) {
        break missingId;
      }

      return new ItemRecycleGridContentBinding((RelativeLayout) rootView, checkedBox, container,
          duration, flThumb, ivHotTag, remainDuration, thumb, thumbAph);
    }
    // Turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_cover_photo_edit layout: a RelativeLayout root holding a ClipImageView and a
 * button group with retake and use TextViews. inflate builds the layout from
 * R.layout.layout_cover_photo_edit and passes the root to bind, which can also be called on an
 * existing root. bind looks up four child ids in order and returns a binding only when all are
 * found, otherwise it throws naming the first one missing.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;
import com.dorritro.client.common.ui.widget.clipimage.ClipImageView;

public final class LayoutCoverPhotoEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnGroup;

  @NonNull
  public final TextView btnRetake;

  @NonNull
  public final TextView btnUse;

  @NonNull
  public final ClipImageView clipImageView;

  /**
   * Private, so instances come only from bind with each child already checked for null.
   */
  private LayoutCoverPhotoEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnGroup, @NonNull TextView btnRetake, @NonNull TextView btnUse,
      @NonNull ClipImageView clipImageView) {
    this.rootView = rootView;
    this.btnGroup = btnGroup;
    this.btnRetake = btnRetake;
    this.btnUse = btnUse;
    this.clipImageView = clipImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its layout_ attributes unapplied
    // until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoverPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's root, which is what bind
    // expects, rather than parent.
    View root = inflater.inflate(R.layout.layout_cover_photo_edit, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoverPhotoEditBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first child that is
    // missing. Example: if btn_group is found but btn_retake is not, the exception names
    // btn_retake and the last two lookups are skipped.
    missingId: {
      id = R.id.btn_group;
      RelativeLayout btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btn_retake;
      TextView btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.btn_use;
      TextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.clip_image_view;
      ClipImageView clipImageView = ViewBindings.findChildViewById(rootView, id);
      if (clipImageView == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new LayoutCoverPhotoEditBinding((RelativeLayout) rootView, btnGroup, btnRetake, btnUse,
          clipImageView);
    }
    // getResourceName turns the id into its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

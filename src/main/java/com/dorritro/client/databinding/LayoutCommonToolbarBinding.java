/*
 * Binds the layout_common_toolbar layout, giving typed access to a centre title, a left image, a
 * left title and a right-hand RelativeLayout under a RelativeLayout root. Callers get an instance
 * through inflate, which builds the layout and calls bind, or through bind on an existing root.
 * bind looks up the four child ids in a fixed order and returns the binding only when all are
 * present; otherwise it throws with the name of the first one missing.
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

public final class LayoutCommonToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView titleLeft;

  /**
   * Private, so every instance comes from bind with all four children already checked for null.
   */
  private LayoutCommonToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView centerTitle, @NonNull ImageView imageLeft,
      @NonNull RelativeLayout rightLayout, @NonNull TextView titleLeft) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.imageLeft = imageLeft;
    this.rightLayout = rightLayout;
    this.titleLeft = titleLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the toolbar's own root, not parent, is returned and passed to
    // bind; parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_common_toolbar, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break carries the id of the first missing child
    // out of the block. Example: with center_title and image_left found but right_layout absent,
    // the message names right_layout and title_left is never looked up.
    missingId: {
      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.title_left;
      TextView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new LayoutCommonToolbarBinding((RelativeLayout) rootView, centerTitle, imageLeft,
          rightLayout, titleLeft);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

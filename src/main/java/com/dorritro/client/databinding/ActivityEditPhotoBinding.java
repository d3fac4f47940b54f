/*
 * Binds the edit-photo layout, whose only required child is a ViewStub. inflate builds
 * R.layout.activity_edit_photo, and bind finds the stub and wraps it together with the root. A
 * missing stub makes bind throw with its resource name.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class ActivityEditPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The stub removes itself from the tree once inflated, so after that this reference no longer
   * points at anything shown.
   */
  @NonNull
  public final ViewStub otherContent;

  private ActivityEditPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub otherContent) {
    this.rootView = rootView;
    this.otherContent = otherContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, never by the inflater; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.other_content;
      ViewStub otherContent = ViewBindings.findChildViewById(rootView, id);
      if (otherContent == null) {
        break missingId;
      }

      // Reached only when the stub was found; the root must be a RelativeLayout or the cast
      // throws.
      return new ActivityEditPhotoBinding((RelativeLayout) rootView, otherContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_snapshot_preview layout: a RelativeLayout root with three required ImageViews
 * found by ID, named snapshotClose, snapshotImg and snapshotSave. Either inflate overload inflates
 * the resource, attaches it if asked, and calls bind. bind resolves the three views in a fixed
 * order and throws on the first one absent, so a binding always carries all three.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class LayoutSnapshotPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView snapshotClose;

  @NonNull
  public final ImageView snapshotImg;

  @NonNull
  public final ImageView snapshotSave;

  private LayoutSnapshotPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView snapshotClose, @NonNull ImageView snapshotImg,
      @NonNull ImageView snapshotSave) {
    this.rootView = rootView;
    this.snapshotClose = snapshotClose;
    this.snapshotImg = snapshotImg;
    this.snapshotSave = snapshotSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnapshotPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnapshotPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the root. The explicit
    // addView that follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_snapshot_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnapshotPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run snapshot_close, snapshot_img, snapshot_save, and id is set before each one.
    // If close and img are present but save is missing, id equals R.id.snapshot_save at the break
    // and the message names snapshot_save. Any view later in the order than the first missing one
    // is not searched.
    missingId: {
      id = R.id.snapshot_close;
      ImageView snapshotClose = ViewBindings.findChildViewById(rootView, id);
      if (snapshotClose == null) {
        break missingId;
      }

      id = R.id.snapshot_img;
      ImageView snapshotImg = ViewBindings.findChildViewById(rootView, id);
      if (snapshotImg == null) {
        break missingId;
      }

      id = R.id.snapshot_save;
      ImageView snapshotSave = ViewBindings.findChildViewById(rootView, id);
      if (snapshotSave == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three children are found. A root of another
      // type therefore throws ClassCastException here instead of the missing-view error.
      return new LayoutSnapshotPreviewBinding((RelativeLayout) rootView, snapshotClose, snapshotImg,
          snapshotSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

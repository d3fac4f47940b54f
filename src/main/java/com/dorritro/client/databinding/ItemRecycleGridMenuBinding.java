/*
 * Gives callers typed references to the views of a layout from item_recycle_grid_menu, whose root
 * is a LinearLayout. Either inflate overload creates the views and passes the root to bind, or
 * bind can be called on an existing view tree. bind looks up four LinearLayout and four TextView
 * children in a fixed order and passes them to the private constructor only when all eight were
 * found. Unlike the content-row bindings, no field here shares its object with the root.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class ItemRecycleGridMenuBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; bind obtains it by casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteVideo;

  @NonNull
  public final LinearLayout llDeleteVideo;

  @NonNull
  public final LinearLayout llPlayVideo;

  @NonNull
  public final LinearLayout llRenameVideo;

  @NonNull
  public final LinearLayout llVideoDetail;

  @NonNull
  public final TextView playVideo;

  @NonNull
  public final TextView renameVideo;

  @NonNull
  public final TextView visibleVideo;

  /**
   * Private, so instances exist only after bind has found all eight children.
   */
  private ItemRecycleGridMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteVideo, @NonNull LinearLayout llDeleteVideo,
      @NonNull LinearLayout llPlayVideo, @NonNull LinearLayout llRenameVideo,
      @NonNull LinearLayout llVideoDetail, @NonNull TextView playVideo,
      @NonNull TextView renameVideo, @NonNull TextView visibleVideo) {
    this.rootView = rootView;
    this.deleteVideo = deleteVideo;
    this.llDeleteVideo = llDeleteVideo;
    this.llPlayVideo = llPlayVideo;
    this.llRenameVideo = llRenameVideo;
    this.llVideoDetail = llVideoDetail;
    this.playVideo = playVideo;
    this.renameVideo = renameVideo;
    this.visibleVideo = visibleVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent; the result is not attached, so the caller
   * places getRoot() itself.
   */
  @NonNull
  public static ItemRecycleGridMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleGridMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done by addView below.
    // That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycle_grid_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleGridMenuBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first null lookup, and no later view is searched. For example, if
    // ll_play_video is missing, id still holds that id when the exception is built.
    missingId: {
      id = R.id.delete_video;
      TextView deleteVideo = ViewBindings.findChildViewById(rootView, id);
      if (deleteVideo == null) {
        break missingId;
      }

      id = R.id.ll_delete_video;
      // The lookup takes its type from this variable, so a view of another class under this id
      // throws ClassCastException instead of breaking out.
      LinearLayout llDeleteVideo = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteVideo == null) {
        break missingId;
      }

      id = R.id.ll_play_video;
      LinearLayout llPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (llPlayVideo == null) {
        break missingId;
      }

      id = R.id.ll_rename_video;
      LinearLayout llRenameVideo = ViewBindings.findChildViewById(rootView, id);
      if (llRenameVideo == null) {
        break missingId;
      }

      id = R.id.ll_video_detail;
      LinearLayout llVideoDetail = ViewBindings.findChildViewById(rootView, id);
      if (llVideoDetail == null) {
        break missingId;
      }

      id = R.id.play_video;
      TextView playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.rename_video;
      TextView renameVideo = ViewBindings.findChildViewById(rootView, id);
      if (renameVideo == null) {
        break missingId;
      }

      id = R.id.visible_video;
      TextView visibleVideo = ViewBindings.findChildViewById(rootView, id);
      if (visibleVideo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root of any class other than LinearLayout
      // throws ClassCastException at this cast.
      return new ItemRecycleGridMenuBinding((LinearLayout) rootView, deleteVideo, llDeleteVideo,
          llPlayVideo, llRenameVideo, llVideoDetail, playVideo, renameVideo, visibleVideo);
    }
    // Converts the numeric id into its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

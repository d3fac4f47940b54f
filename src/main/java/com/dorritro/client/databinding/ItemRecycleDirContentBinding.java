/*
 * Gives callers typed references to the views of one row built from item_recycle_dir_content.
 * inflate creates the row and passes its root to bind. bind looks up eight children by id, fills
 * container with the root itself, and passes all of them to the private constructor. A child
 * missing from the layout stops binding with a NullPointerException that names it, so a returned
 * binding has every field set.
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
import com.dorritro.client.common.ui.widget.nineGridImageView.LQRNineGridImageView;

public final class ItemRecycleDirContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkedBox;

  /**
   * This is the same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView dirName;

  @NonNull
  public final View drivderLine;

  @NonNull
  public final TextView fileCount;

  @NonNull
  public final ImageView fileMore;

  /**
   * Typed TextView here, while ItemPlayListItemBinding binds the same id as an ImageView; each
   * binding follows the view class in its own layout.
   */
  @NonNull
  public final TextView ivHotTag;

  @NonNull
  public final RelativeLayout leftContent;

  @NonNull
  public final LQRNineGridImageView thumb;

  @NonNull
  public final View thumbAph;

  /**
   * Private, so only bind creates instances, and only after each child lookup has returned
   * non-null.
   */
  private ItemRecycleDirContentBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkedBox, @NonNull RelativeLayout container, @NonNull TextView dirName,
      @NonNull View drivderLine, @NonNull TextView fileCount, @NonNull ImageView fileMore,
      @NonNull TextView ivHotTag, @NonNull RelativeLayout leftContent,
      @NonNull LQRNineGridImageView thumb, @NonNull View thumbAph) {
    this.rootView = rootView;
    this.checkedBox = checkedBox;
    this.container = container;
    this.dirName = dirName;
    this.drivderLine = drivderLine;
    this.fileCount = fileCount;
    this.fileMore = fileMore;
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
  public static ItemRecycleDirContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleDirContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycle_dir_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleDirContentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left at the first null lookup, and no later view is searched. Because
    // id is set before each lookup, it then holds the id of the missing view.
    missingId: {
      id = R.id.checked_box;
      CheckBox checkedBox = ViewBindings.findChildViewById(rootView, id);
      if (checkedBox == null) {
        break missingId;
      }

      // container has no lookup: the root fills this field. If the root is not a RelativeLayout,
      // this cast throws ClassCastException rather than the missing-view exception.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.dir_name;
      TextView dirName = ViewBindings.findChildViewById(rootView, id);
      if (dirName == null) {
        break missingId;
      }

      id = R.id.drivder_line;
      View drivderLine = ViewBindings.findChildViewById(rootView, id);
      if (drivderLine == null) {
        break missingId;
      }

      id = R.id.file_count;
      TextView fileCount = ViewBindings.findChildViewById(rootView, id);
      if (fileCount == null) {
        break missingId;
      }

      id = R.id.file_more;
      ImageView fileMore = ViewBindings.findChildViewById(rootView, id);
      if (fileMore == null) {
        break missingId;
      }

      id = R.id.iv_hot_tag;
      // The lookup takes its return type from this variable, so a view of another class under this
      // id causes a ClassCastException at the assignment.
      TextView ivHotTag = ViewBindings.findChildViewById(rootView, id);
      if (ivHotTag == null) {
        break missingId;
      }

      id = R.id.left_content;
      RelativeLayout leftContent = ViewBindings.findChildViewById(rootView, id);
      if (leftContent == null) {
        break missingId;
      }

      id = R.id.thumb;
      LQRNineGridImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumb_aph;
      View thumbAph = ViewBindings.findChildViewById(rootView, id);
      if (thumbAph == null) {
        break missingId;
      }

      return new ItemRecycleDirContentBinding((RelativeLayout) rootView, checkedBox, container,
          dirName, drivderLine, fileCount, fileMore, ivHotTag, leftContent, thumb, thumbAph);
    }
    // Converts the int id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

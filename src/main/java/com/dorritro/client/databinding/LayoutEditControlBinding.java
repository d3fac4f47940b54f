/*
 * Binds the layout_edit_control layout, a RelativeLayout root with add-to-playlist, allselete,
 * delete and rename TextViews and a divider view. inflate builds the layout and hands its root to
 * bind, which can also be called on an existing root. bind looks up five child ids in a fixed
 * order and builds the binding only if all are found, otherwise it throws naming the first one
 * missing. editLayout is not looked up: it refers to the root itself, so it and getRoot always
 * return the same view.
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

public final class LayoutEditControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addPlaylistText;

  @NonNull
  public final TextView allseleteText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final RelativeLayout editLayout;

  /**
   * Typed as a plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView renameText;

  /**
   * Private, so every instance comes from bind with all looked-up children already checked for
   * null.
   */
  private LayoutEditControlBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addPlaylistText, @NonNull TextView allseleteText,
      @NonNull TextView deleteText, @NonNull RelativeLayout editLayout, @NonNull View line,
      @NonNull TextView renameText) {
    this.rootView = rootView;
    this.addPlaylistText = addPlaylistText;
    this.allseleteText = allseleteText;
    this.deleteText = deleteText;
    this.editLayout = editLayout;
    this.line = line;
    this.renameText = renameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned and bound; attaching happens
    // below when requested.
    View root = inflater.inflate(R.layout.layout_edit_control, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditControlBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id naming the first child that was not
    // found. Example: with add_playlist_text found but allselete_text missing, the exception names
    // allselete_text.
    missingId: {
      id = R.id.add_playlist_text;
      TextView addPlaylistText = ViewBindings.findChildViewById(rootView, id);
      if (addPlaylistText == null) {
        break missingId;
      }

      id = R.id.allselete_text;
      TextView allseleteText = ViewBindings.findChildViewById(rootView, id);
      if (allseleteText == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // editLayout is the root itself, so it needs no lookup and cannot be missing; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout editLayout = (RelativeLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rename_text;
      TextView renameText = ViewBindings.findChildViewById(rootView, id);
      if (renameText == null) {
        break missingId;
      }

      // Reached only after all five child lookups succeed.
      return new LayoutEditControlBinding((RelativeLayout) rootView, addPlaylistText, allseleteText,
          deleteText, editLayout, line, renameText);
    }
    // Converts the failed id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

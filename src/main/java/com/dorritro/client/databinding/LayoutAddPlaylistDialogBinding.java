/*
 * Binds the layout_add_playlist_dialog layout, whose LinearLayout root contains a single EditText.
 * inflate builds the layout and passes its root to bind, which finds the EditText and either
 * returns a binding holding it or throws naming the missing id.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class LayoutAddPlaylistDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputText;

  private LayoutAddPlaylistDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputText) {
    this.rootView = rootView;
    this.etInputText = etInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself reaches bind; parent, when given, only
    // supplies layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.layout_add_playlist_dialog, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddPlaylistDialogBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means et_input_text was not found, and id still holds
    // that id for the message below.
    missingId: {
      id = R.id.et_input_text;
      EditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutAddPlaylistDialogBinding((LinearLayout) rootView, etInputText);
    }
    // Turns the failed numeric id into its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_rename_file_dialog layout: a LinearLayout root plus one required EditText found
 * by ID. Both inflate overloads funnel into bind, which resolves that child and builds the
 * binding, or throws when the inflated tree lacks it.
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

public final class LayoutRenameFileDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText renameEdittext;

  private LayoutRenameFileDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText renameEdittext) {
    this.rootView = rootView;
    this.renameEdittext = renameEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRenameFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRenameFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // attaching it. attachToParent true then attaches it via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rename_file_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRenameFileDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to one shared error path. Since id is set
    // before the search, it still holds R.id.rename_edittext when the block breaks, and the thrown
    // message names that resource.
    missingId: {
      id = R.id.rename_edittext;
      EditText renameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (renameEdittext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child is found, so a root of the wrong
      // type fails here with ClassCastException rather than with the missing-view error.
      return new LayoutRenameFileDialogBinding((LinearLayout) rootView, renameEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

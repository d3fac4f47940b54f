/*
 * Binds the layout_dialog_rename_file layout, a LinearLayout root holding one EditText for
 * entering a new name. inflate builds the layout and passes its root to bind, which looks up the
 * rename_edittext id and returns a binding holding it, or throws naming that id if it is absent.
 * Callers reach the EditText through renameEdittext and the root through getRoot.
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

/**
 * @Description: 视频重命名对话框布局
 */
public final class LayoutDialogRenameFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText renameEdittext;

  /**
   * Private, so the only way to get an instance is bind, which has already checked the EditText
   * for null.
   */
  private LayoutDialogRenameFileBinding(@NonNull LinearLayout rootView,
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
  public static LayoutDialogRenameFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller gets a detached root to add to a dialog or hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogRenameFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned and bound; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_dialog_rename_file, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogRenameFileBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break always means rename_edittext was not found, and id
    // still holds it for the message.
    missingId: {
      id = R.id.rename_edittext;
      EditText renameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (renameEdittext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutDialogRenameFileBinding((LinearLayout) rootView, renameEdittext);
    }
    // Converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the menu_provider_them_style layout: a LinearLayout root, four
 * RadioButtons and one RadioGroup. inflate creates the view tree and passes its root to bind. bind
 * resolves the five children by ID in a fixed order and fails fast on the first missing one, so a
 * binding never holds null fields.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class MenuProviderThemStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root LinearLayout, not a separate child; bind assigns it by casting rootView, so the
   * ID in the layout is not checked for it.
   */
  @NonNull
  public final LinearLayout menuDrawerVideolayoutStyle;

  @NonNull
  public final RadioButton rbBlack;

  @NonNull
  public final RadioButton rbBlue;

  @NonNull
  public final RadioButton rbGreen;

  @NonNull
  public final RadioButton rbPink;

  @NonNull
  public final RadioGroup rgGroup;

  private MenuProviderThemStyleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuDrawerVideolayoutStyle, @NonNull RadioButton rbBlack,
      @NonNull RadioButton rbBlue, @NonNull RadioButton rbGreen, @NonNull RadioButton rbPink,
      @NonNull RadioGroup rgGroup) {
    this.rootView = rootView;
    this.menuDrawerVideolayoutStyle = menuDrawerVideolayoutStyle;
    this.rbBlack = rbBlack;
    this.rbBlue = rbBlue;
    this.rbGreen = rbGreen;
    this.rbPink = rbPink;
    this.rgGroup = rgGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuProviderThemStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuProviderThemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This overload always inflates the theme-style layout resource; the no-argument overload
    // passes a null parent and false, which leaves the view detached.
    View root = inflater.inflate(R.layout.menu_provider_them_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuProviderThemStyleBinding bind(@NonNull View rootView) {
    LinearLayout menuDrawerVideolayoutStyle = (LinearLayout) rootView;

    int id;
    // Lookups run in the order rb_black, rb_blue, rb_green, rb_pink, rg_group, so with several
    // children missing, only the first one in that order is reported.
    missingId: {
      id = R.id.rb_black;
      RadioButton rbBlack = ViewBindings.findChildViewById(rootView, id);
      if (rbBlack == null) {
        break missingId;
      }

      id = R.id.rb_blue;
      RadioButton rbBlue = ViewBindings.findChildViewById(rootView, id);
      if (rbBlue == null) {
        break missingId;
      }

      id = R.id.rb_green;
      RadioButton rbGreen = ViewBindings.findChildViewById(rootView, id);
      if (rbGreen == null) {
        break missingId;
      }

      id = R.id.rb_pink;
      RadioButton rbPink = ViewBindings.findChildViewById(rootView, id);
      if (rbPink == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every field of the new binding is
      // set.
      return new MenuProviderThemStyleBinding((LinearLayout) rootView, menuDrawerVideolayoutStyle,
          rbBlack, rbBlue, rbGreen, rbPink, rgGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

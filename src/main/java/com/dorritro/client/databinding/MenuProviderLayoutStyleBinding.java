/*
 * Binds the menu_provider_layout_style layout: a LinearLayout root also exposed as
 * menuDrawerVideolayoutStyle, plus three RadioButtons and a RadioGroup, all required and found by
 * ID. Both inflate overloads hand the inflated root to bind. bind resolves rb_dri, rb_grid,
 * rb_list and rg_group in that order and returns a binding holding every view, or throws
 * NullPointerException naming the first one missing.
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

public final class MenuProviderLayoutStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuDrawerVideolayoutStyle;

  @NonNull
  public final RadioButton rbDri;

  @NonNull
  public final RadioButton rbGrid;

  @NonNull
  public final RadioButton rbList;

  @NonNull
  public final RadioGroup rgGroup;

  private MenuProviderLayoutStyleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuDrawerVideolayoutStyle, @NonNull RadioButton rbDri,
      @NonNull RadioButton rbGrid, @NonNull RadioButton rbList, @NonNull RadioGroup rgGroup) {
    this.rootView = rootView;
    this.menuDrawerVideolayoutStyle = menuDrawerVideolayoutStyle;
    this.rbDri = rbDri;
    this.rbGrid = rbGrid;
    this.rbList = rbList;
    this.rgGroup = rgGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuProviderLayoutStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuProviderLayoutStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params during inflation, and the root is attached
    // afterwards by addView when attachToParent is true. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_provider_layout_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuProviderLayoutStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists. Because this field is the root, it never
      // sets id.
      LinearLayout menuDrawerVideolayoutStyle = (LinearLayout) rootView;

      // Each lookup assigns id first, so at a break id names the first missing view. For example,
      // with rb_dri, rb_grid and rb_list found but rg_group absent, id equals R.id.rg_group and
      // the exception reports rg_group.
      id = R.id.rb_dri;
      RadioButton rbDri = ViewBindings.findChildViewById(rootView, id);
      if (rbDri == null) {
        break missingId;
      }

      id = R.id.rb_grid;
      RadioButton rbGrid = ViewBindings.findChildViewById(rootView, id);
      if (rbGrid == null) {
        break missingId;
      }

      id = R.id.rb_list;
      RadioButton rbList = ViewBindings.findChildViewById(rootView, id);
      if (rbList == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      return new MenuProviderLayoutStyleBinding((LinearLayout) rootView,
          menuDrawerVideolayoutStyle, rbDri, rbGrid, rbList, rgGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

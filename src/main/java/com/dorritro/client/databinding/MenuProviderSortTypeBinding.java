/*
 * Gives typed access to the menu_provider_sort_type layout: its root LinearLayout, four
 * RadioButtons and the RadioGroup that holds them. Callers either inflate the layout through this
 * class or hand bind an already inflated root. bind checks that every required child is present
 * before it returns the binding, so callers get either every field set or a NullPointerException.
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

public final class MenuProviderSortTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under a second name, assigned by a cast in bind, so it always refers to the
   * same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout menuDrawerSortType;

  @NonNull
  public final RadioButton rbDate;

  @NonNull
  public final RadioButton rbFileName;

  @NonNull
  public final RadioButton rbSize;

  @NonNull
  public final RadioButton rbSmart;

  @NonNull
  public final RadioGroup rgGroup;

  private MenuProviderSortTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuDrawerSortType, @NonNull RadioButton rbDate,
      @NonNull RadioButton rbFileName, @NonNull RadioButton rbSize, @NonNull RadioButton rbSmart,
      @NonNull RadioGroup rgGroup) {
    this.rootView = rootView;
    this.menuDrawerSortType = menuDrawerSortType;
    this.rbDate = rbDate;
    this.rbFileName = rbFileName;
    this.rbSize = rbSize;
    this.rbSmart = rbSmart;
    this.rgGroup = rgGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuProviderSortTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuProviderSortTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's XML layout attributes be resolved against that
    // container without adding the view; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.menu_provider_sort_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuProviderSortTypeBinding bind(@NonNull View rootView) {
    LinearLayout menuDrawerSortType = (LinearLayout) rootView;

    // The labelled block acts as an early exit: each failed lookup breaks out to the shared throw
    // below, with id left at the ID that was being looked up.
    int id;
    missingId: {
      id = R.id.rb_date;
      RadioButton rbDate = ViewBindings.findChildViewById(rootView, id);
      if (rbDate == null) {
        break missingId;
      }

      id = R.id.rb_file_name;
      RadioButton rbFileName = ViewBindings.findChildViewById(rootView, id);
      if (rbFileName == null) {
        break missingId;
      }

      id = R.id.rb_size;
      RadioButton rbSize = ViewBindings.findChildViewById(rootView, id);
      if (rbSize == null) {
        break missingId;
      }

      id = R.id.rb_smart;
      RadioButton rbSmart = ViewBindings.findChildViewById(rootView, id);
      if (rbSmart == null) {
        break missingId;
      }

      // The group is looked up after all four buttons, so a layout missing both a button and
      // rg_group reports the button.
      id = R.id.rg_group;
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      // The two LinearLayout arguments are the same root object, cast once here and once at the
      // start of bind.
      return new MenuProviderSortTypeBinding((LinearLayout) rootView, menuDrawerSortType, rbDate,
          rbFileName, rbSize, rbSmart, rgGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

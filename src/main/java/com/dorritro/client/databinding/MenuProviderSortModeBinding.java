/*
 * Gives typed access to the menu_provider_sort_mode layout: its root LinearLayout, two
 * RadioButtons and their RadioGroup. Both inflate overloads end in bind, which looks up each child
 * by ID. bind then either builds the binding or throws, naming the first ID it could not find.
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

public final class MenuProviderSortModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field instead
   * of looking it up by ID.
   */
  @NonNull
  public final LinearLayout menuDrawerSortMode;

  @NonNull
  public final RadioButton rbAdc;

  @NonNull
  public final RadioButton rbDec;

  @NonNull
  public final RadioGroup rgGroup;

  private MenuProviderSortModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuDrawerSortMode, @NonNull RadioButton rbAdc,
      @NonNull RadioButton rbDec, @NonNull RadioGroup rgGroup) {
    this.rootView = rootView;
    this.menuDrawerSortMode = menuDrawerSortMode;
    this.rbAdc = rbAdc;
    this.rbDec = rbDec;
    this.rgGroup = rgGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuProviderSortModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuProviderSortModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching, so parent only supplies layout params and the
    // inflated root, not the parent, comes back for bind; attaching is done by hand below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_provider_sort_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuProviderSortModeBinding bind(@NonNull View rootView) {
    LinearLayout menuDrawerSortMode = (LinearLayout) rootView;

    // id is reassigned before every lookup, so after a break it still holds the ID that failed;
    // for example, if rb_adc is found but rb_dec is not, the exception names rb_dec.
    int id;
    missingId: {
      id = R.id.rb_adc;
      RadioButton rbAdc = ViewBindings.findChildViewById(rootView, id);
      if (rbAdc == null) {
        break missingId;
      }

      id = R.id.rb_dec;
      RadioButton rbDec = ViewBindings.findChildViewById(rootView, id);
      if (rbDec == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      return new MenuProviderSortModeBinding((LinearLayout) rootView, menuDrawerSortMode, rbAdc,
          rbDec, rgGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

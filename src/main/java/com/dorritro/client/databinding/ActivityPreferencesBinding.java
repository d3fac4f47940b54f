/*
 * Binds the preferences screen, whose root holds a toolbar and a FrameLayout slot. bind finds both
 * under the root and throws if either is absent. The inflate overloads only create the tree before
 * calling bind.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

/**
 * View binding for R.layout.activity_preferences.
 */
public final class ActivityPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container looked up by fragment_placeholder. The binding only exposes it and adds no content
   * to it.
   */
  @NonNull
  public final FrameLayout fragmentPlaceholder;

  @NonNull
  public final Toolbar mainToolbar;

  private ActivityPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentPlaceholder, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.fragmentPlaceholder = fragmentPlaceholder;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here. Attaching is left to addView because
    // LayoutInflater returns the parent, not the inflated root, when it attaches, and bind must
    // receive the inflated root.
    View root = inflater.inflate(R.layout.activity_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferencesBinding bind(@NonNull View rootView) {
    int id;
    // fragment_placeholder is checked before main_toolbar, so if both are missing only
    // fragment_placeholder is named.
    missingId: {
      id = R.id.fragment_placeholder;
      FrameLayout fragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlaceholder == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      return new ActivityPreferencesBinding((LinearLayout) rootView, fragmentPlaceholder,
          mainToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_consolebar_pop_adsmob layout, which is a single LinearLayout with no required
 * children. bind does no id lookups: it checks the root for null and stores that same view both as
 * the root and as adviewLayout. inflate builds the layout and passes the new root to bind.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.client.R;

public final class LayoutConsolebarPopAdsmobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adviewLayout;

  private LayoutConsolebarPopAdsmobBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adviewLayout) {
    this.rootView = rootView;
    this.adviewLayout = adviewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConsolebarPopAdsmobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConsolebarPopAdsmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root itself reaches bind; attaching is done
    // separately when requested.
    View root = inflater.inflate(R.layout.layout_consolebar_pop_adsmob, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConsolebarPopAdsmobBinding bind(@NonNull View rootView) {
    // Casting null succeeds without error, so this explicit check is what keeps a null root out of
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adviewLayout is the root view itself, so both fields always refer to the same object; the
    // cast throws ClassCastException if the root is not a LinearLayout.
    LinearLayout adviewLayout = (LinearLayout) rootView;

    return new LayoutConsolebarPopAdsmobBinding((LinearLayout) rootView, adviewLayout);
  }
}

/*
 * Binds the layout_set_rate_interval_dialog layout: a LinearLayout root and one required EditText,
 * etInterval, located by ID. Either inflate overload inflates the resource, optionally attaches
 * it, and passes it to bind. bind returns the binding or throws NullPointerException naming the
 * absent view.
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

public final class LayoutSetRateIntervalDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInterval;

  private LayoutSetRateIntervalDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInterval) {
    this.rootView = rootView;
    this.etInterval = etInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetRateIntervalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetRateIntervalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, inflating with attachToRoot false still applies the parent's layout
    // params. Attaching is done separately just below, which fails on a null parent.
    View root = inflater.inflate(R.layout.layout_set_rate_interval_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetRateIntervalDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block jumps past the return to the error path. The id variable is
    // assigned before the lookup, so when etInterval is absent it equals R.id.et_interval and the
    // message reports that resource name.
    missingId: {
      id = R.id.et_interval;
      EditText etInterval = ViewBindings.findChildViewById(rootView, id);
      if (etInterval == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup succeeds. A non-LinearLayout root that
      // contains the EditText throws ClassCastException here.
      return new LayoutSetRateIntervalDialogBinding((LinearLayout) rootView, etInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

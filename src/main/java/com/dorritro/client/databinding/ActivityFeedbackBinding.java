/*
 * Inflates or wraps the feedback screen's view tree and exposes its five named children as typed
 * fields. Both inflate overloads end in bind, which looks each id up under the root in a fixed
 * order and either builds the binding or throws. The constructor is private, so bind is the only
 * way to get an instance. Instances hold nothing but final view references.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

/**
 * View binding for R.layout.activity_feedback.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adNativeContainer;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final EditText edtSuggest;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCommit;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adNativeContainer, @NonNull LinearLayout adViewContainer,
      @NonNull EditText edtSuggest, @NonNull Toolbar toolbar, @NonNull TextView txtCommit) {
    this.rootView = rootView;
    this.adNativeContainer = adNativeContainer;
    this.adViewContainer = adViewContainer;
    this.edtSuggest = edtSuggest;
    this.toolbar = toolbar;
    this.txtCommit = txtCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only for layout params, and the attaching is
    // done explicitly below. Precondition: attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing id, so
    // the exception names the first absent view in lookup order.
    missingId: {
      id = R.id.ad_native_container;
      LinearLayout adNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (adNativeContainer == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.edt_suggest;
      EditText edtSuggest = ViewBindings.findChildViewById(rootView, id);
      if (edtSuggest == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_commit;
      TextView txtCommit = ViewBindings.findChildViewById(rootView, id);
      if (txtCommit == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, adNativeContainer,
          adViewContainer, edtSuggest, toolbar, txtCommit);
    }
    // getResourceName gives the full package:type/entry name. For example, the message ends in
    // id/txt_commit when only the commit view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a rate control: two image buttons, quick and slow, and a rate text inside a RelativeLayout
 * root. The inflate overloads produce the root and hand it to bind. bind finds the two buttons and
 * the text by id and fills rlRateParent by casting the root itself. The result is either a binding
 * whose root and rlRateParent are one object, or a NullPointerException naming the first child
 * that is absent.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class LayoutRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivQuick;

  @NonNull
  public final ImageButton ivSlow;

  @NonNull
  public final RelativeLayout rlRateParent;

  @NonNull
  public final TextView tvRate;

  private LayoutRateBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ivQuick,
      @NonNull ImageButton ivSlow, @NonNull RelativeLayout rlRateParent,
      @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.ivQuick = ivQuick;
    this.ivSlow = ivSlow;
    this.rlRateParent = rlRateParent;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. For example, a missing tv_rate is reported only
    // after both buttons are found and the root cast is done.
    missingId: {
      id = R.id.iv_quick;
      ImageButton ivQuick = ViewBindings.findChildViewById(rootView, id);
      if (ivQuick == null) {
        break missingId;
      }

      id = R.id.iv_slow;
      ImageButton ivSlow = ViewBindings.findChildViewById(rootView, id);
      if (ivSlow == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since the lookups cover only views below it. A
      // root that is not a RelativeLayout throws ClassCastException instead of the missing-view
      // error.
      RelativeLayout rlRateParent = (RelativeLayout) rootView;

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // rootView and rlRateParent are passed the same object, so both fields name one view.
      return new LayoutRateBinding((RelativeLayout) rootView, ivQuick, ivSlow, rlRateParent,
          tvRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

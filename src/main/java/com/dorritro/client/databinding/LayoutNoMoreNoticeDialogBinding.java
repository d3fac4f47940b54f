/*
 * Wraps a dialog layout with a cancel button, an OK button, a message text, and a checkbox with
 * its own label, giving callers typed references to each. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up every child by id and fails with a
 * NullPointerException naming the first one that is absent; otherwise it builds the binding. The
 * fields are set once in the private constructor, so a binding keeps pointing at the views of the
 * tree it was bound to.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class LayoutNoMoreNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final CheckBox cbNoMoreNotice;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNoMoreNotice;

  private LayoutNoMoreNoticeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull CheckBox cbNoMoreNotice,
      @NonNull TextView tvMessage, @NonNull TextView tvNoMoreNotice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cbNoMoreNotice = cbNoMoreNotice;
    this.tvMessage = tvMessage;
    this.tvNoMoreNotice = tvNoMoreNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoMoreNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoMoreNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater returns the layout's own root rather than the
    // parent. Attaching is then done by hand, and a true attachToParent therefore needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_no_more_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoMoreNoticeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this block leaves id holding the view
    // that was not found. The checks run in field order, and only the first absent view is
    // reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_no_more_notice;
      CheckBox cbNoMoreNotice = ViewBindings.findChildViewById(rootView, id);
      if (cbNoMoreNotice == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_no_more_notice;
      TextView tvNoMoreNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMoreNotice == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the bound root is some other view
      // type.
      return new LayoutNoMoreNoticeDialogBinding((LinearLayout) rootView, btnCancel, btnOk,
          cbNoMoreNotice, tvMessage, tvNoMoreNotice);
    }
    // getResourceName turns the int id into its package:type/entry form. If btn_ok were absent,
    // the message would end in id/btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

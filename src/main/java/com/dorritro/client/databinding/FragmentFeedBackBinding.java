/*
 * Binds the fragment_feed_back layout, a LinearLayout root, to a send Button, a feedback EditText
 * and a SimpleTitleBar from com.dorritro.common.ui.widget. inflate builds the tree and delegates
 * to bind, which checks bt_send_back, et_feed_back_text, then title_bar. It returns a binding with
 * every field non-null, or it throws a NullPointerException naming the first absent ID.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;
import com.dorritro.common.ui.widget.SimpleTitleBar;

public final class FragmentFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSendBack;

  @NonNull
  public final EditText etFeedBackText;

  /**
   * The lookup's implicit cast requires the view under title_bar to be a SimpleTitleBar or a
   * subclass; otherwise a ClassCastException is thrown rather than the missing-view message.
   */
  @NonNull
  public final SimpleTitleBar titleBar;

  private FragmentFeedBackBinding(@NonNull LinearLayout rootView, @NonNull Button btSendBack,
      @NonNull EditText etFeedBackText, @NonNull SimpleTitleBar titleBar) {
    this.rootView = rootView;
    this.btSendBack = btSendBack;
    this.etFeedBackText = etFeedBackText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root for bind rather than the
    // parent. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBackBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it holding the first missing ID.
    missingId: {
      id = R.id.bt_send_back;
      Button btSendBack = ViewBindings.findChildViewById(rootView, id);
      if (btSendBack == null) {
        break missingId;
      }

      id = R.id.et_feed_back_text;
      EditText etFeedBackText = ViewBindings.findChildViewById(rootView, id);
      if (etFeedBackText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      SimpleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another class throws ClassCastException even when
      // all three children are present.
      return new FragmentFeedBackBinding((LinearLayout) rootView, btSendBack, etFeedBackText,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

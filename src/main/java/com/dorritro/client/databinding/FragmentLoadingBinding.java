/*
 * Inflates or wraps the fragment_loading layout, keeping its RelativeLayout root under two names
 * and three descendants that show loading progress and a label. inflate produces the view tree and
 * bind turns it into a binding, failing with NullPointerException as soon as one required id is
 * not present.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

/**
 * A view binding class for the layout <code>res/layout/fragment_loading.xml</code>.
 */
public final class FragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingContainer;

  /**
   * loadingFragment and the private rootView point to the same object; bind assigns both from the
   * root.
   */
  @NonNull
  public final RelativeLayout loadingFragment;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  private FragmentLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingContainer, @NonNull RelativeLayout loadingFragment,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingFragment = loadingFragment;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller is responsible for placing getRoot
    // in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    // Adding the view after inflating, instead of letting inflate attach it, keeps the value
    // passed to bind equal to the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, progress, then text; if two are missing, only the first in that order
    // is reported.
    missingId: {
      id = R.id.loading_container;
      RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-id path.
      RelativeLayout loadingFragment = (RelativeLayout) rootView;

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new FragmentLoadingBinding((RelativeLayout) rootView, loadingContainer,
          loadingFragment, loadingProgress, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the fragment_grid layout and holds typed references to its loading views: a
 * container, a progress bar and a text label, plus the root itself under a second name. Both
 * inflate overloads end in bind, which looks up each child by id in a fixed order and throws on
 * the first one it cannot find, so a binding exists only with every reference set.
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
 * A view binding class for the layout <code>res/layout/fragment_grid.xml</code>.
 */
public final class FragmentGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final RelativeLayout loadingFragment;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  /**
   * Only bind calls this, after every lookup has succeeded, which keeps each field non-null.
   */
  private FragmentGridBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added by hand below so that bind receives the
    // inflated root rather than the parent, which inflate returns when it attaches. When
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing,
    // and the message below reports only the first missing one in this order.
    missingId: {
      id = R.id.loading_container;
      RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // The root is itself loading_fragment; findChildViewById searches only below the root, so
      // the root is cast instead, and a root of another type fails with ClassCastException.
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

      return new FragmentGridBinding((RelativeLayout) rootView, loadingContainer, loadingFragment,
          loadingProgress, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

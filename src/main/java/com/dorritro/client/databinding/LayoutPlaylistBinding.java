/*
 * Binds a layout whose RelativeLayout root contains a FrameLayout with the id fl_more, the only
 * child exposed. Both inflate overloads inflate detached and hand the root to bind. bind makes the
 * single lookup and either builds the binding or throws a NullPointerException naming fl_more.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class LayoutPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMore;

  private LayoutPlaylistBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flMore) {
    this.rootView = rootView;
    this.flMore = flMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to inflate only so layout params can be created from it. Attaching, when
    // asked for, happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id already holds R.id.fl_more, so the error message reports that
      // entry.
      id = R.id.fl_more;
      FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutPlaylistBinding((RelativeLayout) rootView, flMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose LinearLayout root holds a RecyclerView for the play list, and exposes only
 * that list and the root. Both inflate overloads pass the inflated root to bind. bind finds the
 * list by id and throws a NullPointerException naming that id if it is absent; otherwise it
 * returns the binding.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class LayoutPlayMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPlayList;

  private LayoutPlayMoreBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPlayList) {
    this.rootView = rootView;
    this.rvPlayList = rvPlayList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterward, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_play_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break can only mean rv_play_list was not found, and the error
      // names that id.
      id = R.id.rv_play_list;
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout ends in ClassCastException here.
      return new LayoutPlayMoreBinding((LinearLayout) rootView, rvPlayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

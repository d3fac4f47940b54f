/*
 * Wraps the fragment_home layout, whose root is a ConstraintLayout, and exposes its RecyclerView
 * and home text view as final fields. The inflate overloads build the view tree and hand its root
 * to bind, which resolves both children by id before constructing the binding.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

/**
 * A view binding class for the layout <code>res/layout/fragment_home.xml</code>.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final TextView textHome;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRecyclerview, @NonNull TextView textHome) {
    this.rootView = rootView;
    this.rvRecyclerview = rvRecyclerview;
    this.textHome = textHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to derive the root's layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // If rv_recyclerview is absent, the block breaks with id still set to it and text_home is
    // never searched; the thrown message then carries the full resource name from getResourceName.
    missingId: {
      id = R.id.rv_recyclerview;
      RecyclerView rvRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerview == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout, as getRoot declares.
      return new FragmentHomeBinding((ConstraintLayout) rootView, rvRecyclerview, textHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

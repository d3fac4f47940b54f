/*
 * Binds the fragment_list layout: a RelativeLayout root holding an ad container, a stub for
 * ll_edit, a SwipeRecyclerView for videos, a SwipeRefreshLayout, a SimpleStateLayout and an index
 * text view. Callers inflate or bind a ready view; bind searches for all six children in
 * declaration order and either returns a binding with every field filled or throws naming the
 * first absent id.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;
import com.dorritro.client.common.ui.SimpleStateLayout;
import com.dorritro.client.ui.localvideo.widget.SwipeRecyclerView;

/**
 * A view binding class for the layout <code>res/layout/fragment_list.xml</code>.
 */
public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewContainer;

  /**
   * Holds the ViewStub itself; once the stub is inflated it is replaced in the hierarchy by its
   * layout, and this field still refers to the detached stub.
   */
  @NonNull
  public final ViewStub llEdit;

  @NonNull
  public final SwipeRecyclerView rvVideoList;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final SimpleStateLayout stateLayout;

  @NonNull
  public final TextView tvIndex;

  private FragmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewContainer, @NonNull ViewStub llEdit,
      @NonNull SwipeRecyclerView rvVideoList, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull SimpleStateLayout stateLayout, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.llEdit = llEdit;
    this.rvVideoList = rvVideoList;
    this.srlRefresh = srlRefresh;
    this.stateLayout = stateLayout;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout's own root; attaching
    // happens below only on request, and then a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    // A label on a plain block lets each failed lookup jump straight to the shared error path
    // after the block, with id recording which lookup failed.
    missingId: {
      id = R.id.ad_view_container;
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      ViewStub llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.rv_video_list;
      SwipeRecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.state_layout;
      SimpleStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast fails with
      // ClassCastException if bind was given a view other than a RelativeLayout.
      return new FragmentListBinding((RelativeLayout) rootView, adViewContainer, llEdit,
          rvVideoList, srlRefresh, stateLayout, tvIndex);
    }
    // For example, a missing tv_index yields a message ending in the resource name of tv_index, in
    // the package:type/entry form getResourceName produces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

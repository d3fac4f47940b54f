/*
 * Binds the playlist management screen, where a toolbar, a swipe-to-refresh list, a state layout,
 * an add-playlist button and an ad container are all required. Callers either inflate, which
 * creates the tree unattached and then binds it, or pass an existing root to bind directly. bind
 * checks the ids one by one and throws NullPointerException with the resource name of the first
 * missing one. On success every field is non-null.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;
import com.dorritro.client.common.ui.SimpleStateLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for R.layout.activity_playlist_manage.
 */
public final class ActivityPlaylistManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final FloatingActionButton fabAddPlaylist;

  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final SimpleStateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPlaylistManageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewContainer, @NonNull FloatingActionButton fabAddPlaylist,
      @NonNull RecyclerView rvPlayList, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull SimpleStateLayout stateLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.fabAddPlaylist = fabAddPlaylist;
    this.rvPlayList = rvPlayList;
    this.srlRefresh = srlRefresh;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_playlist_manage, parent, false);
    // Precondition: attachToParent true requires a non-null parent, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistManageBinding bind(@NonNull View rootView) {
    int id;
    // Every break skips the constructor and lands on the throw, with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.ad_view_container;
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.fab_add_playlist;
      FloatingActionButton fabAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPlaylist == null) {
        break missingId;
      }

      id = R.id.rv_play_list;
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if the layout's top element is
      // of another type.
      return new ActivityPlaylistManageBinding((RelativeLayout) rootView, adViewContainer,
          fabAddPlaylist, rvPlayList, srlRefresh, stateLayout, toolbar);
    }
    // Example: if rv_play_list is the only missing view, the two earlier lookups succeed, the
    // third breaks, and the message ends in id/rv_play_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_add_playlist layout, a LinearLayout root, to a title EditText, the fl_create
 * FrameLayout, the ll_add_playlist RelativeLayout, a RecyclerView and three TextViews. inflate
 * builds the tree and passes its root to bind, which checks seven IDs in a fixed order. A returned
 * binding has every field non-null, and any absent ID ends in a NullPointerException that names
 * it.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class DialogAddPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPlaylistTitle;

  @NonNull
  public final FrameLayout flCreate;

  /**
   * Field types follow each view's class in the layout, not its ID prefix. ll_add_playlist is read
   * as a RelativeLayout, and a view of another class under that ID throws ClassCastException at
   * the lookup assignment.
   */
  @NonNull
  public final RelativeLayout llAddPlaylist;

  /**
   * bind only locates this RecyclerView and sets no adapter or layout manager on it, so callers
   * must supply both.
   */
  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvTips;

  private DialogAddPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPlaylistTitle, @NonNull FrameLayout flCreate,
      @NonNull RelativeLayout llAddPlaylist, @NonNull RecyclerView rvPlayList,
      @NonNull TextView tvAdd, @NonNull TextView tvCreate, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etPlaylistTitle = etPlaylistTitle;
    this.flCreate = flCreate;
    this.llAddPlaylist = llAddPlaylist;
    this.rvPlayList = rvPlayList;
    this.tvAdd = tvAdd;
    this.tvCreate = tvCreate;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root rather than the parent.
    // If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_add_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress: et_playlist_title, fl_create, ll_add_playlist,
    // rv_play_list, tv_add, tv_create, then tv_tips. Only the first null is reported.
    missingId: {
      id = R.id.et_playlist_title;
      EditText etPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistTitle == null) {
        break missingId;
      }

      id = R.id.fl_create;
      FrameLayout flCreate = ViewBindings.findChildViewById(rootView, id);
      if (flCreate == null) {
        break missingId;
      }

      id = R.id.ll_add_playlist;
      RelativeLayout llAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (llAddPlaylist == null) {
        break missingId;
      }

      id = R.id.rv_play_list;
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; another root class throws
      // ClassCastException here.
      return new DialogAddPlaylistBinding((LinearLayout) rootView, etPlaylistTitle, flCreate,
          llAddPlaylist, rvPlayList, tvAdd, tvCreate, tvTips);
    }
    // Builds a message such as "Missing required view with ID: com.dorritro.client:id/tv_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the add-playlist layout to typed view references. inflate builds
 * R.layout.activity_add_playlist, and bind resolves seven required children, among them the title
 * EditText, the ok Button and a RecyclerView, before calling the private constructor. The fields
 * are final and set once, so the binding keeps the views of the tree it was built from. A missing
 * child stops bind with an exception naming it.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class ActivityAddPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPlaylistTitle;

  @NonNull
  public final LinearLayout layoutEide;

  @NonNull
  public final LinearLayout llAddNew;

  @NonNull
  public final Button ok;

  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvPlayList;

  /**
   * Only reached from bind, once every lookup has returned a view.
   */
  private ActivityAddPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPlaylistTitle, @NonNull LinearLayout layoutEide,
      @NonNull LinearLayout llAddNew, @NonNull Button ok, @NonNull RecyclerView rvPlayList,
      @NonNull TextView tvCreate, @NonNull TextView tvPlayList) {
    this.rootView = rootView;
    this.etPlaylistTitle = etPlaylistTitle;
    this.layoutEide = layoutEide;
    this.llAddNew = llAddNew;
    this.ok = ok;
    this.rvPlayList = rvPlayList;
    this.tvCreate = tvCreate;
    this.tvPlayList = tvPlayList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout params, and
    // addView attaches the root when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPlaylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block turns every failed lookup into a jump to the shared error path below, with
    // id still holding the failing ID.
    missingId: {
      id = R.id.et_playlist_title;
      EditText etPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistTitle == null) {
        break missingId;
      }

      id = R.id.layout_eide;
      LinearLayout layoutEide = ViewBindings.findChildViewById(rootView, id);
      if (layoutEide == null) {
        break missingId;
      }

      id = R.id.ll_add_new;
      LinearLayout llAddNew = ViewBindings.findChildViewById(rootView, id);
      if (llAddNew == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The RecyclerView is found like any other view; the binding sets neither its adapter nor
      // its layout manager.
      id = R.id.rv_play_list;
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_play_list;
      TextView tvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayList == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout assumes the layout's top element is one; otherwise a
      // ClassCastException is thrown.
      return new ActivityAddPlaylistBinding((RelativeLayout) rootView, etPlaylistTitle, layoutEide,
          llAddNew, ok, rvPlayList, tvCreate, tvPlayList);
    }
    // getResourceName would throw if the ID were unknown to the resources, but here id always
    // comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

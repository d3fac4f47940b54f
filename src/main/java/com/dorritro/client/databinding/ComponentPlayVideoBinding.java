/*
 * Binds the component_play_video layout, whose RelativeLayout root is exposed both through getRoot
 * and as rlWatchVideo, together with the VideoPlayerView found beneath it. inflate creates the
 * tree and calls bind, and bind throws if vd_player cannot be found.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;
import com.dorritro.client.ui.player.widget.VideoPlayerView;

public final class ComponentPlayVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlWatchVideo;

  @NonNull
  public final VideoPlayerView vdPlayer;

  private ComponentPlayVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlWatchVideo, @NonNull VideoPlayerView vdPlayer) {
    this.rootView = rootView;
    this.rlWatchVideo = rlWatchVideo;
    this.vdPlayer = vdPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the RelativeLayout root that bind casts. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.component_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPlayVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the watch-video container.
      RelativeLayout rlWatchVideo = (RelativeLayout) rootView;

      // vd_player is the only lookup that can fail, so id always equals R.id.vd_player when the
      // code after the block runs. A root that is not a RelativeLayout throws ClassCastException
      // before this lookup.
      id = R.id.vd_player;
      VideoPlayerView vdPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vdPlayer == null) {
        break missingId;
      }

      // rootView and rlWatchVideo are the same object, so the binding stores two fields that point
      // to one view.
      return new ComponentPlayVideoBinding((RelativeLayout) rootView, rlWatchVideo, vdPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

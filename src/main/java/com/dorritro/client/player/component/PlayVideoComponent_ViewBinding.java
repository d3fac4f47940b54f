/*
 * Binds the IjkVideoView with id video_view into PlayVideoComponent.mVideoView. unbind nulls that
 * field and the target, and a second call throws IllegalStateException.
 */
package com.dorritro.client.player.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.player.IjkVideoView;
import com.dorritro.android.player.R;

public class PlayVideoComponent_ViewBinding implements Unbinder {
  private PlayVideoComponent target;

  @UiThread
  public PlayVideoComponent_ViewBinding(PlayVideoComponent target, View source) {
    this.target = target;

    target.mVideoView = Utils.a(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the field is what lets a repeated unbind be detected.
    this.target = null;

    target.mVideoView = null;
  }
}

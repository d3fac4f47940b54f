/*
 * Binds the RecyclerView with id rv_play_list into PlayListComponent.mRvPlayList. unbind nulls
 * that field and the target, so a second unbind throws IllegalStateException.
 */
package com.dorritro.client.player.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.player.R;

public class PlayListComponent_ViewBinding implements Unbinder {
  private PlayListComponent target;

  @UiThread
  public PlayListComponent_ViewBinding(PlayListComponent target, View source) {
    this.target = target;

    target.mRvPlayList = Utils.a(source, R.id.rv_play_list, "field 'mRvPlayList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the field is what lets a repeated unbind be detected.
    this.target = null;

    target.mRvPlayList = null;
  }
}

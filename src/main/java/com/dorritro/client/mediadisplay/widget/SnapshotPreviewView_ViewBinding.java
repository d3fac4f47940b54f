/*
 * Binds a SnapshotPreviewView to its inflated layout by storing the snapshot image and the two
 * buttons in the view's fields. It routes both buttons' clicks to the view's onClick, which tells
 * them apart by id. unbind() clears the fields and listeners and throws if it is called twice.
 */
package com.dorritro.client.mediadisplay.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.player.R;

public class SnapshotPreviewView_ViewBinding implements Unbinder {
  private SnapshotPreviewView target;

  /**
   * Kept so unbind() can remove the listeners set on the two buttons.
   */
  private View closeBtnView;

  private View saveBtnView;

  @UiThread
  public SnapshotPreviewView_ViewBinding(final SnapshotPreviewView target, View source) {
    this.target = target;

    View view;
    target.mVideoSnapshotImg = Utils.findRequiredViewAsType(source, R.id.snapshot_img, "field 'mVideoSnapshotImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.snapshot_close, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = Utils.castView(view, R.id.snapshot_close, "field 'mCloseBtn'", ImageView.class);
    closeBtnView = view;
    // The debouncing listener drops a click delivered before the re-enable posted after a previous
    // click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.snapshot_save, "field 'mSaveBtn' and method 'onClick'");
    target.mSaveBtn = Utils.castView(view, R.id.snapshot_save, "field 'mSaveBtn'", ImageView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapshotPreviewView target = this.target;
    // A second unbind() throws here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoSnapshotImg = null;
    target.mCloseBtn = null;
    target.mSaveBtn = null;

    // The anonymous listeners capture target. Removing them stops the buttons from calling onClick
    // and from keeping the view reachable after unbind.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}

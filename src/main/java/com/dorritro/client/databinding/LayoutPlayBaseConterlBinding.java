/*
 * Binds a playback overlay made of a loading area with a progress bar and text, a notice text, a
 * popup holding an image and a CircleProgressBar, a resume image, a seek bar, a time tip and a
 * background image. Unlike the bindings with detached roots, its layout is inflated straight into
 * a caller-supplied parent. bind is then run against that parent, so the parent itself becomes the
 * binding's root. bind searches for eleven child views in field order and either returns a binding
 * holding all of them or throws a NullPointerException naming the first one missing. There is no
 * overload without a parent.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;
import com.dorritro.client.common.ui.widget.CircleProgressBar;

public final class LayoutPlayBaseConterlBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind, which for inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final TextView notifyMessage;

  @NonNull
  public final ImageView popImg;

  @NonNull
  public final FrameLayout popLayout;

  @NonNull
  public final CircleProgressBar popProgressbar;

  @NonNull
  public final ImageView resume;

  @NonNull
  public final SeekBar speedBarTips;

  @NonNull
  public final TextView timeTip;

  @NonNull
  public final ImageView videoBg;

  private LayoutPlayBaseConterlBinding(@NonNull View rootView, @NonNull RelativeLayout loading,
      @NonNull ProgressBar loadingBar, @NonNull TextView loadingTxt,
      @NonNull TextView notifyMessage, @NonNull ImageView popImg, @NonNull FrameLayout popLayout,
      @NonNull CircleProgressBar popProgressbar, @NonNull ImageView resume,
      @NonNull SeekBar speedBarTips, @NonNull TextView timeTip, @NonNull ImageView videoBg) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingBar = loadingBar;
    this.loadingTxt = loadingTxt;
    this.notifyMessage = notifyMessage;
    this.popImg = popImg;
    this.popLayout = popLayout;
    this.popProgressbar = popProgressbar;
    this.resume = resume;
    this.speedBarTips = speedBarTips;
    this.timeTip = timeTip;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here: the two-argument inflate adds the layout's views to it, and the
   * binding is then built from it.
   */
  @NonNull
  public static LayoutPlayBaseConterlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null, so it is checked here to fail with the argument's
    // name before any inflating happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is not used; with a non-null parent this call adds the inflated content to
    // parent, so the lookups in bind search inside parent.
    inflater.inflate(R.layout.layout_play_base_conterl, parent);
    // getRoot will return this same parent, so a caller holding the binding gets back the
    // container it passed in.
    return bind(parent);
  }

  @NonNull
  public static LayoutPlayBaseConterlBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the error path with id
    // set to the view that failed. For example, if pop_layout were absent, the five earlier
    // lookups succeed, id is left at R.id.pop_layout, and the later views are never searched.
    missingId: {
      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (loadingTxt == null) {
        break missingId;
      }

      id = R.id.notify_message;
      TextView notifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (notifyMessage == null) {
        break missingId;
      }

      id = R.id.pop_img;
      ImageView popImg = ViewBindings.findChildViewById(rootView, id);
      if (popImg == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      FrameLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.pop_progressbar;
      // The assignment holds only if the view carrying pop_progressbar is a CircleProgressBar or a
      // subclass of it; a view of another type raises ClassCastException here rather than taking
      // the missing-view path.
      CircleProgressBar popProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (popProgressbar == null) {
        break missingId;
      }

      id = R.id.resume;
      ImageView resume = ViewBindings.findChildViewById(rootView, id);
      if (resume == null) {
        break missingId;
      }

      id = R.id.speed_bar_tips;
      SeekBar speedBarTips = ViewBindings.findChildViewById(rootView, id);
      if (speedBarTips == null) {
        break missingId;
      }

      id = R.id.time_tip;
      TextView timeTip = ViewBindings.findChildViewById(rootView, id);
      if (timeTip == null) {
        break missingId;
      }

      id = R.id.video_bg;
      ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View subclass can serve as the root of this binding.
      return new LayoutPlayBaseConterlBinding(rootView, loading, loadingBar, loadingTxt,
          notifyMessage, popImg, popLayout, popProgressbar, resume, speedBarTips, timeTip, videoBg);
    }
    // The error path is reached only through a break. Resolving the name gives the package, type
    // and entry of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

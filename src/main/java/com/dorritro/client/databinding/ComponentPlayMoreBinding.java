/*
 * Wraps the inflated component_play_more layout, whose root is a LinearLayout, and holds its close
 * ImageView, PagerSlidingTabStrip and ViewPager2. The inflate overloads build the view tree and
 * hand its root to bind, and bind can also be called on a tree inflated elsewhere. bind either
 * returns an instance whose fields are all non-null or throws, naming the first view it could not
 * find.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorritro.client.R;
import com.dorritro.client.common.ui.PagerSlidingTabStrip;

public final class ComponentPlayMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PagerSlidingTabStrip slidingStrip;

  @NonNull
  public final ViewPager2 viewPager;

  private ComponentPlayMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull PagerSlidingTabStrip slidingStrip, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.slidingStrip = slidingStrip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPlayMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate would otherwise return the parent instead
    // of the layout's own root, which bind needs. parent still supplies the root's layout params.
    // When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.component_play_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPlayMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing ID in
    // order: iv_close, sliding_strip, then view_pager.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sliding_strip;
      PagerSlidingTabStrip slidingStrip = ViewBindings.findChildViewById(rootView, id);
      if (slidingStrip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ComponentPlayMoreBinding((LinearLayout) rootView, ivClose, slidingStrip,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

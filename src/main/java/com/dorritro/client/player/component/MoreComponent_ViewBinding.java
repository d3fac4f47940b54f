/*
 * Connects MoreComponent's tab strip, pager and close button to views found in a source view, and
 * sends close clicks to MoreComponent.onClick through a debouncing listener. unbind clears the
 * fields and the listener, and can run only once.
 */
package com.dorritro.client.player.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.player.R;
import com.dorritro.client.common.ui.PagerSlidingTabStrip;

public class MoreComponent_ViewBinding implements Unbinder {

  private MoreComponent target;
  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View closeView;

  @UiThread
  public MoreComponent_ViewBinding(final MoreComponent target, View source) {
    this.target = target;

    View view;
    target.slidingTabStrip = Utils.findRequiredViewAsType(source, R.id.sliding_strip, "field 'slidingTabStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // A missing view makes findRequiredView throw, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.iv_close, "field 'close'", ImageView.class);
    closeView = view;
    // The debouncing listener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreComponent target = this.target;
    // A second unbind throws because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabStrip = null;
    target.viewPager = null;
    target.close = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}

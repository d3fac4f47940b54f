/*
 * Binds SettingComponent's six widget fields from the inflated view. It also connects the quick
 * link, save rate and set rate rows to the component's onClick through DebouncingOnClickListener.
 * The three row views are kept in fields so that unbind can detach their listeners. unbind nulls
 * the widget fields, removes the listeners and clears the target, and a second call throws
 * IllegalStateException.
 */
package com.dorritro.client.player.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.player.R;

public class SettingComponent_ViewBinding implements Unbinder {
  private SettingComponent target;

  private View viewQuickLink;

  private View viewSaveRate;

  private View viewSetRate;

  /**
   * Annotated for the UI thread because it sets click listeners on views.
   */
  @UiThread
  public SettingComponent_ViewBinding(final SettingComponent target, View source) {
    this.target = target;

    target.mRgPlayMode = Utils.a(source, R.id.rg_play_mode, "field 'mRgPlayMode'", RadioGroup.class);
    target.mRateSeekBar = Utils.a(source, R.id.speed_bar, "field 'mRateSeekBar'", SeekBar.class);
    target.mRateSave = Utils.a(source, R.id.cb_save_rate, "field 'mRateSave'", CheckBox.class);
    target.mShowRatePanel = Utils.a(source, R.id.cb_rate_show, "field 'mShowRatePanel'", CheckBox.class);
    target.mIntervalRate = Utils.a(source, R.id.tv_interval_rate, "field 'mIntervalRate'", TextView.class);
    target.mRate = Utils.a(source, R.id.tv_rate, "field 'mRate'", TextView.class);
    View view;
    view = Utils.a(source, R.id.rl_quick_link, "method 'onClick'");
    viewQuickLink = view;
    // The debouncing listener drops a click that follows another too closely, so quick repeated
    // taps on a row do not all reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.a(source, R.id.rl_save_rate, "method 'onClick'");
    viewSaveRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.a(source, R.id.rl_set_rate, "method 'onClick'");
    viewSetRate = view;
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
    SettingComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what lets a repeated unbind be detected.
    this.target = null;

    target.mRgPlayMode = null;
    target.mRateSeekBar = null;
    target.mRateSave = null;
    target.mShowRatePanel = null;
    target.mIntervalRate = null;
    target.mRate = null;

    // Each listener captures the target, so removing it stops the row views from keeping the
    // component reachable after unbind.
    viewQuickLink.setOnClickListener(null);
    viewQuickLink = null;
    viewSaveRate.setOnClickListener(null);
    viewSaveRate = null;
    viewSetRate.setOnClickListener(null);
    viewSetRate = null;
  }
}

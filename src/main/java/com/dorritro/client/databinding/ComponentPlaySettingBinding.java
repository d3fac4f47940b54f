/*
 * Binds the component_play_setting layout, a ScrollView root, to twenty-five typed child
 * references. These are three Buttons, two CheckBoxes, the rgPlayMode RadioGroup and three
 * RadioButtons, four RelativeLayout sections, a SeekBar and eleven TextViews. inflate creates the
 * view tree and delegates to bind, and bind can also be given a tree inflated elsewhere. Either
 * path returns a binding whose every field is non-null, or it throws a NullPointerException naming
 * the first absent ID.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

public final class ComponentPlaySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ScrollView rather
   * than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btOther;

  @NonNull
  public final Button btSw;

  @NonNull
  public final Button btTimeColose;

  @NonNull
  public final CheckBox cbRateShow;

  @NonNull
  public final CheckBox cbSaveRate;

  @NonNull
  public final RelativeLayout controlInfoPanle;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView middleTime;

  /**
   * The three RadioButtons are held as fields separate from rgPlayMode. bind finds each one by its
   * own ID and does not check which parent it sits in.
   */
  @NonNull
  public final RadioButton rbLoopAll;

  @NonNull
  public final RadioButton rbLoopSingle;

  @NonNull
  public final RadioButton rbPlaySingle;

  @NonNull
  public final RadioGroup rgPlayMode;

  @NonNull
  public final RelativeLayout rlQuickLink;

  @NonNull
  public final RelativeLayout rlSaveRate;

  @NonNull
  public final RelativeLayout rlSetRate;

  @NonNull
  public final SeekBar speedBar;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFuntion;

  @NonNull
  public final TextView tvIntervalRate;

  @NonNull
  public final TextView tvPlayMode;

  @NonNull
  public final TextView tvPlayRate;

  @NonNull
  public final TextView tvQuicklinkTitle;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSaverateTitle;

  /**
   * Only stores references, with all lookups and null checks done beforehand in bind, its sole
   * caller, so no partially filled binding can be built.
   */
  private ComponentPlaySettingBinding(@NonNull ScrollView rootView, @NonNull Button btOther,
      @NonNull Button btSw, @NonNull Button btTimeColose, @NonNull CheckBox cbRateShow,
      @NonNull CheckBox cbSaveRate, @NonNull RelativeLayout controlInfoPanle,
      @NonNull TextView endTime, @NonNull TextView middleTime, @NonNull RadioButton rbLoopAll,
      @NonNull RadioButton rbLoopSingle, @NonNull RadioButton rbPlaySingle,
      @NonNull RadioGroup rgPlayMode, @NonNull RelativeLayout rlQuickLink,
      @NonNull RelativeLayout rlSaveRate, @NonNull RelativeLayout rlSetRate,
      @NonNull SeekBar speedBar, @NonNull TextView startTime, @NonNull TextView title,
      @NonNull TextView tvFuntion, @NonNull TextView tvIntervalRate, @NonNull TextView tvPlayMode,
      @NonNull TextView tvPlayRate, @NonNull TextView tvQuicklinkTitle, @NonNull TextView tvRate,
      @NonNull TextView tvSaverateTitle) {
    this.rootView = rootView;
    this.btOther = btOther;
    this.btSw = btSw;
    this.btTimeColose = btTimeColose;
    this.cbRateShow = cbRateShow;
    this.cbSaveRate = cbSaveRate;
    this.controlInfoPanle = controlInfoPanle;
    this.endTime = endTime;
    this.middleTime = middleTime;
    this.rbLoopAll = rbLoopAll;
    this.rbLoopSingle = rbLoopSingle;
    this.rbPlaySingle = rbPlaySingle;
    this.rgPlayMode = rgPlayMode;
    this.rlQuickLink = rlQuickLink;
    this.rlSaveRate = rlSaveRate;
    this.rlSetRate = rlSetRate;
    this.speedBar = speedBar;
    this.startTime = startTime;
    this.title = title;
    this.tvFuntion = tvFuntion;
    this.tvIntervalRate = tvIntervalRate;
    this.tvPlayMode = tvPlayMode;
    this.tvPlayRate = tvPlayRate;
    this.tvQuicklinkTitle = tvQuicklinkTitle;
    this.tvRate = tvRate;
    this.tvSaverateTitle = tvSaverateTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, not a new or copied view.
    return rootView;
  }

  @NonNull
  public static ComponentPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own ScrollView, which bind
    // must receive; parent is used only for layout params. If attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.component_play_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPlaySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the ID that was being
    // checked when a break left the block.
    int id;
    // Lookups run in alphabetical order of their IDs, and the first null breaks out at once. If
    // both cb_save_rate and title are absent, only cb_save_rate is reported, and the views found
    // before it are dropped with their local variables.
    missingId: {
      id = R.id.bt_other;
      Button btOther = ViewBindings.findChildViewById(rootView, id);
      if (btOther == null) {
        break missingId;
      }

      id = R.id.bt_sw;
      Button btSw = ViewBindings.findChildViewById(rootView, id);
      if (btSw == null) {
        break missingId;
      }

      id = R.id.bt_time_colose;
      Button btTimeColose = ViewBindings.findChildViewById(rootView, id);
      if (btTimeColose == null) {
        break missingId;
      }

      id = R.id.cb_rate_show;
      CheckBox cbRateShow = ViewBindings.findChildViewById(rootView, id);
      if (cbRateShow == null) {
        break missingId;
      }

      id = R.id.cb_save_rate;
      CheckBox cbSaveRate = ViewBindings.findChildViewById(rootView, id);
      if (cbSaveRate == null) {
        break missingId;
      }

      id = R.id.control_info_panle;
      // The lookup's implicit cast ties each field type to the view's class in the layout. If the
      // view under control_info_panle is not a RelativeLayout, a ClassCastException is thrown here
      // instead of the missing-view message.
      RelativeLayout controlInfoPanle = ViewBindings.findChildViewById(rootView, id);
      if (controlInfoPanle == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.middle_time;
      TextView middleTime = ViewBindings.findChildViewById(rootView, id);
      if (middleTime == null) {
        break missingId;
      }

      id = R.id.rb_loop_all;
      RadioButton rbLoopAll = ViewBindings.findChildViewById(rootView, id);
      if (rbLoopAll == null) {
        break missingId;
      }

      id = R.id.rb_loop_single;
      RadioButton rbLoopSingle = ViewBindings.findChildViewById(rootView, id);
      if (rbLoopSingle == null) {
        break missingId;
      }

      id = R.id.rb_play_single;
      RadioButton rbPlaySingle = ViewBindings.findChildViewById(rootView, id);
      if (rbPlaySingle == null) {
        break missingId;
      }

      id = R.id.rg_play_mode;
      RadioGroup rgPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (rgPlayMode == null) {
        break missingId;
      }

      id = R.id.rl_quick_link;
      RelativeLayout rlQuickLink = ViewBindings.findChildViewById(rootView, id);
      if (rlQuickLink == null) {
        break missingId;
      }

      id = R.id.rl_save_rate;
      RelativeLayout rlSaveRate = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveRate == null) {
        break missingId;
      }

      id = R.id.rl_set_rate;
      RelativeLayout rlSetRate = ViewBindings.findChildViewById(rootView, id);
      if (rlSetRate == null) {
        break missingId;
      }

      id = R.id.speed_bar;
      // Only the view reference is taken, so the SeekBar keeps whatever max, progress and listener
      // the layout gives it until a caller sets them.
      SeekBar speedBar = ViewBindings.findChildViewById(rootView, id);
      if (speedBar == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_funtion;
      TextView tvFuntion = ViewBindings.findChildViewById(rootView, id);
      if (tvFuntion == null) {
        break missingId;
      }

      id = R.id.tv_interval_rate;
      TextView tvIntervalRate = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalRate == null) {
        break missingId;
      }

      id = R.id.tv_play_mode;
      TextView tvPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayMode == null) {
        break missingId;
      }

      id = R.id.tv_play_rate;
      TextView tvPlayRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRate == null) {
        break missingId;
      }

      id = R.id.tv_quicklink_title;
      TextView tvQuicklinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuicklinkTitle == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_saverate_title;
      TextView tvSaverateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaverateTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ScrollView; any other class throws
      // ClassCastException even when all twenty-five children are present.
      return new ComponentPlaySettingBinding((ScrollView) rootView, btOther, btSw, btTimeColose,
          cbRateShow, cbSaveRate, controlInfoPanle, endTime, middleTime, rbLoopAll, rbLoopSingle,
          rbPlaySingle, rgPlayMode, rlQuickLink, rlSaveRate, rlSetRate, speedBar, startTime, title,
          tvFuntion, tvIntervalRate, tvPlayMode, tvPlayRate, tvQuicklinkTitle, tvRate,
          tvSaverateTitle);
    }
    // getResourceName yields package:type/entry. A missing bt_sw gives "Missing required view with
    // ID: com.dorritro.client:id/bt_sw".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, so a layout edit that drops or renames
    // an ID fails at bind time, before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

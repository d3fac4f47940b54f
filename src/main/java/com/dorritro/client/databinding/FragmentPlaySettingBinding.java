/*
 * Binds the fragment_play_setting layout, a ScrollView root holding buttons, time labels, a speed
 * SeekBar, four RelativeLayout sections and several text views. inflate builds the view tree and
 * passes the root to bind, which looks up all twenty-one children by id in a fixed order and
 * constructs the binding only when every one is present. The first absent id ends the search and
 * is reported in a NullPointerException, so callers never receive a partly filled binding.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

/**
 * A view binding class for the layout <code>res/layout/fragment_play_setting.xml</code>.
 */
public final class FragmentPlaySettingBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot can return it without a cast; the root is not itself one of the
   * public fields.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and assigned once in the constructor; the binding keeps references
   * only and does not change the views.
   */
  @NonNull
  public final Button btColose;

  @NonNull
  public final Button btColose1;

  @NonNull
  public final Button btColose2;

  @NonNull
  public final Button btColose3;

  @NonNull
  public final Button btOther;

  @NonNull
  public final Button btSw;

  @NonNull
  public final Button btTimeColose;

  @NonNull
  public final RelativeLayout controlInfoPanle;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView middleTime;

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
  public final TextView tvPlayMode;

  @NonNull
  public final TextView tvPlayRate;

  @NonNull
  public final TextView tvQuicklinkTitle;

  @NonNull
  public final TextView tvSaverateTitle;

  /**
   * Parameter order matches the order in which bind finds the views, which is alphabetical by
   * field name; a new view needs a field, a parameter here and a lookup in bind.
   */
  private FragmentPlaySettingBinding(@NonNull ScrollView rootView, @NonNull Button btColose,
      @NonNull Button btColose1, @NonNull Button btColose2, @NonNull Button btColose3,
      @NonNull Button btOther, @NonNull Button btSw, @NonNull Button btTimeColose,
      @NonNull RelativeLayout controlInfoPanle, @NonNull TextView endTime,
      @NonNull TextView middleTime, @NonNull RelativeLayout rlQuickLink,
      @NonNull RelativeLayout rlSaveRate, @NonNull RelativeLayout rlSetRate,
      @NonNull SeekBar speedBar, @NonNull TextView startTime, @NonNull TextView title,
      @NonNull TextView tvFuntion, @NonNull TextView tvPlayMode, @NonNull TextView tvPlayRate,
      @NonNull TextView tvQuicklinkTitle, @NonNull TextView tvSaverateTitle) {
    // Stores references only; no view state is read or changed during construction.
    this.rootView = rootView;
    this.btColose = btColose;
    this.btColose1 = btColose1;
    this.btColose2 = btColose2;
    this.btColose3 = btColose3;
    this.btOther = btOther;
    this.btSw = btSw;
    this.btTimeColose = btTimeColose;
    this.controlInfoPanle = controlInfoPanle;
    this.endTime = endTime;
    this.middleTime = middleTime;
    this.rlQuickLink = rlQuickLink;
    this.rlSaveRate = rlSaveRate;
    this.rlSetRate = rlSetRate;
    this.speedBar = speedBar;
    this.startTime = startTime;
    this.title = title;
    this.tvFuntion = tvFuntion;
    this.tvPlayMode = tvPlayMode;
    this.tvPlayRate = tvPlayRate;
    this.tvQuicklinkTitle = tvQuicklinkTitle;
    this.tvSaverateTitle = tvSaverateTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView the binding was built from, typed narrower than the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static FragmentPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and keeps no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the root is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching so that, on a break, id names the view just looked for;
    // for example, if bt_sw is missing, bt_colose through bt_other have been found, id is
    // R.id.bt_sw, and the lookups after it are skipped.
    missingId: {
      id = R.id.bt_colose;
      Button btColose = ViewBindings.findChildViewById(rootView, id);
      if (btColose == null) {
        break missingId;
      }

      id = R.id.bt_colose1;
      Button btColose1 = ViewBindings.findChildViewById(rootView, id);
      if (btColose1 == null) {
        break missingId;
      }

      id = R.id.bt_colose2;
      Button btColose2 = ViewBindings.findChildViewById(rootView, id);
      if (btColose2 == null) {
        break missingId;
      }

      id = R.id.bt_colose3;
      Button btColose3 = ViewBindings.findChildViewById(rootView, id);
      if (btColose3 == null) {
        break missingId;
      }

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

      id = R.id.control_info_panle;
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
      // The SeekBar is required like the rest; a layout lacking speed_bar makes bind throw even
      // when every other view is present.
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

      id = R.id.tv_saverate_title;
      TextView tvSaverateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaverateTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; casting to ScrollView fails with
      // ClassCastException if the root is another type.
      return new FragmentPlaySettingBinding((ScrollView) rootView, btColose, btColose1, btColose2,
          btColose3, btOther, btSw, btTimeColose, controlInfoPanle, endTime, middleTime,
          rlQuickLink, rlSaveRate, rlSetRate, speedBar, startTime, title, tvFuntion, tvPlayMode,
          tvPlayRate, tvQuicklinkTitle, tvSaverateTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows, for
    // instance, the entry bt_sw rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the floating display window layout to typed final fields, so callers can
 * reach each control without repeated lookups. A binding comes either from inflate, which builds
 * the layout, or from bind, which takes a root that is already inflated. Both paths end in bind,
 * which finds each required child by id and passes them all to the private constructor. bind
 * checks the ids in a fixed order and throws NullPointerException naming the first one it cannot
 * find, so a returned binding never holds a null view. floatVideoFrame is the root view itself,
 * not a child.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;
import com.dorritro.client.ui.player.widget.VideoPlayerView;

/**
 * This class holds a reference to the views declared in a view.
 * Instances of this class may be used to access the views in code.
 */
public final class LayoutFloatDisplayWindowsBinding implements ViewBinding {
	/**
	 * Root of the inflated layout, returned by getRoot. bind casts the given view to
	 * RelativeLayout, so a root of any other type fails with ClassCastException and no binding is
	 * created.
	 */
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final ImageView floatClose;

	@NonNull
	public final LinearLayout floatControlInfoPanle;

	@NonNull
	public final RelativeLayout floatInfoPanle;

	@NonNull
	public final ImageButton floatLast;

	@NonNull
	public final RelativeLayout floatLoading;

	@NonNull
	public final ProgressBar floatLoadingBar;

	@NonNull
	public final TextView floatLoadingTxt;

	@NonNull
	public final ImageButton floatNext;

	@NonNull
	public final TextView floatNotifyMessage;

	@NonNull
	public final ImageView floatPlayPause;

	@NonNull
	public final SeekBar floatSpeedBar;

	@NonNull
	public final ImageView floatSwitch;

	@NonNull
	public final TextView floatTime;

	/**
	 * Same object as rootView. bind fills it by casting the root rather than by a child lookup, so
	 * this field has no id check of its own.
	 */
	@NonNull
	public final RelativeLayout floatVideoFrame;

	@NonNull
	public final SeekBar speedBarTips;

	@NonNull
	public final TextView timeTip;

	@NonNull
	public final VideoPlayerView vdPlayer;

	@NonNull
	public final ImageView videoBg;

	/**
	 * Private, so every instance comes through bind, which has already checked each argument for
	 * null.
	 */
	private LayoutFloatDisplayWindowsBinding(@NonNull RelativeLayout rootView,
			@NonNull ImageView floatClose, @NonNull LinearLayout floatControlInfoPanle,
			@NonNull RelativeLayout floatInfoPanle, @NonNull ImageButton floatLast,
			@NonNull RelativeLayout floatLoading, @NonNull ProgressBar floatLoadingBar,
			@NonNull TextView floatLoadingTxt, @NonNull ImageButton floatNext,
			@NonNull TextView floatNotifyMessage, @NonNull ImageView floatPlayPause,
			@NonNull SeekBar floatSpeedBar, @NonNull ImageView floatSwitch,
			@NonNull TextView floatTime, @NonNull RelativeLayout floatVideoFrame,
			@NonNull SeekBar speedBarTips, @NonNull TextView timeTip,
			@NonNull VideoPlayerView vdPlayer, @NonNull ImageView videoBg) {
		this.rootView = rootView;
		this.floatClose = floatClose;
		this.floatControlInfoPanle = floatControlInfoPanle;
		this.floatInfoPanle = floatInfoPanle;
		this.floatLast = floatLast;
		this.floatLoading = floatLoading;
		this.floatLoadingBar = floatLoadingBar;
		this.floatLoadingTxt = floatLoadingTxt;
		this.floatNext = floatNext;
		this.floatNotifyMessage = floatNotifyMessage;
		this.floatPlayPause = floatPlayPause;
		this.floatSpeedBar = floatSpeedBar;
		this.floatSwitch = floatSwitch;
		this.floatTime = floatTime;
		this.floatVideoFrame = floatVideoFrame;
		this.speedBarTips = speedBarTips;
		this.timeTip = timeTip;
		this.vdPlayer = vdPlayer;
		this.videoBg = videoBg;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent and without attaching, so the root gets no LayoutParams from a
	 * container. The caller must add getRoot() to a container itself.
	 */
	@NonNull
	public static LayoutFloatDisplayWindowsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutFloatDisplayWindowsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here. The parent, when given, only supplies LayoutParams,
		// and addView below does the attaching. This way the inflated root, not the parent, is
		// what reaches bind.
		View root = inflater.inflate(R.layout.layout_float_display_windows, parent, false);
		// When attachToParent is true, parent must be non-null. The one-argument inflate always
		// passes false.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutFloatDisplayWindowsBinding bind(@NonNull View rootView) {
		// Holds the id of the lookup in progress. Each step writes it before searching, so after a
		// break it names the view that was not found.
		int id;
		// Any lookup that returns null breaks out of this labeled block to the error path below.
		// Reaching the return means all required children were found. For example, if float_close
		// exists but float_control_info_panle does not, id holds float_control_info_panle when the
		// break runs, and the later ids are never checked.
		missingId: {
			id = R.id.float_close;
			// ViewBindings.findChildViewById searches the root's descendants, not the root itself,
			// and returns null when the id is absent.
			ImageView floatClose = ViewBindings.findChildViewById(rootView, id);
			if (floatClose == null) {
				break missingId;
			}

			id = R.id.float_control_info_panle;
			LinearLayout floatControlInfoPanle = ViewBindings.findChildViewById(rootView, id);
			if (floatControlInfoPanle == null) {
				break missingId;
			}

			id = R.id.float_info_panle;
			RelativeLayout floatInfoPanle = ViewBindings.findChildViewById(rootView, id);
			if (floatInfoPanle == null) {
				break missingId;
			}

			id = R.id.float_last;
			ImageButton floatLast = ViewBindings.findChildViewById(rootView, id);
			if (floatLast == null) {
				break missingId;
			}

			id = R.id.float_loading;
			RelativeLayout floatLoading = ViewBindings.findChildViewById(rootView, id);
			if (floatLoading == null) {
				break missingId;
			}

			id = R.id.float_loading_bar;
			ProgressBar floatLoadingBar = ViewBindings.findChildViewById(rootView, id);
			if (floatLoadingBar == null) {
				break missingId;
			}

			id = R.id.float_loading_txt;
			TextView floatLoadingTxt = ViewBindings.findChildViewById(rootView, id);
			if (floatLoadingTxt == null) {
				break missingId;
			}

			id = R.id.float_next;
			ImageButton floatNext = ViewBindings.findChildViewById(rootView, id);
			if (floatNext == null) {
				break missingId;
			}

			id = R.id.float_notify_message;
			TextView floatNotifyMessage = ViewBindings.findChildViewById(rootView, id);
			if (floatNotifyMessage == null) {
				break missingId;
			}

			id = R.id.float_play_pause;
			ImageView floatPlayPause = ViewBindings.findChildViewById(rootView, id);
			if (floatPlayPause == null) {
				break missingId;
			}

			id = R.id.float_speed_bar;
			SeekBar floatSpeedBar = ViewBindings.findChildViewById(rootView, id);
			if (floatSpeedBar == null) {
				break missingId;
			}

			id = R.id.float_switch;
			ImageView floatSwitch = ViewBindings.findChildViewById(rootView, id);
			if (floatSwitch == null) {
				break missingId;
			}

			id = R.id.float_time;
			TextView floatTime = ViewBindings.findChildViewById(rootView, id);
			if (floatTime == null) {
				break missingId;
			}

			// No lookup here, because the video frame is the root view. This cast fails with
			// ClassCastException if the layout root is not a RelativeLayout.
			RelativeLayout floatVideoFrame = (RelativeLayout) rootView;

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

			id = R.id.vd_player;
			VideoPlayerView vdPlayer = ViewBindings.findChildViewById(rootView, id);
			if (vdPlayer == null) {
				break missingId;
			}

			id = R.id.video_bg;
			ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
			if (videoBg == null) {
				break missingId;
			}

			// Reached only after all seventeen child lookups returned non-null views.
			return new LayoutFloatDisplayWindowsBinding((RelativeLayout) rootView, floatClose,
					floatControlInfoPanle, floatInfoPanle, floatLast, floatLoading, floatLoadingBar,
					floatLoadingTxt, floatNext, floatNotifyMessage, floatPlayPause, floatSpeedBar,
					floatSwitch, floatTime, floatVideoFrame, speedBarTips, timeTip, vdPlayer,
					videoBg);
		}
		// getResourceName turns the numeric id into its full resource name for the message. It
		// throws Resources.NotFoundException if the id has no resource entry.
		String missingId = rootView.getResources().getResourceName(id);
		// A NullPointerException here means the layout lacks a required child, not that an
		// argument was null.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

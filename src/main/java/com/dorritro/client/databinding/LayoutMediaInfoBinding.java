/*
 * Binds the media info layout: a RelativeLayout root containing back and more images, a snapshot
 * button, and title and video-info text views. inflate produces the tree and calls bind. bind
 * looks up five children by id in order, takes mediaInfoParent from the root itself, and passes
 * all six to the private constructor. The first id not found raises a NullPointerException that
 * names it.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

/**
 * This class holds a reference to the views declared in a view.
 * Instances of this class may be used to access the views in code.
 */
public final class LayoutMediaInfoBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final ImageView ivMore;

	@NonNull
	public final ImageButton ivSnapshot;

	/**
	 * Same object as rootView. bind assigns it by casting the root, so it has no id lookup.
	 */
	@NonNull
	public final RelativeLayout mediaInfoParent;

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final TextView tvVideoInfo;

	private LayoutMediaInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
			@NonNull ImageView ivMore, @NonNull ImageButton ivSnapshot,
			@NonNull RelativeLayout mediaInfoParent, @NonNull TextView tvTitle,
			@NonNull TextView tvVideoInfo) {
		this.rootView = rootView;
		this.ivBack = ivBack;
		this.ivMore = ivMore;
		this.ivSnapshot = ivSnapshot;
		this.mediaInfoParent = mediaInfoParent;
		this.tvTitle = tvTitle;
		this.tvVideoInfo = tvVideoInfo;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutMediaInfoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutMediaInfoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.layout_media_info, parent, false);
		// Requires a non-null parent when attachToParent is true. The parent given to the inflater
		// only supplies LayoutParams.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutMediaInfoBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Lookup order fixes which id is reported when several are missing. For example, with
			// iv_back and tv_title both absent, only iv_back is named.
			id = R.id.iv_back;
			ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
			if (ivBack == null) {
				break missingId;
			}

			id = R.id.iv_more;
			ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
			if (ivMore == null) {
				break missingId;
			}

			id = R.id.iv_snapshot;
			ImageButton ivSnapshot = ViewBindings.findChildViewById(rootView, id);
			if (ivSnapshot == null) {
				break missingId;
			}

			// Sits between lookups but sets no id. A root that is not a RelativeLayout throws
			// ClassCastException here, before tv_title is checked.
			RelativeLayout mediaInfoParent = (RelativeLayout) rootView;

			id = R.id.tv_title;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			id = R.id.tv_video_info;
			TextView tvVideoInfo = ViewBindings.findChildViewById(rootView, id);
			if (tvVideoInfo == null) {
				break missingId;
			}

			// All five lookups must succeed to reach here. The root is cast again for the rootView
			// field.
			return new LayoutMediaInfoBinding((RelativeLayout) rootView, ivBack, ivMore, ivSnapshot,
					mediaInfoParent, tvTitle, tvVideoInfo);
		}
		// getResourceName throws Resources.NotFoundException if the id has no resource entry.
		// Otherwise the message names the missing view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

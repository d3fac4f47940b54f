/*
 * Binds the loading-more layout: a LinearLayout root containing a ProgressBar and a TextView that
 * are found by id. inflate builds the tree and calls bind. bind casts the root, looks up the two
 * children in order, and throws NullPointerException naming the first missing id.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
public final class LayoutLoadingMoreBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	/**
	 * Same object as the root. bind fills it by casting rootView, so loadingMore and getRoot()
	 * return the same view.
	 */
	@NonNull
	public final LinearLayout loadingMore;

	@NonNull
	public final ProgressBar loadingProgress;

	@NonNull
	public final TextView loadingText;

	private LayoutLoadingMoreBinding(@NonNull LinearLayout rootView,
			@NonNull LinearLayout loadingMore, @NonNull ProgressBar loadingProgress,
			@NonNull TextView loadingText) {
		this.rootView = rootView;
		this.loadingMore = loadingMore;
		this.loadingProgress = loadingProgress;
		this.loadingText = loadingText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutLoadingMoreBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.layout_loading_more, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutLoadingMoreBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// No id is set before this cast, and none is needed: no break can run until id is
			// assigned below. A root that is not a LinearLayout throws ClassCastException here.
			LinearLayout loadingMore = (LinearLayout) rootView;

			// Searched among the root's descendants. If it is absent, id stays loading_progress
			// and the error path names it.
			id = R.id.loading_progress;
			ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
			if (loadingProgress == null) {
				break missingId;
			}

			id = R.id.loading_text;
			TextView loadingText = ViewBindings.findChildViewById(rootView, id);
			if (loadingText == null) {
				break missingId;
			}

			// Reached only when both lookups returned non-null views.
			return new LayoutLoadingMoreBinding((LinearLayout) rootView, loadingMore,
					loadingProgress, loadingText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// The message carries the resource name of whichever id failed.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

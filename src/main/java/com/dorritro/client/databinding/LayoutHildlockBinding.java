/*
 * Binds the child-lock layout: inflate or bind yields a binding that holds the RelativeLayout root
 * and its childLockScreen button. bind looks up that one child by id and throws
 * NullPointerException naming the id if it is absent, so the field is never null.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.client.R;

/**
 * This class holds a reference to the views declared in a view.
 * Instances of this class may be used to access the views in code.
 */
public final class LayoutHildlockBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final ImageButton childLockScreen;

	private LayoutHildlockBinding(@NonNull RelativeLayout rootView,
			@NonNull ImageButton childLockScreen) {
		this.rootView = rootView;
		this.childLockScreen = childLockScreen;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutHildlockBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutHildlockBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies LayoutParams here. Attaching, when requested, is done by
		// addView, so the inflated root and not the parent reaches bind.
		View root = inflater.inflate(R.layout.layout_hildlock, parent, false);
		// Requires a non-null parent whenever attachToParent is true.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutHildlockBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.child_lock_screen;
			ImageButton childLockScreen = ViewBindings.findChildViewById(rootView, id);
			if (childLockScreen == null) {
				break missingId;
			}

			// Throws ClassCastException if the layout root is not a RelativeLayout.
			return new LayoutHildlockBinding((RelativeLayout) rootView, childLockScreen);
		}
		// Resolves the numeric id to its resource name so the message names the missing button.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Binds a layout with no child views in its binding: the binding only wraps the CoordinatorLayout
 * root, which getRoot returns. inflate builds the view and passes its root to bind, which performs
 * no id lookups.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorritro.client.R;

/**
 * This class holds a reference to the views declared in a view.
 * Instances of this class may be used to access the views in code.
 */
public final class LayoutLastPlayVideoBinding implements ViewBinding {
	@NonNull
	private final CoordinatorLayout rootView;

	private LayoutLastPlayVideoBinding(@NonNull CoordinatorLayout rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutLastPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutLastPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.layout_last_play_video, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutLastPlayVideoBinding bind(@NonNull View rootView) {
		// With no child lookups that could fail, the only check is that a root was given. A null
		// root throws NullPointerException with the message rootView.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// Fails with ClassCastException if the root is not a CoordinatorLayout.
		return new LayoutLastPlayVideoBinding((CoordinatorLayout) rootView);
	}
}

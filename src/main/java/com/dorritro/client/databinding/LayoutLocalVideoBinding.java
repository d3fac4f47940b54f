/*
 * Binds the local-video screen layout. The CoordinatorLayout root holds an ad container, a
 * ViewStub for an edit layout, a floating action button, a SimpleStateLayout, a toolbar and a text
 * view. inflate creates the tree and calls bind, which looks up these six children by id in a
 * fixed order and passes them to the private constructor. A missing child stops the lookups and
 * throws NullPointerException naming its id, so every field in a returned binding is set.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorritro.client.R;
import com.dorritro.client.common.ui.SimpleStateLayout;

/**
 * This class holds a reference to the views declared in a view.
 * Instances of this class may be used to access the views in code.
 */
public final class LayoutLocalVideoBinding implements ViewBinding {
	@NonNull
	private final CoordinatorLayout rootView;

	@NonNull
	public final LinearLayout adviewLayout;

	/**
	 * Holds the stub itself. Views the stub inflates later get no field in this binding.
	 */
	@NonNull
	public final ViewStub editLayout;

	@NonNull
	public final FloatingActionButton fabGotoPlay;

	/**
	 * A SimpleStateLayout, matched by id like the platform widgets.
	 */
	@NonNull
	public final SimpleStateLayout stateLayout;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final TextView topGroupText;

	private LayoutLocalVideoBinding(@NonNull CoordinatorLayout rootView,
			@NonNull LinearLayout adviewLayout, @NonNull ViewStub editLayout,
			@NonNull FloatingActionButton fabGotoPlay, @NonNull SimpleStateLayout stateLayout,
			@NonNull Toolbar toolbar, @NonNull TextView topGroupText) {
		this.rootView = rootView;
		this.adviewLayout = adviewLayout;
		this.editLayout = editLayout;
		this.fabGotoPlay = fabGotoPlay;
		this.stateLayout = stateLayout;
		this.toolbar = toolbar;
		this.topGroupText = topGroupText;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.layout_local_video, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutLocalVideoBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.adview_layout;
			LinearLayout adviewLayout = ViewBindings.findChildViewById(rootView, id);
			if (adviewLayout == null) {
				break missingId;
			}

			id = R.id.edit_layout;
			// A ViewStub removes itself from its parent when inflated. bind must therefore run on
			// a tree whose stub is still in place, or this lookup can fail.
			ViewStub editLayout = ViewBindings.findChildViewById(rootView, id);
			if (editLayout == null) {
				break missingId;
			}

			id = R.id.fab_goto_play;
			FloatingActionButton fabGotoPlay = ViewBindings.findChildViewById(rootView, id);
			if (fabGotoPlay == null) {
				break missingId;
			}

			id = R.id.state_layout;
			SimpleStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
			if (stateLayout == null) {
				break missingId;
			}

			id = R.id.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// Checked last, so a missing topGroup_text is reported only when the five earlier
			// views all exist.
			id = R.id.topGroup_text;
			TextView topGroupText = ViewBindings.findChildViewById(rootView, id);
			if (topGroupText == null) {
				break missingId;
			}

			// Reached only when all six lookups succeed. Casting a root that is not a
			// CoordinatorLayout throws ClassCastException.
			return new LayoutLocalVideoBinding((CoordinatorLayout) rootView, adviewLayout,
					editLayout, fabGotoPlay, stateLayout, toolbar, topGroupText);
		}
		// The message shows the resource name of the id held when the break ran.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

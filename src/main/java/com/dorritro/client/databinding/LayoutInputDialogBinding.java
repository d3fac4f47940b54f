/*
 * Binds the input dialog layout: a LinearLayout root holding a title text, a description text, an
 * EditText for input, and cancel and OK views typed as TextView. inflate builds the view tree and
 * passes its root to bind. bind finds the five children by id in a fixed order and hands them to
 * the private constructor. The first id not found ends the lookup with a NullPointerException
 * naming it, so a returned binding has all five fields set.
 */
package com.dorritro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
public final class LayoutInputDialogBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView btnCancel;

	@NonNull
	public final TextView btnOk;

	@NonNull
	public final EditText etInputText;

	@NonNull
	public final TextView tvDescription;

	@NonNull
	public final TextView tvTitle;

	private LayoutInputDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
			@NonNull TextView btnOk, @NonNull EditText etInputText,
			@NonNull TextView tvDescription, @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.btnCancel = btnCancel;
		this.btnOk = btnOk;
		this.etInputText = etInputText;
		this.tvDescription = tvDescription;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutInputDialogBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.layout_input_dialog, parent, false);
		// Requires a non-null parent when attachToParent is true. The one-argument inflate passes
		// null and false.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutInputDialogBinding bind(@NonNull View rootView) {
		int id;
		// Each failed lookup breaks out of this block with id still holding the id just searched.
		// For example, a missing et_input_text is the one reported, even though btn_cancel and
		// btn_ok were found first.
		missingId: {
			id = R.id.btn_cancel;
			TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
			if (btnCancel == null) {
				break missingId;
			}

			id = R.id.btn_ok;
			TextView btnOk = ViewBindings.findChildViewById(rootView, id);
			if (btnOk == null) {
				break missingId;
			}

			id = R.id.et_input_text;
			EditText etInputText = ViewBindings.findChildViewById(rootView, id);
			if (etInputText == null) {
				break missingId;
			}

			id = R.id.tv_description;
			TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
			if (tvDescription == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			// rootView is cast rather than looked up. A root that is not a LinearLayout throws
			// ClassCastException here.
			return new LayoutInputDialogBinding((LinearLayout) rootView, btnCancel, btnOk,
					etInputText, tvDescription, tvTitle);
		}
		// Resolves the numeric id to its resource name, so the message names the missing view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Connects FeedbackActivity's annotated fields to views found under a source view and routes
 * clicks on the submit view to the activity's onClick. The constructor does all the lookups and
 * casts. unbind clears the fields and the listener and may run only once per binding.
 */
package com.dorritro.client.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.player.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View txtCommitView;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no txt_commit view; the description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.txt_commit, "field 'mSubmitButton' and method 'onClick'");
        target.mSubmitButton = Utils.castView(view, R.id.txt_commit, "field 'mSubmitButton'", TextView.class);
        // The view is kept so unbind can remove its click listener later.
        txtCommitView = view;
        // The debouncing listener drops a click that arrives right after another, which keeps a
        // rapid double tap from reaching onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mSuggestEdt = Utils.findRequiredViewAsType(source, R.id.edt_suggest, "field 'mSuggestEdt'", EditText.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubmitButton = null;
        target.mSuggestEdt = null;
        target.mToolbar = null;

        // Removing the listener keeps the view from holding the anonymous listener, which refers
        // to the activity.
        txtCommitView.setOnClickListener(null);
        txtCommitView = null;
    }
}

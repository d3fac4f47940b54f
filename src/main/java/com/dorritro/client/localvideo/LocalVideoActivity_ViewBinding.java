/*
 * Generated view binding for LocalVideoActivity: the constructor fills the activity's toolbar,
 * drawer, navigation view and floating button fields from the given root view, and unbind() nulls
 * them again. The binding holds its target until unbind() is called, and it can be unbound only
 * once.
 */
package com.dorritro.client.localvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.player.R;

public class LocalVideoActivity_ViewBinding implements Unbinder {
    private LocalVideoActivity target;

    @UiThread
    public LocalVideoActivity_ViewBinding(LocalVideoActivity target, View source) {
        this.target = target;

        // The quoted text names the activity field being filled. Each lookup is keyed by a layout
        // id, so the layout must define all four ids.
        target.mToolbar = Utils.a(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mDrawerLayout = Utils.a(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mNavigationView = Utils.a(source, R.id.navigation, "field 'mNavigationView'", NavigationView.class);
        target.mFabBtn = Utils.a(source, R.id.fab_goto_play, "field 'mFabBtn'", FloatingActionButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is cleared before the fields are nulled. A second unbind() then finds null
        // and throws instead of silently doing nothing.
        LocalVideoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mDrawerLayout = null;
        target.mNavigationView = null;
        target.mFabBtn = null;
    }
}

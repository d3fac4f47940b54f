/*
 * Specialises StateLayout with default empty, loading and error layouts and named methods for
 * switching between states. Each show method passes a fixed state code to setViewState: 2 for
 * empty, 3 for loading, 1 for error, and 0 from hideState; the overloads taking a layout first
 * register that layout under the same code. The image-and-message overloads switch state first and
 * then fill the iv_image and tv_msg views inside that state's view.
 */
package com.dorritro.client.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.dorritro.client.R;
import com.dorritro.common.mLog.MLog;

public class SimpleStateLayout extends StateLayout {

    public SimpleStateLayout(Context context) {
        super(context);
        init();
    }

    public SimpleStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleStateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    // -1 means no layout was given for the state
    private void init() {
        // Runs from every constructor after super, so any layout the superclass already set is
        // kept and only unset states get a default.
        if (mEmptyViewResId == -1) {
            mEmptyViewResId = R.layout.layout_simple_state_empty;
        }
        if (mLoadingViewResId == -1) {
            mLoadingViewResId = R.layout.layout_simple_state_loading;
        }
        if (mErrorViewResId == -1) {
            mErrorViewResId = R.layout.layout_simple_state_error;
        }
    }

    public void showEmpty() {
        setViewState(2);
    }

    public void showEmpty(@DrawableRes int imageResId, CharSequence msg) {
        showEmpty();
        // If mEmptyView is null at this point, updateView only logs and changes nothing.
        updateView(mEmptyView, imageResId, msg);
    }

    public void showEmpty(@LayoutRes int layoutId) {
        setViewForState(layoutId, 2);
        showEmpty();
    }

    public void showLoading() {
        setViewState(3);
    }

    public void showLoading(@LayoutRes int layoutId) {
        setViewForState(layoutId, 3);
        showLoading();
    }

    public void showError() {
        setViewState(1);
    }

    public void showError(@LayoutRes int layoutId) {
        setViewForState(layoutId, 1);
        showError();
    }

    public void showError(@DrawableRes int imageResId, CharSequence msg) {
        showError();
        updateView(mErrorView, imageResId, msg);
    }

    private void updateView(View parentView, int imageResId, CharSequence msg) {
        if (parentView == null) {
            MLog.error(this, "view is null");
            return;
        }

        ImageView imageView = parentView.findViewById(R.id.iv_image);
        // A missing iv_image or tv_msg is logged and skipped on its own, so a state layout may
        // provide just one of them.
        if (imageView != null) {
            imageView.setImageResource(imageResId);

        } else {
            MLog.error(this, "id iv_image not found");
        }

        TextView textView = parentView.findViewById(R.id.tv_msg);
        if (textView != null) {
            textView.setText(msg);

        } else {
            MLog.error(this, "id tv_msg not found");
        }
    }

    public void hideState() {
        setViewState(0);
    }
}

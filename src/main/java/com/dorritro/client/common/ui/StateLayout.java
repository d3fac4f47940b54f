package com.dorritro.client.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

/**
 * FrameLayout that shows one of three state views (error, empty, loading) or none. State codes: 0
 * hidden, 1 error, 2 empty, 3 loading. A state view is inflated from its layout the first time it
 * is shown. Children given in the layout are the content: they show only while the state is 0.
 */
public class StateLayout extends FrameLayout {

    // -1 means no layout was given for the state
    protected int mEmptyViewResId = -1;
    protected int mLoadingViewResId = -1;
    protected int mErrorViewResId = -1;

    protected View mEmptyView;
    protected View mLoadingView;
    protected View mErrorView;

    private int mViewState = 0;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getViewState() {
        return mViewState;
    }

    /**
     * Shows the view of the given state and hides the others. A state without a layout shows
     * nothing.
     */
    public void setViewState(int state) {
        mViewState = state;
        if (state == 1 && mErrorView == null) {
            mErrorView = inflateStateView(mErrorViewResId);
        } else if (state == 2 && mEmptyView == null) {
            mEmptyView = inflateStateView(mEmptyViewResId);
        } else if (state == 3 && mLoadingView == null) {
            mLoadingView = inflateStateView(mLoadingViewResId);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mErrorView) {
                child.setVisibility(state == 1 ? VISIBLE : GONE);
            } else if (child == mEmptyView) {
                child.setVisibility(state == 2 ? VISIBLE : GONE);
            } else if (child == mLoadingView) {
                child.setVisibility(state == 3 ? VISIBLE : GONE);
            } else {
                child.setVisibility(state == 0 ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Replaces the layout of a state. The old view of that state is removed, and the new one is
     * inflated when the state is next shown.
     */
    public void setViewForState(@LayoutRes int layoutId, int state) {
        switch (state) {
            case 1:
                removeStateView(mErrorView);
                mErrorView = null;
                mErrorViewResId = layoutId;
                break;
            case 2:
                removeStateView(mEmptyView);
                mEmptyView = null;
                mEmptyViewResId = layoutId;
                break;
            case 3:
                removeStateView(mLoadingView);
                mLoadingView = null;
                mLoadingViewResId = layoutId;
                break;
            default:
                break;
        }
    }

    private View inflateStateView(int layoutId) {
        if (layoutId == -1) {
            return null;
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        return view;
    }

    private void removeStateView(View view) {
        if (view != null) {
            removeView(view);
        }
    }
}

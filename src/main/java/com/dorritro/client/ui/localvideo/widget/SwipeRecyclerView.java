package com.dorritro.client.ui.localvideo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for rows whose root is a SwipeItemLayout. A touch that starts outside the menu of
 * an open row closes that menu and does nothing else. While a row is being swiped sideways, the
 * list does not take the gesture for scrolling.
 */
public class SwipeRecyclerView extends RecyclerView {

    private SwipeItemLayout mTouchedItem;
    private boolean mClosingMenu;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mClosingMenu = false;
            View under = findChildViewUnder(e.getX(), e.getY());
            mTouchedItem = under instanceof SwipeItemLayout ? (SwipeItemLayout) under : null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof SwipeItemLayout && ((SwipeItemLayout) child).menuIsOpen()) {
                    SwipeItemLayout openItem = (SwipeItemLayout) child;
                    if (openItem != mTouchedItem || !isInMenu(openItem, e)) {
                        openItem.closeMenu();
                        mClosingMenu = true;
                    }
                }
            }
            if (mClosingMenu) {
                return true;
            }
        }
        if (mTouchedItem != null && mTouchedItem.getState() == ViewDragHelper.STATE_DRAGGING) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mClosingMenu) {
            // The rest of the gesture that closed a menu is swallowed.
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mClosingMenu = false;
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    private boolean isInMenu(SwipeItemLayout item, MotionEvent e) {
        Rect menuRect = item.getMenuRect();
        return menuRect.contains((int) e.getX() - item.getLeft(), (int) e.getY() - item.getTop());
    }
}

/*
 * Turns touches on a RecyclerView into item click and long-press callbacks by passing each
 * intercepted event to a GestureDetector whose listener is this object. onInterceptTouchEvent
 * records the RecyclerView and the child under the finger, and onSingleTapUp and onLongPress map
 * that child to an adapter position. It always returns false, so events are never taken from the
 * list or its children.
 */
package com.dorritro.common.ui.widget.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @className: OnRecyclerItemClickListener
 * @classDescription: recyclerView的item点击监听
 */
public abstract class OnRecyclerItemClickListener extends GestureDetector.SimpleOnGestureListener
        implements RecyclerView.OnItemTouchListener, OnItemClickListener {
    private static final String TAG = "OnRecyclerItemClick";

    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;
    private View childView;

    public OnRecyclerItemClickListener(Context context) {
        gestureDetector = new GestureDetector(context.getApplicationContext(), this);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        if (childView != null) {
            // A negative position means the view has no adapter position, for example while it is
            // being removed; such taps are logged and dropped.
            int position = recyclerView.getChildAdapterPosition(childView);
            if (position >= 0) {
                onItemClick(childView, position);
            } else {
                Log.w(TAG, "onItemClick find no position");
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (childView != null) {
            int position = recyclerView.getChildAdapterPosition(childView);
            if (position >= 0) {
                onItemLongClick(childView, position);
            } else {
                Log.w(TAG, "onItemLongClick find no position");
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector runs before childView is updated, so a tap delivered during this event uses
        // the child found under the gesture's previous event.
        gestureDetector.onTouchEvent(e);
        childView = rv.findChildViewUnder(e.getX(), e.getY());
        recyclerView = rv;
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    /**
     * Optional hook that does nothing unless a subclass overrides it.
     */
    public void onItemLongClick(View view, int position) {}

    @Override
    public abstract void onItemClick(View view, int position);
}

/*
 * Row layout that reveals a menu on swipe. Its first child is the menu and its second is the
 * content, which ViewDragHelper lets the user drag left over the menu, from 0 to minus the menu's
 * width. On release the content settles fully open or fully closed, computeScroll drives that
 * slide, and mMenuIsOpen records which way it went. A static flag turns swiping on or off for
 * every instance at once.
 */
package com.dorritro.client.ui.localvideo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

/**
 * 支持侧滑效果的FrameLayout
 */

public class SwipeItemLayout extends FrameLayout {

	private View mMenuView;
	private View mContentView;
	private Rect mMenuViewRect = new Rect();

	private int mCurrentState;

	private boolean mMenuIsOpen;

	public static boolean mSwipeEnable = true;	/* Control swipe item is enable or not. */

	private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			// Only the content child can be dragged; touches on the menu are never captured.
			return mContentView == child;
		}

		@Override
		public void onViewDragStateChanged(int state) {
			super.onViewDragStateChanged(state);
			mCurrentState = state;
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			return 1;
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			return 1;
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			// Keeps the content moving only left, by at most the menu's width: with a 200 px menu,
			// left -250 becomes -200 and 30 becomes 0.
			if (left > 0) {
				left = 0;
			} else if (left < -mMenuView.getWidth()) {
				left = -mMenuView.getWidth();
			}

			return left;
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			return 0;
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			if (mMenuIsOpen) {
				// When open, a rightward fling faster than the menu width in px/s, or less than
				// half of the menu showing, closes it; with a 200 px menu and the content at -80,
				// it closes.
				if (xvel > mMenuView.getWidth() || -mContentView.getLeft() < mMenuView.getWidth() / 2) {
					closeMenu();
				} else {
					openMenu();
				}
			} else {
				// When closed, a leftward fling at that speed, or more than half of the menu
				// revealed, opens it; content at -120 with a 200 px menu opens.
				if (-xvel > mMenuView.getWidth() || -mContentView.getLeft() > mMenuView.getWidth() / 2) {
					openMenu();
				} else {
					closeMenu();
				}
			}
		}
	};

	private final ViewDragHelper mDragHelper = ViewDragHelper.create(this, callback);

	public SwipeItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Set swipe item if can be swipe.
	 * @param swipeEnable   <code>true</code> if swipe could support.
	 * 						<code>false</code> if swipe couldn't support.
	 */
	public static void setSwipeEnable(boolean swipeEnable) {
		mSwipeEnable = swipeEnable;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		mMenuView = getChildAt(0);
		// Children must come in this order, menu then content. Both fields stay null until
		// inflation finishes, which the listener overrides and menu calls depend on.
		mContentView = getChildAt(1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		/* We can't swipe to closed button when swipe function is disabled. */
		if (mSwipeEnable) {
			mDragHelper.processTouchEvent(event);
		}

		// While swiping is enabled, every touch is consumed here.
		return mSwipeEnable || super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mSwipeEnable && mDragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// Keeps redrawing each frame until the slide started by openMenu or closeMenu settles.
		if (mDragHelper.continueSettling(true)) {
			invalidate();
		}
	}

	@Override
	public void setOnClickListener(@Nullable View.OnClickListener l) {
		mContentView.setOnClickListener(l);
	}

	@Override
	public void setOnLongClickListener(@Nullable View.OnLongClickListener l) {
		mContentView.setOnLongClickListener(l);
	}

	public void closeMenu() {
		mDragHelper.smoothSlideViewTo(mContentView, 0, 0);
		mMenuIsOpen = false;

		invalidate();
	}

	public void openMenu() {
		mDragHelper.smoothSlideViewTo(mContentView, -mMenuView.getWidth(), 0);
		mMenuIsOpen = true;

		invalidate();
	}

	public boolean menuIsOpen() {
		return mMenuIsOpen;
	}

	public int getState() {
		return mCurrentState;
	}

	public Rect getMenuRect() {
		mMenuView.getHitRect(mMenuViewRect);
		return mMenuViewRect;
	}
}

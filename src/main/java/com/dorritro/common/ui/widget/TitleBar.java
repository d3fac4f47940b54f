/*
 * Builds a title bar from a base layout holding left, center, right and bottom-line containers,
 * with one view in each. The attribute constructors inflate the base layout, read a background and
 * four layout ids from title_bar_style, and pass each id to its setXLayout method, which inflates
 * it and hands the view to the matching setXView. Each setXView removes the container's previous
 * view before adding the new one.
 */
package com.dorritro.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorritro.common.R;
import com.dorritro.common.mLog.MLog;

public class TitleBar extends RelativeLayout {
	private String TAG = "TitleBar";
	private Context mContext;
	private LayoutInflater mInflater;
	protected View mCenterView;
	protected View mCenterViewOnclick;
	protected View mLeftView;
	protected View mRightView;
	protected View mBottomView;

	private int mLeftLayout;
	private int mRightLayout;
	private int mCenterLayout;
	private int mBottomLayout;
	protected int mBg;

	/**
	 * Runs no init, so no base layout is inflated and mInflater stays unset; the slot setters
	 * depend on both.
	 */
	public TitleBar(Context context) {
		super(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Any failure in init is logged and rethrown unchanged; the three-argument constructor
		// does not log.
		try {
			init(context, attrs, 0);
		} catch (Throwable e) {
			MLog.error(TAG, "zy TitleBar error == " + e);
			throw e;
		}

	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		this.mContext = context;
		// Inflating with attachToRoot true adds the base layout's children to this view, so
		// findViewById here later finds the slot containers.
		mInflater = LayoutInflater.from(mContext);
		// to init layout
		mCenterViewOnclick = mInflater.inflate(R.layout.layout_title_bar_base, this, true).findViewById(R.id.title_center_onclick);

		// to init other attributes
		TypedArray tar = context.obtainStyledAttributes(attrs, R.styleable.title_bar_style, defStyle, 0);
		// Missing attributes default to -1, which the > 0 checks here and in each setXLayout treat
		// as no resource.
		mBg = tar.getResourceId(R.styleable.title_bar_style_bg, -1);
		int leftLayout = tar.getResourceId(R.styleable.title_bar_style_left, -1);
		int rightLayout = tar.getResourceId(R.styleable.title_bar_style_right, -1);
		int centerLayout = tar.getResourceId(R.styleable.title_bar_style_center, -1);
		int bottomLayout = tar.getResourceId(R.styleable.title_bar_style_bottom, -1);
		setLeftLayout(leftLayout);
		setRightLayout(rightLayout);
		setCenterLayout(centerLayout);
		setBottomLayout(bottomLayout);
		if (mBg > 0)
			setBackgroundResource(mBg);
		// Recycled only after all reads, since the TypedArray must not be used afterwards.
		tar.recycle();
	}

	public int getBottomLayout() {
		return mBottomLayout;
	}

	/**
	 * A non-positive id is still stored and returned by getBottomLayout, but the current bottom
	 * view stays in place.
	 */
	public void setBottomLayout(int bottomLayout) {
		this.mBottomLayout = bottomLayout;
		if (bottomLayout > 0) {
			// Inflated without a parent, so the XML root's layout attributes are dropped and
			// setBottomView supplies its own params.
			View view = mInflater.inflate(bottomLayout, null, false);
			setBottomView(view);
		}
	}

	public void setBottomView(View view) {
		if (view == null)
			return;
		// A null view returns before this point and keeps the old one; otherwise the old one is
		// removed first.
		if (mBottomView != null) {
			((ViewGroup) findViewById(R.id.title_bottom_line)).removeView(mBottomView);
		}
		mBottomView = view;
		// Wrap-content width and a fixed height of 1 pixel, with no positioning rule.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		((ViewGroup) findViewById(R.id.title_bottom_line)).addView(mBottomView, layoutParams);
	}

	public int getLeftLayout() {
		return mLeftLayout;
	}

	public void setLeftLayout(int leftLayout) {
		this.mLeftLayout = leftLayout;
		if (leftLayout > 0) {
			View view = mInflater.inflate(leftLayout, null);
			setLeftView(view);
		}
	}

	public View getLeftView() {
		return mLeftView;
	}

	public void setLeftView(View view) {
		if (view == null)
			return;
		if (mLeftView != null) {
			((ViewGroup) findViewById(R.id.title_left)).removeView(mLeftView);
		}
		mLeftView = view;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Left, right and center slots all use these wrap-content, vertically centered params.
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		((ViewGroup) findViewById(R.id.title_left)).addView(mLeftView, layoutParams);
	}

	public int getRightLayout() {
		return mRightLayout;
	}

	public void setRightLayout(int rightLayout) {
		this.mRightLayout = rightLayout;
		if (rightLayout > 0) {
			View view = mInflater.inflate(rightLayout, null);
			setRightView(view);
		}
	}

	public View getRightView() {
		return mRightView;
	}

	public void setRightView(View view) {
		if (view == null)
			return;
		if (mRightView != null) {
			((ViewGroup) findViewById(R.id.title_right)).removeView(mRightView);
		}
		mRightView = view;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		((ViewGroup) findViewById(R.id.title_right)).addView(mRightView, layoutParams);
	}

	public int getCenterLayout() {
		return mCenterLayout;
	}

	public void setCenterLayout(int centerLayout) {
		this.mCenterLayout = centerLayout;
		if (centerLayout > 0) {
			View view = mInflater.inflate(centerLayout, null);
			setCenterView(view);
		}
	}

	public View getCenterView() {
		return mCenterView;
	}

	public void setCenterView(View view) {
		if (view == null)
			return;
		if (mCenterView != null) {
			((ViewGroup) findViewById(R.id.title_center)).removeView(mCenterView);
		}
		mCenterView = view;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		((ViewGroup) findViewById(R.id.title_center)).addView(mCenterView, layoutParams);
	}

	/**
	 * Each call puts a new forwarding wrapper on the base layout's title_center_onclick view,
	 * replacing the previous one; if that view is absent, nothing happens.
	 */
	public void setCenterOnClickListener(final OnClickListener listener) {
		if (mCenterViewOnclick != null) {
			mCenterViewOnclick.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onClick(view);
				}
			});
		}
	}

}

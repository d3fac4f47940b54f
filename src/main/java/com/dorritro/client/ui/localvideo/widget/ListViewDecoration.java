/*
 * Draws a one-pixel horizontal line under each visible list item except the last, spanning the
 * RecyclerView's width inside its padding. getItemOffsets reserves that pixel below every item so
 * the line has room. The line color comes from a theme attribute.
 */
package com.dorritro.client.ui.localvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.client.R;

import org.apache.commons.lang3.ArrayUtils;

/**
 * HorizontalLine 样式
 */
public class ListViewDecoration extends RecyclerView.ItemDecoration {

	private Paint mPaint = new Paint();
	private int mDividerHeight;
	private int mDividerColor;

	public ListViewDecoration(Context context) {
		initColor(context);
		// The paint color is set only here, so initColor must run before it.
		mPaint.setColor(mDividerColor);
		mDividerHeight = 1;
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childSize = parent.getChildCount();
		// Stopping at childSize - 1 leaves no line under the last visible child.
		for (int i = 0; i < childSize - 1; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

			int currentTop = child.getBottom() + layoutParams.bottomMargin;
			int currentBottom = currentTop + mDividerHeight;

			c.drawRect(left, currentTop, right, currentBottom, mPaint);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, 0, mDividerHeight);
	}

	private void initColor(Context context) {
		try {
			int[] attrs = {
					R.attr.list_divider
			};
			TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
			// If the attribute is missing, the fallback is the field's current value, 0, which is
			// transparent.
			mDividerColor = typedArray.getColor(ArrayUtils.indexOf(attrs, R.attr.list_divider), mDividerColor);
			typedArray.recycle();
		} catch (Exception e) {
			// Any exception during the theme read uses a color resource instead.
			mDividerColor = context.getResources().getColor(R.color.color_background_menu_divider);
		}
	}
}

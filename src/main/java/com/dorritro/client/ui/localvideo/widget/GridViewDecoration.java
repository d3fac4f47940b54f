/*
 * Draws vertical divider strips between grid cells and a horizontal bar under each row of a
 * RecyclerView laid out by a GridLayoutManager. getItemOffsets reserves mDividerWidth pixels on
 * the inner sides of each cell, chosen by its column (position modulo span count). onDrawOver then
 * paints into those gaps on top of the items. Both methods leave out a last item that does not sit
 * in the final column. The two colors are read once from theme attributes in the constructor, with
 * fixed fallbacks.
 */
package com.dorritro.client.ui.localvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.client.R;
import com.dorritro.common.util.ConvertUtils;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 网格列表每一项之间的分隔线样式
 */
public class GridViewDecoration extends RecyclerView.ItemDecoration {

	private Paint mPaint = new Paint();
	private final int DIVIDER_WIDTH = 1;
	/**
	 * Height of the lower band of each strip, painted in mDividerBottomColor. The constructor sets
	 * it to 0, so for a 300 px tall cell the top-color strip covers all 300 px and the
	 * bottom-color strip is empty.
	 */
	private int mItemInfoHeight = 40;
	private int mDividerWidth = 4;
	private int mDividerTopColor;
	private int mDividerBottomColor;

	public GridViewDecoration(Context context) {

		// Colors must be set before any drawing; with a null context both stay 0.
		initColor(context);
		// Divider thickness comes from DIVIDER_WIDTH through ConvertUtils.dp2px.
		mDividerWidth = ConvertUtils.dp2px(DIVIDER_WIDTH);
		mItemInfoHeight = 0;
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int childCount = parent.getChildCount();
		GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
		int spanCount = gridLayoutManager.getSpanCount();

		for (int i = 0; i < childCount; i++) {
			View itemView = parent.getChildAt(i);
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

			// Skip the last visible child unless its index falls in the last column. With 3 spans,
			// index 4 of 5 children is skipped (4 % 3 = 1) and index 5 of 6 is drawn (5 % 3 = 2).
			if (i == childCount - 1 && i % spanCount != spanCount - 1) {
				continue;
			}

			// Here the column comes from the child's index among visible children; with spanCount
			// 3, index 7 gives column 1, a middle cell.
			int posColumn = i % spanCount;
			if (posColumn == 0) {
				int currentRight = itemView.getRight() + layoutParams.rightMargin;
				int afterRight = currentRight + mDividerWidth;

				// Adding the rounded translationY keeps the strips aligned with cells that are
				// moving vertically.
				int currentTop = itemView.getTop() - layoutParams.topMargin + Math.round(ViewCompat.getTranslationY(itemView));
				int currentBottom = itemView.getBottom() + layoutParams.bottomMargin + Math.round(ViewCompat.getTranslationY(itemView));

				mPaint.setColor(mDividerTopColor);
				c.drawRect(currentRight, currentTop, afterRight, currentBottom - mItemInfoHeight, mPaint);

				mPaint.setColor(mDividerBottomColor);
				c.drawRect(currentRight, currentBottom - mItemInfoHeight, afterRight, currentBottom, mPaint);


				int left = parent.getPaddingLeft();
				int right = parent.getWidth() - parent.getPaddingRight();
				// Only the first column draws the horizontal bar under the whole row. It is 2 ×
				// mDividerWidth tall and uses the bottom color still set on mPaint.
				c.drawRect(left, currentBottom, right, currentBottom + mDividerWidth * 2, mPaint);
			} else if (posColumn == spanCount - 1) {
				// Last column: the strip sits left of the cell and ends at its left edge minus
				// margin, filling the gap that outRect.left reserves.
				int currentLeft = itemView.getLeft() - layoutParams.leftMargin;
				int afterLeft = currentLeft - mDividerWidth;

				int currentTop = itemView.getTop() - layoutParams.topMargin + Math.round(ViewCompat.getTranslationY(itemView));
				int currentBottom = itemView.getBottom() + layoutParams.bottomMargin + Math.round(ViewCompat.getTranslationY(itemView));

				mPaint.setColor(mDividerTopColor);
				c.drawRect(afterLeft, currentTop, afterLeft + mDividerWidth, currentBottom - mItemInfoHeight, mPaint);

				mPaint.setColor(mDividerBottomColor);
				c.drawRect(afterLeft, currentBottom - mItemInfoHeight, afterLeft + mDividerWidth, currentBottom, mPaint);
			} else {

				int currentRight = itemView.getRight() + layoutParams.rightMargin;
				int currentLeft = itemView.getLeft() - layoutParams.leftMargin;
				int afterRight = currentRight + mDividerWidth;
				int afterLeft = currentLeft - mDividerWidth;

				int currenTop = itemView.getTop() - layoutParams.topMargin + Math.round(ViewCompat.getTranslationY(itemView));
				int currentBottom = itemView.getBottom() + layoutParams.bottomMargin + Math.round(ViewCompat.getTranslationY(itemView));

				mPaint.setColor(mDividerTopColor);
				c.drawRect(currentRight, currenTop, afterRight, currentBottom - mItemInfoHeight, mPaint);

				mPaint.setColor(mDividerBottomColor);
				c.drawRect(currentRight, currentBottom - mItemInfoHeight, afterRight, currentBottom, mPaint);

				mPaint.setColor(mDividerTopColor);
				c.drawRect(afterLeft, currenTop, afterLeft + mDividerWidth, currentBottom - mItemInfoHeight, mPaint);

				mPaint.setColor(mDividerBottomColor);
				c.drawRect(afterLeft, currentBottom - mItemInfoHeight, afterLeft + mDividerWidth, currentBottom, mPaint);
			}
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// No top or bottom space is reserved, so the row bar from onDrawOver is painted over
		// whatever lies below the row.
		outRect.bottom = 0;
		outRect.top = 0;

		GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
		int spanCount = gridLayoutManager.getSpanCount();

		// Uses the layout position, so the column here follows the item's place in the whole list.
		int position = parent.getChildLayoutPosition(view);

		// The final item gets no side offsets unless it lands in the last column; with 3 spans and
		// 8 items, position 7 is column 1 and gets none.
		if (position == gridLayoutManager.getItemCount() - 1 && position % spanCount != spanCount - 1) {
			outRect.left = 0;
			outRect.right = 0;
		} else {
			int posColumn = position % spanCount;
			// Column 0 reserves space only on its right, the last column only on its left, and
			// middle columns on both sides.
			if (posColumn == 0) {
				outRect.left = 0;
				outRect.right = mDividerWidth;
			} else if (posColumn == spanCount - 1) {
				outRect.left = mDividerWidth;
				outRect.right = 0;
			} else {
				outRect.left = mDividerWidth;
				outRect.right = mDividerWidth;
			}

		}


	}

	private void initColor(Context context) {
		if (context == null) {
			return;
		}
		try {
			// Looking up each attribute's index with ArrayUtils.indexOf keeps the reads correct if
			// the array order changes.
			int[] attrs = {R.attr.grid_driver_top_color, R.attr.grid_driver_bottom_color};
			TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
			mDividerTopColor = typedArray.getColor(ArrayUtils.indexOf(attrs, R.attr.grid_driver_top_color), 0xffffffff);
			mDividerBottomColor = typedArray.getColor(ArrayUtils.indexOf(attrs, R.attr.grid_driver_bottom_color), 0xffeeeeee);
			typedArray.recycle();
		} catch (Exception ex) {
			mDividerTopColor = 0xffffffff;
			mDividerBottomColor = 0xffeeeeee;
		}
	}
}

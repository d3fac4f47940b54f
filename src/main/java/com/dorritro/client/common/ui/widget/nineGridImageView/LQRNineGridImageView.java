/*
 * Lays out up to nine Glide-loaded pictures as a centred square grid. setImagesData fixes the
 * column and row counts and the number of child ImageViews, onMeasure turns the column count into
 * a cell size, and onLayout places each child from those values, using the cell size of the last
 * measure. Until data is first set, the column count is 0, so measuring and layout skip the
 * children.
 */
package com.dorritro.client.common.ui.widget.nineGridImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Square group of up to nine pictures in a grid, like a group avatar: one picture fills the view,
 * two to four go in two columns, more in three columns. Each item is handed to Glide as the source
 * to load (a path, URL, Uri or File).
 */
public class LQRNineGridImageView<T> extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final int mGap;
    private int mColumnCount;
    private int mRowCount;
    private int mCellSize;

    public LQRNineGridImageView(Context context) {
        this(context, null);
    }

    public LQRNineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LQRNineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    /**
     * Shows the first nine items; an empty or null list clears the view.
     */
    public void setImagesData(List<T> list) {
        if (list == null || list.isEmpty()) {
            removeAllViews();
            return;
        }
        if (list.size() > MAX_COUNT) {
            list = list.subList(0, MAX_COUNT);
        }
        int count = list.size();
        mColumnCount = count == 1 ? 1 : (count <= 4 ? 2 : 3);
        // Rounds the row count up: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows.
        mRowCount = (count + mColumnCount - 1) / mColumnCount;
        // Surplus children are removed from the end and the rest are reused, so a list of the same
        // length loads new pictures into the same views.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView;
            if (i < getChildCount()) {
                imageView = (ImageView) getChildAt(i);
            } else {
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(imageView, generateDefaultLayoutParams());
            }
            Glide.with(getContext()).load(list.get(i)).centerCrop().into(imageView);
        }
        // The column count and the children may have changed, so measuring and layout run again.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measuring sizes only this view from its specs; the children are measured
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);
        if (mColumnCount > 0) {
            // Cells share the smaller inner side, minus the gaps: a 150 px side, 3 columns and a 4
            // px gap give (150 - 8) / 3 = 47 px; a side smaller than the gaps is measured as 0.
            mCellSize = (size - mGap * (mColumnCount - 1)) / mColumnCount;
            int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(mCellSize, 0), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
    }

    /**
     * The grid is centred; a last row with fewer pictures is centred too.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0 || mColumnCount == 0) {
            return;
        }
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        int gridHeight = mRowCount * mCellSize + (mRowCount - 1) * mGap;
        int top = getPaddingTop() + (height - gridHeight) / 2;
        for (int i = 0; i < count; i++) {
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            // Counts the pictures in this row, so a short last row is only as wide as its own
            // pictures: with 5 pictures, 47 px cells and a 4 px gap, the second row holds 2, is 98
            // px wide and starts (150 - 98) / 2 = 26 px in.
            int inRow = Math.min(mColumnCount, count - row * mColumnCount);
            int rowWidth = inRow * mCellSize + (inRow - 1) * mGap;
            int left = getPaddingLeft() + (width - rowWidth) / 2 + column * (mCellSize + mGap);
            int childTop = top + row * (mCellSize + mGap);
            View child = getChildAt(i);
            child.layout(left, childTop, left + mCellSize, childTop + mCellSize);
        }
    }
}

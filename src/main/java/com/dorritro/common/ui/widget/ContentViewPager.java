/*
 * Makes a ViewPager exactly as tall as the view of its current page, so that the pager's height
 * follows the content it shows.
 */
package com.dorritro.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public class ContentViewPager extends ViewPager {

    public ContentViewPager(Context context) {
        super(context);
    }

    public ContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        int currentItem = getCurrentItem();
        // Casts the adapter's item to a Fragment, so the cast fails for any adapter whose items
        // are not Fragments.
        Fragment fragment = (Fragment) this.getAdapter().instantiateItem(this, currentItem);
        View view = fragment.getView();
        int height = 0;
        if(view != null){
            // The page is measured at the pager's width with no height limit, so it reports its
            // full natural height.
            view.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        // Height stays 0 while the fragment has no view yet.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}

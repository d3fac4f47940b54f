/*
 * Shrinks and fades ViewPager pages as they move away from the center slot, so the current page is
 * full size and opaque while pages one slot away drop to 0.86 scale and half alpha.
 */
package com.dorritro.client.common.ui.widget.clipviewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.86f;

    public static final float MAX_ALPHA = 1.0f;
    public static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        // 1 at the center, falling to 0 one page away
        float scaleFactor = position < 0 ? position + 1 : 1 - position;
        // Example: position -0.5 gives factor 0.5, so scale 0.93 and alpha 0.75.
        float scale = (MAX_SCALE - MIN_SCALE) * scaleFactor + MIN_SCALE;
        float alpha = (MAX_ALPHA - MIN_ALPHA) * scaleFactor + MIN_ALPHA;

        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(alpha);
    }
}

/*
 * Static helpers for an Activity's system UI flags and for coloring the leading part of a string.
 * The private constructor throws, so the class cannot be instantiated.
 */
package com.dorritro.client.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dorritro.common.util.FP;

public class UiUtils {

    private UiUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 隐藏虚拟按键、状态栏、导航栏
     */
    public static void hideSystemNavigationBar(Activity context, boolean isFullScreen) {
        try {
            // Full screen hides the status and navigation bars in non-sticky immersive mode;
            // otherwise content is laid out behind the bars, but the bars stay visible.
            if (isFullScreen) {
                context.getWindow().getDecorView().setSystemUiVisibility
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
            } else {
                context.getWindow().getDecorView().setSystemUiVisibility
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        );
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * 首个"."之前变色
     */
    public static SpannableString makeIndexColor(String str) {
        // Returns null when FP.size reports no characters.
        if (FP.size(str) <= 0) return null;
        int index = str.indexOf(".");
        SpannableString spannableString = new SpannableString(str);
        // The span runs up to and including the first dot in a fixed cyan color. Example:
        // "3.Title" colors "3.".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#10BCC9")), 0, index + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}

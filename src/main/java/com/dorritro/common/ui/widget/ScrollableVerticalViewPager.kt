/*
 * Wraps VerticalViewPager with an on/off switch for paging; when it is off, the pager takes no
 * touch input at all.
 */
package com.dorritro.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class ScrollableVerticalViewPager : VerticalViewPager {

    private var canScroll = true

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun setCanScroll(isCanScroll: Boolean) {
        canScroll = isCanScroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When canScroll is false, && skips the super call, so this returns false and the pager
        // never sees the event.
        return canScroll && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onTouchEvent(ev)
    }
}

package com.dorritro.client.common.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that scrolls its single line of text, without needing focus, while the marquee is
 * enabled. With the marquee off the text wraps and ends with an ellipsis.
 */
public class MarqueeTextView extends TextView {

    private boolean mMarqueeEnable;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarqueeEnable(boolean enable) {
        mMarqueeEnable = enable;
        if (enable) {
            setSingleLine(true);
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            setMarqueeRepeatLimit(-1);
        } else {
            setSingleLine(false);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * TextView runs a marquee only for a focused or selected view, so an enabled marquee reports
     * focus.
     */
    @Override
    public boolean isFocused() {
        return mMarqueeEnable || super.isFocused();
    }
}

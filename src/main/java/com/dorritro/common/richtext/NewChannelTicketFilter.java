/*
 * Base for ticket filters that hold one drawable resource id. It decodes that resource into a
 * bounded drawable, and subclasses call getTicketDrawable once and reuse the cached field after
 * that.
 */
package com.dorritro.common.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

public abstract class NewChannelTicketFilter extends BaseRichTextFilter {
    private final int resId;

    protected Drawable ticketDrawable;
    public NewChannelTicketFilter(int resId) {
        this.resId = resId;
    }

    /**
     * Sets the field as well as returning it. Bounds use the intrinsic size, with a negative size
     * (unknown) clamped to 0 so setBounds never gets a negative extent.
     */
    protected Drawable getTicketDrawable(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        ticketDrawable = new BitmapDrawable(context.getResources(), bitmap);

        int imageWidth = ticketDrawable.getIntrinsicWidth();
        int imageheight = ticketDrawable.getIntrinsicHeight();

        imageWidth = imageWidth <= 0 ? 0 : imageWidth;
        imageheight = imageheight <= 0 ? 0 : imageheight;
        ticketDrawable.setBounds(0, 0, imageWidth, imageheight);
        return ticketDrawable;
    }

    /**
     * Returns the rewritten text, which may be a different builder than the one passed in.
     */
    public abstract SpannableStringBuilder filterSpan(Context context, SpannableStringBuilder sequence);

}

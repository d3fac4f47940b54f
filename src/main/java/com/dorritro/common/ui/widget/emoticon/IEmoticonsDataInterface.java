/*
 * Contract for an emoticon item: its bitmap, its text and its alpha, with two alpha presets.
 */
package com.dorritro.common.ui.widget.emoticon;

import android.graphics.Bitmap;

public interface IEmoticonsDataInterface {
    int LIGHT_TRANSPARENT = 35;
    int COMPLETE_OPAQUE = 255;

    Bitmap getBitmap();

    String getText();

    int getAlphaValue();
}

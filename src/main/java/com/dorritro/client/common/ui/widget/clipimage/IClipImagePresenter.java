package com.dorritro.client.common.ui.widget.clipimage;

import android.graphics.Bitmap;

/**
 * Loads a picture into a ClipImageView and hands back the part inside its frame.
 */
public interface IClipImagePresenter {

    void setClipImageView(ClipImageView clipImageView);

    /**
     * Sets the frame and output size, then loads the picture at the given input path.
     */
    void initClipParaInfo(ClipParaInfo clipParaInfo);

    /**
     * Loads the picture at the path into the view; null clears it.
     */
    void setClipImageViewBitmapPath(String path);

    /**
     * The part of the picture inside the frame, or null when there is no picture.
     */
    Bitmap getClipBitmap();
}

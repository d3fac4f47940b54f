package com.dorritro.client.common.ui.widget.clipimage;

/**
 * What to crop: the picture at inputPath, through a frame of aspectX:aspectY. maxWidth is the
 * largest width of the cropped picture in frame widths (1: as wide as the frame on screen); 0 keeps
 * the picture's own resolution.
 */
public class ClipParaInfo {
    public int aspectX = 1;
    public int aspectY = 1;
    public int maxWidth;
    public String inputPath;
}

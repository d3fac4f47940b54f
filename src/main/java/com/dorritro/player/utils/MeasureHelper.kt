package com.dorritro.player.utils

import android.view.View
import android.view.View.MeasureSpec

/**
 * Measures the render view: the largest size within the parent's space at the video's display ratio (pixel aspect ratio included)
 *
 * @param view the render view being measured
 * @param paramsListener gives the video's size and sample aspect ratio
 */
class MeasureHelper(
    @Suppress("UNUSED_PARAMETER") view: View,
    private val paramsListener: MeasureFormVideoParamsListener?
) {
    var measuredWidth = 0
        private set
    var measuredHeight = 0
        private set

    /**
     * A view rotated by 90 or 270 degrees is measured in the swapped space, so that it fills the
     * parent once rotated.
     */
    fun prepareMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int, rotate: Int) {
        val swap = rotate % 180 != 0
        val widthSpec = if (swap) heightMeasureSpec else widthMeasureSpec
        val heightSpec = if (swap) widthMeasureSpec else heightMeasureSpec

        var videoWidth = paramsListener?.getCurrentVideoWidth() ?: 0
        val videoHeight = paramsListener?.getCurrentVideoHeight() ?: 0
        val sarNum = paramsListener?.getVideoSarNum() ?: 0
        val sarDen = paramsListener?.getVideoSarDen() ?: 0
        if (sarNum > 0 && sarDen > 0) {
            videoWidth = videoWidth * sarNum / sarDen
        }

        var width = View.getDefaultSize(videoWidth, widthSpec)
        var height = View.getDefaultSize(videoHeight, heightSpec)
        if (videoWidth > 0 && videoHeight > 0) {
            val widthMode = MeasureSpec.getMode(widthSpec)
            val heightMode = MeasureSpec.getMode(heightSpec)
            val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) videoWidth else MeasureSpec.getSize(widthSpec)
            val maxHeight = if (heightMode == MeasureSpec.UNSPECIFIED) videoHeight else MeasureSpec.getSize(heightSpec)
            // fit: as wide as allowed, unless the height then exceeds its room
            if (videoWidth.toLong() * maxHeight > maxWidth.toLong() * videoHeight) {
                width = maxWidth
                height = (maxWidth.toLong() * videoHeight / videoWidth).toInt()
            } else {
                height = maxHeight
                width = (maxHeight.toLong() * videoWidth / videoHeight).toInt()
            }
        }
        measuredWidth = width
        measuredHeight = height
    }

    interface MeasureFormVideoParamsListener {
        fun getCurrentVideoWidth(): Int

        fun getCurrentVideoHeight(): Int

        fun getVideoSarNum(): Int

        fun getVideoSarDen(): Int
    }
}

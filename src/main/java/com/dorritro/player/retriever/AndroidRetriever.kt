/*
 * Wraps one MediaMetadataRetriever for reading metadata and frames. setDataSource must be called
 * before extractMetadata or getFrameAtTime, and release is called when done, with any IOException
 * ignored. On API 27 and later, frames come back scaled.
 */
package com.dorritro.player.retriever

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build

import java.io.IOException

class AndroidRetriever {
    private val THUMBNAIL_DEFAULT_COMPRESS_VALUE = 512F

    private val VIDEO_FIRST_FRAME_TIME_US = 1 * 1000L

    private var mMediaMetadataRetriever = MediaMetadataRetriever()

    fun setDataSource(path: String?) {
        mMediaMetadataRetriever.setDataSource(path)
    }

    fun extractMetadata(keyCode: Int): String? {
        return mMediaMetadataRetriever.extractMetadata(keyCode)
    }

    fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // The returned frame fits within 512 by 512 pixels and keeps its aspect ratio.
            mMediaMetadataRetriever.getScaledFrameAtTime(timeUs, option, THUMBNAIL_DEFAULT_COMPRESS_VALUE.toInt(), THUMBNAIL_DEFAULT_COMPRESS_VALUE.toInt())
        } else {
            mMediaMetadataRetriever.getFrameAtTime(timeUs)
        }
    }

    fun release() {
        try {
            mMediaMetadataRetriever.release()
        } catch (e: IOException) {
        }
    }
}

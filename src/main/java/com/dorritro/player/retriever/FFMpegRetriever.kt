package com.dorritro.player.retriever

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/**
 * Reads a video's metadata and frames with FFmpeg
 */
class FFMpegRetriever {
    companion object {
        /**
         * The metadata keys that FFmpeg answers for a video.
         */
        private val METADATA_KEYS = listOf(
            "duration", "video_width", "video_height", "video_codec", "video_bit_rate",
            "audio_codec", "audio_sample_rate", "audio_channels", "rotate", "framerate"
        )

        /**
         * The frame is taken 1 s in, as a cover.
         */
        private const val FRAME_TIME_US = 1000000L
    }

    private val nativeRetriever = FFMpegNative()

    fun setDataSource(path: String) {
        nativeRetriever.setDataSource(path)
    }

    fun setDataSource(context: Context, uri: Uri) {
        nativeRetriever.setDataSource(context, uri)
    }

    /**
     * The keys that the source answers, with their values; null when it answers none.
     */
    val metadata: Map<String, String>?
        get() = METADATA_KEYS.mapNotNull { key -> nativeRetriever.extractMetadata(key)?.let { key to it } }
            .toMap().ifEmpty { null }

    /**
     * A frame 1 s in; a video shorter than that gives a frame at 95% of its duration, one of
     * unknown duration its first frame.
     */
    val frameAtTime: Bitmap?
        get() {
            val durationUs = (nativeRetriever.extractMetadata("duration")?.toLongOrNull() ?: 0L) * 1000
            val timeUs = when {
                durationUs <= 0 -> 0L
                FRAME_TIME_US < durationUs * 0.95 -> FRAME_TIME_US
                else -> (durationUs * 0.95).toLong()
            }
            return nativeRetriever.getFrameAtTime(timeUs)
        }

    fun release() {
        nativeRetriever.release()
    }
}

// Stand-in for the native part of FFMpegRetriever (JNI into an FFmpeg library, not served and not loadable under Robolectric): answers through android.media.MediaMetadataRetriever.
package com.dorritro.player.retriever;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.util.HashMap;

/**
 * Opens a source, answers FFmpeg's metadata keys and grabs frames. Keys that
 * MediaMetadataRetriever has no counterpart for (the codec names, the audio channels) get null.
 */
public class FFMpegNative {
    private final MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();

    public void setDataSource(String path) {
        if (path.startsWith("http")) {
            mRetriever.setDataSource(path, new HashMap<String, String>());
        } else {
            mRetriever.setDataSource(path);
        }
    }

    public void setDataSource(Context context, Uri uri) {
        mRetriever.setDataSource(context, uri);
    }

    public String extractMetadata(String key) {
        switch (key) {
            case "duration":
                return mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            case "video_width":
                return mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            case "video_height":
                return mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            case "rotate":
                return mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            case "video_bit_rate":
                return mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            case "audio_sample_rate":
                return mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE);
            case "framerate":
                return frameRate();
            default:
                return null;
        }
    }

    /**
     * Frames per second from the frame count and the duration.
     */
    private String frameRate() {
        String frames = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
        String duration = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (frames == null || duration == null) {
            return null;
        }
        try {
            long durationMs = Long.parseLong(duration);
            return durationMs > 0 ? String.valueOf(Long.parseLong(frames) * 1000f / durationMs) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Bitmap getFrameAtTime(long timeUs) {
        return mRetriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    public void release() {
        try {
            mRetriever.release();
        } catch (Exception e) {
            // nothing left to free
        }
    }
}

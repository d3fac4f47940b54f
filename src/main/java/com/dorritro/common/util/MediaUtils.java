/*
 * Hands files to the system media scanner so they appear in albums, and reads a first frame or the
 * duration from video files. Each video method opens its own MediaMetadataRetriever, releases it
 * in finally, and turns any failure into a fallback value instead of an exception.
 */
package com.dorritro.common.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.dorritro.common.mLog.MLog;

import java.io.IOException;

public class MediaUtils {
	private static final String TAG = "MediaUtils";

	public interface Callback {
		void onComplete();

		void onError(Throwable t);
	}

	public static void saveToAlbum(String filename) {
		saveToAlbum(filename, null);
	}

	/**
	 * Scanning is asynchronous. onComplete fires from the scan-completed listener, and a missing
	 * file reports onError immediately. A null callback is allowed.
	 */
	public static void saveToAlbum(String filename, final Callback callback) {
		if (FileUtils.isFileExists(filename)) {
			MediaScannerConnection.scanFile(Utils.getContext(), new String[]{filename}, null,
					(path, uri) -> {
						MLog.info(TAG, "onScanCompleted: " + path + ", " + uri);

						if (callback != null) {
							callback.onComplete();
						}
					});
		} else {
			if (callback != null) {
				callback.onError(new IllegalAccessException("file not exist, " + filename));
			}
		}
	}

	public static Bitmap getVideoFirstFrame(String video) {
		Bitmap b = null;
		MediaMetadataRetriever mediaMetadataRetriever = null;
		try {
			mediaMetadataRetriever = new MediaMetadataRetriever();
			mediaMetadataRetriever.setDataSource(video);
			// Time 0 with OPTION_CLOSEST_SYNC returns the key frame nearest the start.
			b = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
		} catch (Throwable e) {
			MLog.error(TAG, "getVideoFirstKeyFrame error!", e);
		} finally {
			if (mediaMetadataRetriever != null) {
				try {
					mediaMetadataRetriever.release();
				} catch (IOException e) {
				}
			}

		}

		if (b == null) {
			// Used when the retriever yields no frame or throws. It can still return null.
			b = ThumbnailUtils.createVideoThumbnail(video, MediaStore.Images.Thumbnails.MINI_KIND);
		}

		return b;
	}

	/**
	 * Returns the container's duration in milliseconds. A missing or unparsable value, or any
	 * retriever error, gives 0.
	 */
	public static long getVideoDuration(String video) {
		long duration = 0L;
		MediaMetadataRetriever mediaMetadataRetriever = null;
		try {
			mediaMetadataRetriever = new MediaMetadataRetriever();
			mediaMetadataRetriever.setDataSource(video);
			duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
		} catch (Throwable e) {
			MLog.error(TAG, "getVideoFirstKeyFrame error!", e);
		} finally {
			if (mediaMetadataRetriever != null) {
				try {
					mediaMetadataRetriever.release();
				} catch (IOException e) {
				}
			}

		}

		return duration;
	}
}

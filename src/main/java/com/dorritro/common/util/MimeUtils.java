/*
 * Guesses a file's MIME type, first from its name and then from the media container, and maps a
 * few known image and video types to file extensions. isVideo builds on getMimeType.
 */
package com.dorritro.common.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.dorritro.common.mLog.MLog;

import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class MimeUtils {

	private static final String TAG = "MimeUtils";

	/**
	 * 根据mineType判断是否为视频类型
	 */
	public static boolean isVideo(String filePath) {
		String mimeType = getMimeType(filePath);
		if (mimeType == null) {
			return false;
		} else if (mimeType.startsWith("video/")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A name-based guess wins when it is non-empty. Only then is the file opened as media. Errors
	 * give "", and a type the container does not report can come back as null.
	 */
	public static String getMimeType(String filePath) {
		MediaMetadataRetriever mediaMetadataRetriever = null;
		String mimeType = "";
		try {
			String type = URLConnection.guessContentTypeFromName(filePath);
			if (!TextUtils.isEmpty(type)) {
				return type;
			}
			mediaMetadataRetriever = new MediaMetadataRetriever();
			mediaMetadataRetriever.setDataSource(filePath);
			mimeType = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
		} catch (Throwable e) {
			MLog.error(TAG, "getMimeType error!", e);
			mimeType = "";
		} finally {
			if (mediaMetadataRetriever != null) {
				try {
					mediaMetadataRetriever.release();
				} catch (IOException e) {
				}
			}
		}
		return mimeType;
	}

	/**
	 * A fixed lookup table with six entries. An unknown type has no extension.
	 */
	private static Map<String, String> mimeTypeMap = new HashMap<String, String>() {
		{
			put("image/jpeg", "jpg");
			put("image/png", "png");
			put("image/gif", "gif");
			put("video/mp4", "mp4");
			put("video/3gpp", "3gp");
			put("video/mpeg", "mpg");
		}
	};

	/**
	 * hasFix adds a leading dot. For example, "video/3gpp" with true gives ".3gp", and an unlisted
	 * type gives "".
	 */
	public static String getExtensionFromMimeType(String mineType, boolean hasFix) {
		if (mimeTypeMap.containsKey(mineType)) {
			return (hasFix ? "." : "") + mimeTypeMap.get(mineType);
		}
		return "";
	}
}

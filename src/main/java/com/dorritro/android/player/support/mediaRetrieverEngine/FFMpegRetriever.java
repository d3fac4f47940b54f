package com.dorritro.android.player.support.mediaRetrieverEngine;

import java.io.IOException;

/**
 * JNI控制本地媒体改码库
 */
public class FFMpegRetriever {
	/**
	 * Log tag for this class.
	 */
	private final static String TAG = "<FFMpegRetriever>";

	public FFMpegRetriever() {

		try {
			// A RuntimeException from native setup is swallowed, so construction never fails with
			// one.
			native_setup();
		} catch (RuntimeException re) {

		}

	}

	/**
	 * Sets the data source (file path) to use
	 * 
	 * @param path
	 *            the path of the file, or the http URL
	 * @throws IOException
	 *             if media_player file can not be opened
	 * @throws IllegalArgumentException
	 *             if the media_player is already prepared
	 * @throws IllegalStateException
	 *             if it is called in an invalid state
	 */
	public void setDataSource(String path) throws IllegalArgumentException,
			IllegalStateException, IOException {
		native_setDataSource(path);
	}

	public void setPhotoImageMode(boolean isPhotoImageMode)
			throws IllegalStateException {
		native_setPhotoImageMode(isPhotoImageMode);
	}

	/*
	 * Requests outside [0, duration) fall back to 0; requests in the last 5%
	 * of the duration are clamped to 95% of it.
	 */
	public int getFrameAtTime(int[] pBitmapDataBuffer, int width, int height,
			long timeUs) throws IllegalStateException, RuntimeException,
			IllegalArgumentException, IOException {
		long time = 0L;
		long duration = native_getDuration();
		// Example: with a duration of 10,000,000 µs, 4,000,000 is used as is, 9,700,000 becomes
		// 9,500,000, and -1 or 10,000,000 becomes 0.
		if (timeUs >= 0L && timeUs < duration) {
			if (timeUs < duration * 0.95) {
				time = timeUs;
			} else if (timeUs < duration) {
				time = (long) (duration * 0.95);
			}
		} else {
			time = 0L;
		}
		return native_getFrameAtTime(pBitmapDataBuffer, width, height, time);
	}

	/**
	 * Gets the value of the specified metadata key.
	 * 
	 * @param keyCode
	 *            the key code, one of the METADATA_KEY_ constants of
	 *            {@link MediaRetrieverEngine}.
	 * 
	 * @return the value associated with the given metadata key, or null if
	 *         the key is not supported.
	 */
	public String extractMetadata(int keyCode) throws IllegalStateException {
		// Only the nine keys below are answered; any other key returns null. Numeric values come
		// back as decimal strings, and codec names come back as the native side gives them.
		String reslute = null;
		switch (keyCode) {
		case MediaRetrieverEngine.METADATA_KEY_DURATION: {
			reslute = String.valueOf(native_getDuration());
		}
			break;
		case MediaRetrieverEngine.METADATA_KEY_VIDEO_HEIGHT: {
			reslute = String.valueOf(this.native_getVideoHeight());
		}
			break;
		case MediaRetrieverEngine.METADATA_KEY_VIDEO_WIDTH: {
			reslute = String.valueOf(this.native_getVideoWidth());
		}
			break;
		
		case MediaRetrieverEngine.METADATA_KEY_VIDEO_FRAME_RATE: {
			reslute = String.valueOf(this.native_getVideoFPS());
		}
			break;
		case MediaRetrieverEngine.METADATA_KEY_VIDEO_BIT_RATE: {
			reslute = String.valueOf(this.native_getVideoBitRate());
		}
			break;
		case MediaRetrieverEngine.METADATA_KEY_VIDEO_CODEC: {
			reslute = this.native_getVideoCodecName();
		}
			break;
		case MediaRetrieverEngine.METADATA_KEY_AUDIO_CODEC: {
			reslute = this.native_getAudioCodecName();
		}
			break;
		case MediaRetrieverEngine.METADATA_KEY_AUDIO_SAMPLE_RATE: {
			reslute = String.valueOf(this.native_getAudioSampleRateInHertz());
		}
			break;
		case MediaRetrieverEngine.METADATA_KEY_AUDIO_CHANNLES: {
			reslute = String.valueOf(this.native_getAudioChannles());
		}
			break;
		}

		return reslute;
	}

	/**
	 * Releases the native resources held by this retriever.
	 */
	public void release() {
		native_release();
	}

	/*
	 * Call native media_player function
	 */
	
	public final native int native_getFrameAtTime(int[] pBitmapDataBuffer,
			int width, int height, long timeUs) throws IllegalArgumentException;

	public final native long native_getDuration() throws IllegalStateException;

	public final native long native_getFileSize() throws IllegalStateException;

	public final native int native_getVideoWidth() throws IllegalStateException;

	public final native int native_getVideoHeight()
			throws IllegalStateException;

	public final native int native_getVideoBitRate()
			throws IllegalStateException;

	public final native int native_getVideoFPS() throws IllegalStateException;

	public final native int native_getAudioSampleRateInHertz()
			throws IllegalStateException;

	public final native int native_getAudioChannles()
			throws IllegalStateException;

	public final native String native_getVideoCodecName()
			throws IllegalStateException;

	public final native String native_getAudioCodecName()
			throws IllegalStateException;

	public final native void native_setPhotoImageMode(
			boolean isPhotoImageMode);
	public final native void native_setDataSource( String path )
	        throws IllegalArgumentException;
	/*
	 * For naitive function define
	 */
	private final native void native_setup();

	private final native void native_finalize();

	private final native void native_release();

	// Call native function
	private static final native void native_init() throws RuntimeException;

	static {

		try {
			// Failures here are caught so that loading the class still succeeds.
			native_init();
		} catch (RuntimeException re) {

		} catch (Exception e) {

		}
	}

	/**
	 * Native code reaches this field through JNI by its name and int type, so renaming or retyping
	 * it cuts the native side off.
	 */
	public int mNativeContext; // accessed by native methods

	@Override
	protected void finalize() throws Throwable {
		try {
			// The finally block makes sure super.finalize runs even if native_finalize throws.
			native_finalize();
		} finally {
			super.finalize();
		}
	}
}

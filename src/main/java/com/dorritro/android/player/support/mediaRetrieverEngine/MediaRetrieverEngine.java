package com.dorritro.android.player.support.mediaRetrieverEngine;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;

/**
 * 媒体元素获取的引擎
 */
public class MediaRetrieverEngine {
	/*-*******最多只能使用两种框架**********************************************************/
	public static final int FFMPEG_RETRIEVER  = 2;
	/**
	 * Any value other than this one makes the constructor build the FFmpeg retriever.
	 */
	public static final int ANDROID_RETRIEVER = 1;


    /**
     * These are bit flags, but setMode ignores them and getMode always returns 0.
     */
    public static final int MODE_GET_METADATA_ONLY    = 0x0001;
    public static final int MODE_CAPTURE_FRAME_ONLY   = 0x0002;


    /*-------MediaMetadataRetriever----------------------------*/
    /**
     * CD 音轨号
     */
    public static final int METADATA_KEY_CD_TRACK_NUMBER = 0;
    /**
     * 专辑
     */
    public static final int METADATA_KEY_ALBUM = 1;
    /**
     * 艺人
     */
    public static final int METADATA_KEY_ARTIST = 2;
    /**
     * author
     */
    public static final int METADATA_KEY_AUTHOR = 3;
    public static final int METADATA_KEY_COMPOSER = 4;
    /**
     * 日期
     */
    public static final int METADATA_KEY_DATE = 5;
    /**
     * 类别
     */
    public static final int METADATA_KEY_GENRE = 6;
    /**
     * 主题名
     */
    public static final int METADATA_KEY_TITLE = 7;
    /**
     * 日期（年）
     */
    public static final int METADATA_KEY_YEAR = 8;
    /**
     * 时间长
     */
    public static final int METADATA_KEY_DURATION = 9;
    /**
     * 段落数
     */
    public static final int METADATA_KEY_NUM_TRACKS = 10;
    /**
     * is DRM crippled
     */
    public static final int METADATA_KEY_IS_DRM_CRIPPLED = 11;
    /**
     * codec
     */
    public static final int METADATA_KEY_CODEC = 12;
    /**
     * 等级
     */
    public static final int METADATA_KEY_RATING = 13;
    /**
     * 评论
     */
    public static final int METADATA_KEY_COMMENT = 14;
    /**
     * 版权
     */
    public static final int METADATA_KEY_COPYRIGHT = 15;
    /**
     * 比特速率
     */
    public static final int METADATA_KEY_BIT_RATE = 16;
    /**
     * frame rate
     */
    public static final int METADATA_KEY_FRAME_RATE = 17;
    /**
     * video format
     */
    public static final int METADATA_KEY_VIDEO_FORMAT = 18;
    /**
     * Metadata key: The height of the video of the media_player, in pixels.
     */
    public static final int METADATA_KEY_VIDEO_HEIGHT = 19;
    /**
     * Metadata key: The width of the video of the media_player, in pixels.
     */
    public static final int METADATA_KEY_VIDEO_WIDTH = 20;
    /**
     * 撰稿人
     */
    public static final int METADATA_KEY_WRITER = 21;
    /**
     * MIME 类型
     */
    public static final int METADATA_KEY_MIMETYPE = 22;
    /**
     * 独盘数
     */
    public static final int METADATA_KEY_DISCNUMBER = 23;
    /**
     * 专辑艺人
     */
    public static final int METADATA_KEY_ALBUMARTIST = 24;
    /**
     * video codec
     */
    public static final int METADATA_KEY_VIDEO_CODEC = 25;
    /**
     * 视频信息码率
     */
    public static final int METADATA_KEY_VIDEO_BIT_RATE = 26;

    // / 声音 比特速率
    public static final int METADATA_KEY_AUDIO_BIT_RATE = 27;

    // / 声音 codec
    public static final int METADATA_KEY_AUDIO_CODEC = 28;

    // / 声音 channles
    public static final int METADATA_KEY_AUDIO_CHANNLES = 29;

    // / 声音 采样率
    public static final int METADATA_KEY_AUDIO_SAMPLE_RATE = 30;

    // / 视频 帧率
    public static final int METADATA_KEY_VIDEO_FRAME_RATE = 31;

    static String TAG = "<MediaPlayerEngine>";

    /**
     * Each engine keeps its own type. The latest constructor or setRetrieverEngine call on an
     * instance decides which retriever that instance dispatches to.
     */
    private int mRetrieverEngineType = FFMPEG_RETRIEVER;
	/**
	 * The constructor creates only one of these two, depending on the type it is given.
	 * setRetrieverEngine creates the other one when it is needed.
	 */
	private FFMpegRetriever    mFFMpegRetriever = null;
	private AndroidRetriever   mAndroidRetriever = null;

	public MediaRetrieverEngine(int retrieverEngineType) {

		mRetrieverEngineType = retrieverEngineType;

		// Only an exact ANDROID_RETRIEVER builds the Android retriever.
		if (mRetrieverEngineType == ANDROID_RETRIEVER) {
			mAndroidRetriever = new AndroidRetriever();
		} else {
			mFFMpegRetriever = new FFMpegRetriever();
		}
	}

    /*
     * set retriever engine type
     */
    public void setRetrieverEngine(int retrieverEngineType) {
        // This changes the type and creates the matching retriever if it does not exist yet.
        // Retriever objects that already exist stay as they are.
        mRetrieverEngineType = retrieverEngineType;
        if (mRetrieverEngineType == ANDROID_RETRIEVER) {
            if (mAndroidRetriever == null) {
                mAndroidRetriever = new AndroidRetriever();
            }
        } else if (mFFMpegRetriever == null) {
            mFFMpegRetriever = new FFMpegRetriever();
        }
    }

    /*
     * get retriever engine ID
     */
    public int  getRetrieverEngine() { return mRetrieverEngineType; }

    /*
     * retriever engine use mode, ignored
     */
    public void setMode(int mode) {
    }

    /*
     * retriever engine use mode, always 0
     */
    public int getMode() {
        return 0;
    }

	/**
	 * Sets the data source (file path) to use
	 * 
	 * @param path
	 *          the path of the file, or the http URL
	 * @throws IOException
	 *           if media_player file can not be opened
	 * @throws IllegalArgumentException
	 *           if the media_player is already prepared
	 * @throws IllegalStateException
	 *           if it is called in an invalid state
	 */
	public void setDataSource(String path) throws IllegalArgumentException,
		IllegalStateException, IOException {

		// Calls are routed by this engine's type, so they go to whichever retriever that type
		// names at call time.
		if (mRetrieverEngineType == ANDROID_RETRIEVER) {
			mAndroidRetriever.setDataSource( path );
		} else {
			mFFMpegRetriever.setDataSource( path );
		}

	}

	/**
	 * Sets the PhotoImage mode 
	 * @param photoiamgemode
	 * @throws IllegalStateException
	 */
	public void setPhotoImageMode(boolean photoiamgemode) {

		// This only goes to the FFmpeg retriever, and is skipped when there is none.
		if (mFFMpegRetriever != null) {
			mFFMpegRetriever.setPhotoImageMode( photoiamgemode );
		}
	}

	public Bitmap getFrameAtTime(long timeUs, int option) {

		// This only goes to the Android retriever, and returns null when there is none.
		Bitmap reslute = null;
		if (mAndroidRetriever != null) {
			reslute = mAndroidRetriever.getFrameAtTime(timeUs, option);
		}

		return reslute;
	}

	public int getFrameAtTime(int[] pBitmapDataBuffer, int width, int height,
                              long timeUs) throws IllegalStateException, RuntimeException,
		IllegalArgumentException, IOException {

		// This always goes to the FFmpeg retriever. Time clamping happens there.
		return mFFMpegRetriever.getFrameAtTime( pBitmapDataBuffer, width, height,
				timeUs );
	}

	public String extractMetadata(int keyCode) {

		String reslute = null;

		if (mRetrieverEngineType == ANDROID_RETRIEVER) {
			reslute = mAndroidRetriever.extractMetadata( keyCode );
		} else {
			reslute = mFFMpegRetriever.extractMetadata( keyCode );
		}

		return reslute;
	}

    public void release() {

        if (mAndroidRetriever != null) {
            mAndroidRetriever.release();
        }
        if (mFFMpegRetriever != null) {
            mFFMpegRetriever.release();
        }
    }


    static {
        // Libraries load once, when the class loads. A failure is only logged and construction
        // still goes ahead.
        if (!LoadLibs.load()) {
            Log.i(TAG, "load media engine libs fail...");
        }
    }
}

// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java, not served; its native FFmpeg player can't load here): a player that decodes nothing.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays on the clock: the duration and the video size come from android.media.MediaMetadataRetriever
 * (unknown ones stay 0, and a video of unknown duration never completes); prepared, video size,
 * seek complete and completion are called back on the main looper. Nothing is decoded, so buffering,
 * info and error are never called back. Of the options, "start-on-prepared" is followed.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int SDL_FCC_RV32 = 0x32335652;

    public static final int IJK_LOG_DEBUG = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mPlayerOptions = new HashMap<>();
    private Context mContext;
    private Uri mUri;
    private boolean mLooping;
    private float mSpeed = 1f;
    private long mDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    private boolean mPrepared;
    private boolean mPlaying;
    /** The position at mStartedAt, in ms. */
    private long mPosition;
    private long mStartedAt;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            if (mLooping) {
                mPosition = 0;
                mStartedAt = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            mPosition = mDuration;
            mPlaying = false;
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(IjkMediaPlayer.this);
        }
    };

    /**
     * Does nothing in this stub; ijkplayer sets the log level of its native library here.
     */
    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
        setOption(category, name, String.valueOf(value));
    }

    /**
     * Format and codec options are dropped in this stub; ijkplayer passes options of every
     * category to its native player.
     */
    public void setOption(int category, String name, String value) {
        if (category == OPT_CATEGORY_PLAYER) mPlayerOptions.put(name, value);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        mContext = context;
        mUri = uri;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) return;
        mPosition = getCurrentPosition();
        mStartedAt = SystemClock.uptimeMillis();
        mSpeed = speed;
        if (mPlaying) scheduleCompletion();
    }

    public void setSurface(Surface surface) {
        // nothing is drawn
    }

    /**
     * Metadata is read synchronously on the calling thread, so this can block on a slow source,
     * unlike ijkplayer, whose prepareAsync returns at once and prepares on its own threads.
     */
    public void prepareAsync() {
        readMetadata();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPrepared = true;
                if (mVideoWidth > 0 && mVideoHeight > 0 && mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(IjkMediaPlayer.this, mVideoWidth, mVideoHeight, 1, 1);
                }
                if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
                if (!"0".equals(mPlayerOptions.get("start-on-prepared"))) start();
            }
        });
    }

    private void readMetadata() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mContext, mUri);
            mDuration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mVideoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mVideoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // an unreadable source plays with an unknown duration and size
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void start() {
        if (!mPrepared || mPlaying) return;
        if (mDuration > 0 && mPosition >= mDuration) mPosition = 0;
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void pause() {
        if (!mPlaying) return;
        mPosition = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mCompletion);
    }

    public void seekTo(long msec) {
        if (!mPrepared) return;
        mPosition = Math.max(0, mDuration > 0 ? Math.min(msec, mDuration) : msec);
        mStartedAt = SystemClock.uptimeMillis();
        if (mPlaying) scheduleCompletion();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) mOnSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
            }
        });
    }

    private void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletion);
        if (mDuration > 0) {
            mHandler.postDelayed(mCompletion, (long) ((mDuration - mPosition) / mSpeed));
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public long getCurrentPosition() {
        if (!mPlaying) return mPosition;
        long position = mPosition + (long) ((SystemClock.uptimeMillis() - mStartedAt) * mSpeed);
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    /**
     * Fixed at 1 here, as is the denominator, so every video counts as square-pixel; ijkplayer
     * reports the stream's sample aspect ratio.
     */
    public int getVideoSarNum() {
        return 1;
    }

    public int getVideoSarDen() {
        return 1;
    }

    /**
     * Clears state and listeners only; ijkplayer also frees its native player here.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mPrepared = false;
        mPlaying = false;
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }
}

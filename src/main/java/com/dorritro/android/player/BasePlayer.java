/*
 * Wraps a single libVLC MediaPlayer for app use: it creates the player on the shared VLC instance,
 * attaches a SurfaceView or SurfaceTexture through the player's video output, loads media from a
 * Uri or string, and exposes playback, seeking, rate, volume and size queries. libVLC reports
 * player events, layout changes and surface creation or destruction through the three listener
 * interfaces this class implements. Each handler updates local state (mPlayerState, the cached
 * video size, the seekable flag) and then forwards the notification to the registered Callbacks
 * while holding the callback list's lock. The expected order is createPlayer, then setVideoSurface
 * or setTextureView, then setMedia, then play. releasePlayer tears these down in reverse, clears
 * every callback and returns to Idle.
 */
package com.dorritro.android.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.support.annotation.MainThread;
import android.view.SurfaceView;

import com.dorritro.framework.log.Logger;

import java.util.ArrayList;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCUtil;

/**
 * 说明：
 * 1. 播放器功能封装
 * 2. 自带回调
 */

public class BasePlayer implements IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, MediaPlayer.EventListener {

    /** 日志 TAG */
    private static final String TAG = "BasePlayer";
    /**
     * Last lifecycle code from PlayerState, written by the control methods and by onEvent; within
     * this class only createPlayer reads it, comparing it against Idle.
     */
    private int  mPlayerState = PlayerState.Idle;
    private MediaPlayer mMediaPlayer;

    /**
     * Cached frame size, zero until onNewVideoLayout sets it or a getter reads it from the current
     * video track; releasePlayer resets both to zero.
     */
    private int mVideoHeight;
    private int mVideoWidth ;
    /**
     * Set from SeekableChanged events and cleared by releasePlayer; while false, setPosition
     * ignores every request.
     */
    private boolean mSeekable;
    /**
     * Every add, remove, clear and dispatch synchronizes on this list, so callback methods run
     * while its lock is held.
     */
    private final ArrayList<Callback> mCallbacks = new ArrayList<>();

    private Context mContext ;


    /**
     * Plain int codes 0 to 9 rather than an enum, so the state can be stored in an int field and
     * compared with ==.
     */
    public interface PlayerState {
        int Idle = 0;
        int CreatedPlayer = 1;
        int ReleasePlayer = 2;
        int AttachedViews = 3;
        int DetachViews = 4;
        int SetMedia = 5;
        int Playing = 6;
        int Paused = 7;
        int EndReached = 8;
        int EncounteredError = 9;
    }
    /**
     * 设备播放器状态回调
     */
    public interface Callback {
        /**
         * 播放器状态变化事件
         * @param event
         */
        void onMediaPlayerEvent(MediaPlayer.Event event);

        /**
         * 视频布局变化事件
         * @param width
         * @param height
         * @param visibleWidth
         * @param visibleHeight
         * @param sarNum
         * @param sarDen
         */
        void onNewVideoLayout(int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);

        /** applayer所提供的VIEW接入 */
        void onAttachViews();
        /** applayer所提供的VIEW断开 */
        void onDetachViews();

        void onError();
    }
    /**
     * Records the context and starts in Idle; no native player exists until createPlayer, so the
     * null-guarded getters return their zero or false defaults until then.
     */
    public BasePlayer(Context context) {
        this.mContext = context;
        mPlayerState = PlayerState.Idle;
    }
    public void addCallback(Callback callback) {
        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }
    }

    /** 创建播放器 */
    public boolean createPlayer( ) {
        boolean rt = true;
        Logger.debug(TAG, "createPlayer()/creating ");
        // A non-Idle state means a player may still exist, so it is released first; releasePlayer
        // also clears all callbacks, so callbacks added before a repeated createPlayer are
        // dropped.
        if (mPlayerState != PlayerState.Idle) {
            //若播放器处于非free，则怀疑播放器使用异常，
            releasePlayer();
            mPlayerState = PlayerState.Idle;
            Logger.warn(TAG, "createPlayer()/Player state error, release Player");
        }

        // Any Throwable from native player creation is caught; the state becomes EncounteredError
        // and false is returned instead of propagating.
        try {
            mMediaPlayer = new MediaPlayer(VLCInstance.get());
            final String aout = VLCOptions.getAout();
            // A null audio output name leaves libVLC's default output in place.
            if (aout != null) {
                mMediaPlayer.setAudioOutput(aout);
            }
            // Registering the listener before any media is set lets onEvent see events such as
            // MediaChanged produced by setMedia.
            mMediaPlayer.setEventListener(this);  //创建播放器后，立即设置EventListener
            mPlayerState = PlayerState.CreatedPlayer;
        } catch (Throwable t) {
            mPlayerState = PlayerState.EncounteredError;
            Logger.error(TAG, "createPlayer()/fail: " + t.getMessage());
            rt = false;
        }

        Logger.debug(TAG, "createPlayer()/created OK ");
        return rt;
    }


    /**
     * Length in milliseconds, or 0 when there is no player; seek(long) uses it as the denominator.
     */
    public long geDuration(){
        return mMediaPlayer != null ? mMediaPlayer.getLength() : 0l ;
    }

    public Media.VideoTrack getCurrentVideoTrack(){
        return mMediaPlayer.getCurrentVideoTrack();
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }


    public float getRate(){
        return mMediaPlayer != null ? mMediaPlayer.getRate() : 0 ;
    }

    /**
     * Uses only the shared VLC instance and never touches mMediaPlayer, so it works before
     * createPlayer or after releasePlayer.
     */
    public byte[] getThumbnail(String mrl, int width, int height){
        Logger.debug(TAG, " getThumbnail url:"+mrl+" width:"+width+" height:"+height);
        return VLCUtil.getThumbnail(VLCInstance.get(),VLCUtil.UriFromMrl(mrl),width,height);
    }

    public long getTime(){
        return mMediaPlayer != null ? mMediaPlayer.getTime() : 0l ;
    }

    public int getVideoHeight() {
        // The track is read only while the cache is zero or negative; once onNewVideoLayout or a
        // successful read stores a positive height, that value is returned without asking the
        // player again.
        if(mMediaPlayer != null && mVideoHeight <= 0 ){
            Media.VideoTrack videoTrack = (Media.VideoTrack) mMediaPlayer.getMedia().getTrack(mMediaPlayer.getVideoTrack());
            if (videoTrack != null) {
                mVideoHeight = videoTrack.height;
            }
        }
        return mVideoHeight;
    }

    @MainThread
    public int getVideoTrack(){
        return mMediaPlayer.getVideoTrack();
    }

    public int getVideoWidth() {
        if(mMediaPlayer != null && mVideoWidth <= 0 ){
            Media.VideoTrack videoTrack = (Media.VideoTrack) mMediaPlayer.getMedia().getTrack(mMediaPlayer.getVideoTrack());
            if (videoTrack != null) {
                mVideoWidth = videoTrack.width;
            }
        }
        return mVideoWidth;
    }

    public int getVolume() {
        return mMediaPlayer != null ? mMediaPlayer.getVolume() : 0 ;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
    }
    public boolean isSeekable() {
        return mMediaPlayer != null ? mMediaPlayer.isSeekable() : false;
    }


    @Override
    public void onEvent(MediaPlayer.Event event) {
        // Playing, Paused, EndReached and EncounteredError map to PlayerState codes; MediaChanged
        // and Stopped are only logged and leave the state alone. Every event, including unlisted
        // types, is still forwarded below.
        switch (event.type){
            case MediaPlayer.Event.MediaChanged:
                Logger.debug(TAG,"onEvent: MediaChanged");
                break;
            case MediaPlayer.Event.Playing:
                Logger.debug(TAG,"MediaPlayer.Event.Playing");
                mPlayerState = PlayerState.Playing  ;
                break;
            case MediaPlayer.Event.Paused:
                Logger.debug(TAG,"MediaPlayer.Event.Paused");
                mPlayerState = PlayerState.Paused  ;
                break;
            case MediaPlayer.Event.Stopped:
                Logger.debug(TAG,"MediaPlayer.Event.Stopped");
                break;
            case MediaPlayer.Event.EndReached:
                mPlayerState = PlayerState.EndReached  ;
                break;
            case MediaPlayer.Event.EncounteredError:
                mPlayerState = PlayerState.EncounteredError  ;
                break;
            case MediaPlayer.Event.SeekableChanged:
                mSeekable = event.getSeekable();
                break;
            default:
                break;
        }
        synchronized (mCallbacks) {
            // One try wraps the whole loop, so if a callback throws, the callbacks after it do not
            // receive this event.
            try {
                for (Callback cb : mCallbacks) {
                    cb.onMediaPlayerEvent(event);
                }
            }catch (Throwable t){
                Logger.exception(TAG,t);
            }
        }
    }



    @Override
    public void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        Logger.debug(TAG,"onNewVideoLayout width="+width+" height="+height+" visibleWidth="+visibleWidth+" visibleHeight="+visibleHeight+" sarNum="+sarNum+" sarDen="+sarDen);
        // Overwriting the cache here means the size getters return the layout's size from now on
        // instead of reading the track.
        mVideoWidth = width;
        mVideoHeight = height;
        synchronized (mCallbacks) {
            try {
                for (Callback cb : mCallbacks) {
                    cb.onNewVideoLayout(width, height, visibleWidth, visibleHeight, sarNum, sarDen);
                }
            }catch (Throwable t){
                Logger.exception(TAG,t);
            }
        }
    }

    @Override
    public void onSurfacesCreated(IVLCVout vout) {
        Logger.debug(TAG,"onSurfacesCreated  ");
        synchronized (mCallbacks) {
            try{
                for (Callback cb : mCallbacks) {
                    cb.onAttachViews();
                }
            }catch (Throwable t){
                Logger.exception(TAG,t);
            }
        }
    }

    @Override
    public void onSurfacesDestroyed(IVLCVout vout) {
        Logger.debug(TAG,"onSurfacesDestroyed  ");
        synchronized (mCallbacks) {
            for (Callback cb : mCallbacks) {
                cb.onDetachViews();
            }
        }
    }

    public void pausePlay() {
        if (mMediaPlayer != null ){
            Logger.debug(TAG, "pausePlay()/getPlayerState=" + mMediaPlayer.getPlayerState());
            mMediaPlayer.pause();
        }

    }
    public void play() {
        // Without media loaded there is nothing to start, so the call does nothing.
        if (mMediaPlayer != null && mMediaPlayer.getMedia() != null){
            Logger.debug(TAG,"play()/getPlayerState="+mMediaPlayer.getPlayerState());
            mMediaPlayer.play();
        }
    }

    public void releasePlayer() {
        Logger.debug(TAG, "releasePlayer()/releasing Player");
        if (mMediaPlayer != null) {
            try {
                // The media's listener is removed and the media released first, then the player
                // listener, so no events reach onEvent while the player is being stopped and
                // freed.
                if (mMediaPlayer.getMedia() != null) {
                    mMediaPlayer.getMedia().setEventListener(null);
                    mMediaPlayer.getMedia().release();
                    mMediaPlayer.setMedia(null);
                }
                mMediaPlayer.setEventListener(null);
                mMediaPlayer.stop();//stop first
                // The vout callback is removed before detachViews, so the surface-destroyed
                // notification from detaching does not reach onSurfacesDestroyed.
                IVLCVout vlcOut = mMediaPlayer.getVLCVout();
                if (vlcOut != null){
                    vlcOut.removeCallback(this);
                    vlcOut.detachViews();
                    mPlayerState = PlayerState.DetachViews  ;
                    Logger.debug(TAG, "releasePlayer()/ detachViews");
                }
                mMediaPlayer.release();
                mMediaPlayer = null; // GC
                mPlayerState = PlayerState.ReleasePlayer ;
            }catch (Throwable t){
                Logger.debug(TAG, "releasePlayer()/ release mediaPlayer fail");
                mPlayerState = PlayerState.EncounteredError;
            }
        }
        mVideoWidth = mVideoHeight = 0;
        mSeekable = false;
        // Callers must register their callbacks again after the next createPlayer.
        synchronized (mCallbacks) {
            mCallbacks.clear();
        }
        mPlayerState = PlayerState.Idle   ;
        Logger.debug(TAG, "releasePlayer()/ released Player OK");
    }

    public void removeCallback(Callback callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * delta is an absolute target time in milliseconds; for example, 30000 with a length of 120000
     * gives setPosition(0.25).
     */
    @MainThread
    public void seek(long delta){
        seek(delta, geDuration());
    }

    @MainThread
    public void seek(long delta, double length) {
        // A length of zero or less (no player, or an unknown duration) falls back to setTime with
        // the raw millisecond value.
        if (length > 0.0)
            setPosition((float)(delta / length));
        else
            setTime(delta);
    }

    /** 设置设备源 */
    public void setMedia(Uri uri ) {
        // Unlike the String overload, this path builds the Media without calling
        // VLCOptions.setMediaOptions.
        Logger.debug(TAG,"setMedia()/ media url ="+uri);
        if (mMediaPlayer != null){
            Media media = new Media(VLCInstance.get(),uri);
            mMediaPlayer.setMedia(media);
            mPlayerState = PlayerState.SetMedia  ;
        }else{
            Logger.warn(TAG,"setMedia()/ fail");
            mPlayerState = PlayerState.EncounteredError ;
        }
    }
    /** 设置设备源 */
    public void setMedia(String url  ) {
        Logger.debug(TAG,"setMedia()/ media url ="+url);
        if (mMediaPlayer != null){
            Media media = new Media(VLCInstance.get(),url);
            // Media options must be applied before setMedia hands the media to the player.
            VLCOptions.setMediaOptions(media, 1);
            mMediaPlayer.setMedia(media);
            mPlayerState = PlayerState.SetMedia  ;
        }else{
            Logger.warn(TAG,"setMedia()/ fail");
            mPlayerState = PlayerState.EncounteredError ;
        }

    }

    @MainThread
    public void setPosition(float pos) {
        // pos is a fraction of the whole length, 0 to 1; while mSeekable is false the request is
        // dropped without notice.
        if (mSeekable) {
            mMediaPlayer.setPosition(pos);
        }
    }

    public void setRate(float rate ){
        if (mMediaPlayer != null){
            // The rate is clamped to the range 0.25 to 4.0, so 8.0 becomes 4.0 and 0.1 becomes
            // 0.25; without a player nothing is clamped and the log shows the raw value.
            if (rate > 4.0f)
                rate = 4.0f;
            if (rate < 0.25f)
                rate = 0.25f;
            mMediaPlayer.setRate(rate);
        }
        Logger.debug(TAG,"setRate rate="+rate);
    }

    public void setTextureView(SurfaceTexture surface ){
        Logger.debug(TAG, "setTextureView()/ attachViews ");
        // Adding this as the vout callback and passing it to attachViews as the layout listener
        // routes surface and layout notifications into this class.
        if (mMediaPlayer != null && mMediaPlayer.getVLCVout() != null){
            IVLCVout vout = mMediaPlayer.getVLCVout();
            vout.setVideoSurface(surface);
            vout.addCallback(this);
            vout.attachViews(this);//必须实现 onNewLayout
            mPlayerState = PlayerState.AttachedViews ;
            Logger.debug(TAG, "setTextureView()/ attachViews OK ");
        } else {
            mPlayerState = PlayerState.EncounteredError ;
            Logger.debug(TAG, "setVideoSurface()/ fail");
        }
    }

    public void setTime(long time){
        if (mMediaPlayer != null)
            mMediaPlayer.setTime(time);
    }

    public void setVideoAspectRatio(String aspect) {
        mMediaPlayer.setAspectRatio(aspect);
    }
    public void setVideoScale(float scale){
        mMediaPlayer.setScale(scale);
    }

    /**
     * set video surfaceview
     */
    public void setVideoSurface(SurfaceView surfaceView ){
        Logger.debug(TAG,"setVideoSurface()/ attachViews ");
        // This is the same sequence as setTextureView, but it renders into a SurfaceView instead
        // of a SurfaceTexture.
        if (mMediaPlayer != null && mMediaPlayer.getVLCVout() != null){
            IVLCVout vout = mMediaPlayer.getVLCVout();
            vout.setVideoView(surfaceView);
            vout.addCallback(this);
            vout.attachViews(this);//必须实现 onNewLayout
            mPlayerState = PlayerState.AttachedViews ;
            Logger.debug(TAG, "setVideoSurface()/ attachViews OK ");
        } else {
            mPlayerState = PlayerState.EncounteredError ;
            Logger.debug(TAG, "setVideoSurface()/ fail");
        }
    }

    public int setVolume(int volume) {
        return mMediaPlayer != null ? mMediaPlayer.setVolume(volume) : 0;
    }

    /**
     * Sets the display size on the player's video output.
     */
    public void setWindowSize(int width, int height){
        mMediaPlayer.getVLCVout().setWindowSize(width, height);
    }

    /**
     * Stops playback but keeps the player and its media, so play can start it again; use
     * releasePlayer to free them.
     */
    public void stopPlay() {
        if (mMediaPlayer != null ){
            Logger.debug(TAG,"stopPlay()/getPlayerState= "+ mMediaPlayer.getPlayerState());
            mMediaPlayer.stop();
        }
    }
}

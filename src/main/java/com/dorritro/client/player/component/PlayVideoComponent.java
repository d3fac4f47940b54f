/*
 * Hosts the video view and serves as the player's control point for other components. Speed, URL,
 * seek, looping, pause, resume and the state queries are forwarded to PlayVideoPresenter. Volume,
 * aspect ratio, progress, start and stop are relayed to the PlaybackListener component obtained
 * from the TemplateController. In initView, the presenter's play-parameter check must pass before
 * the presenter is bound to the video view; if it fails, the activity is finished. A
 * PhoneStateMonitor pauses playback when the screen turns off and resumes it when the user is
 * present, and onDestroyView stops the monitor and releases the presenter.
 */
package com.dorritro.client.player.component;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dorritro.android.player.IjkVideoView;
import com.dorritro.android.player.R;
import com.dorritro.android.player.TextureRenderView;
import com.dorritro.client.base.mvp.Presenter;
import com.dorritro.client.base.template.component.BaseComponent;
import com.dorritro.client.base.template.component.Component;
import com.dorritro.client.player.callback.PlaybackListener;
import com.dorritro.client.player.callback.PlayerControl;
import com.dorritro.client.player.component.listener.VideoComponentListener;
import com.dorritro.client.player.component.presenter.PlayVideoPresenter;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.utils.PhoneStateMonitor;

public class PlayVideoComponent extends BaseComponent implements Component, PlayerControl, VideoComponentListener, PhoneStateMonitor.PhoneStateListener {

    @BindView(R.id.video_view)
    IjkVideoView mVideoView;

    private PhoneStateMonitor orientationListener;

    /**
     * Set in onActivityCreated only when the TemplateController provides a PlaybackListener. Every
     * relay method checks it for null, so events that arrive before it is set, or when there is
     * none, are dropped.
     */
    private PlaybackListener playbackListener;
    private View rootView;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.component_play_video, container, false);
        return rootView;
    }


    @Override
    protected Presenter providePresenter() {
        return createPresenter();
    }

    protected PlayVideoPresenter createPresenter() {
        return new PlayVideoPresenter();
    }

    @Override
    public void setSpeed(float rate) {
        ((PlayVideoPresenter) getPresenter()).setSpeed(rate);
    }

    /**
     * Volume is not passed to the presenter here; it is only reported to the PlaybackListener.
     */
    @Override
    public void setVolume(int volume) {
        if (playbackListener != null) {
            playbackListener.onVolumeChanged(volume);
        }
    }

    @Override
    public void playUrl(String url) {
        ((PlayVideoPresenter) getPresenter()).playUrl(url);
    }

    @Override
    public void seekTo(long pos) {
        ((PlayVideoPresenter) getPresenter()).seekTo(pos);
    }

    @Override
    public void setLooping(boolean looping) {
        ((PlayVideoPresenter) getPresenter()).setLooping(looping);
    }

    @Override
    public void onProgressUpdate(long pos, int duration, int percent) {
        if (playbackListener != null) {
            playbackListener.onProgressChanged(pos, duration, percent);
        }
    }

    @Override
    public void setAspectRatio(int ar) {
        if (playbackListener != null) {
            playbackListener.onAspectRatioChanged(ar);
        }
    }

    @Override
    public void onStartPlayback() {
        if (playbackListener != null) {
            playbackListener.onPlayStarted();
        }
    }

    @Override
    public void onUserPresent() {
        Logger.info("PlayVideoComponent", "onUserPresent start video");
        ((PlayVideoPresenter) getPresenter()).resume();
    }

    @Override
    public void onScreenOn() {
        Logger.info("PlayVideoComponent", "onScreenOn ");
    }

    @Override
    public void onStopPlayback() {
        if (playbackListener != null) {
            playbackListener.onPlayStopped();
        }
    }


    @Override
    public void onScreenOff() {
        Logger.info("PlayVideoComponent", "onScreenOff pause video");
        ((PlayVideoPresenter) getPresenter()).pause();
    }

    @Override
    public int getDialogHeight() {
        return 200;
    }

    @Override
    public float getSpeed() {
        return ((PlayVideoPresenter) getPresenter()).getSpeed();
    }

    /**
     * Returns null when no view is bound. The render view's view must be a TextureRenderView, or
     * the cast throws.
     */
    @Override
    public Bitmap captureFrame() {
        if (mVideoView != null) {
            TextureRenderView textureRenderView = (TextureRenderView) mVideoView.getRenderView().getView();
            return textureRenderView.getBitmap();
        }

        return null;
    }

    @Override
    public boolean isPlaying() {
        return ((PlayVideoPresenter) getPresenter()).isPlaying();
    }

    @Override
    public boolean isPaused() {
        return ((PlayVideoPresenter) getPresenter()).isPaused();
    }

    @Override
    public long getCurrentPosition() {
        return ((PlayVideoPresenter) getPresenter()).getCurrentPosition();
    }

    @Override
    public IjkVideoView getVideoView() {
        return mVideoView;
    }

    /**
     * The boolean returned by checkPlayParam is discarded here; only initView acts on a false
     * result.
     */
    @Override
    public void refreshPlayParam() {
        ((PlayVideoPresenter) getPresenter()).checkPlayParam();
    }

    @Override
    public void onPlayInterrupted() {
        ((PlayVideoPresenter) getPresenter()).onInterrupted();
    }

    @Override
    public void onPlayResume() {
        ((PlayVideoPresenter) getPresenter()).resume();
    }

    @Override
    public void onPlayPause() {
        ((PlayVideoPresenter) getPresenter()).pause();
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The presenter is bound and the monitor is started only when the check passes. On failure
        // the whole activity finishes, and orientationListener stays null.
        if (((PlayVideoPresenter) getPresenter()).checkPlayParam()) {
            ((PlayVideoPresenter) getPresenter()).bindVideoView(mVideoView);

            orientationListener = new PhoneStateMonitor(getContext());
            orientationListener.listen(this);
        } else {
            Logger.warn("PlayVideoComponent", "onCreate checkPlayParam invail");
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Leaves playbackListener null when there is no controller or it has no PlaybackListener
        // component.
        if (getTemplateController() != null && getTemplateController().getComponent(PlaybackListener.class) != null) {
            playbackListener = getTemplateController().getComponent(PlaybackListener.class);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stopping the monitor before releasing the presenter keeps later screen events from
        // calling pause or resume on a released presenter. Setting it to null lets a repeated call
        // skip this step.
        if (orientationListener != null) {
            orientationListener.stop();
            orientationListener = null;
        }
        ((PlayVideoPresenter) getPresenter()).release();
        playbackListener = null;
    }

}

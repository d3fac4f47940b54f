// Stand-in for the Google Mobile Ads SDK's VideoController (not served): the playback of an ad's video.
package com.google.android.gms.ads;

/** Controls the video of an ad and reports its playback events. */
public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Playback events; every method does nothing unless overridden. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}

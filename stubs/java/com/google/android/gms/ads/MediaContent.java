// Stand-in for the Google Mobile Ads SDK's MediaContent (not served): the media of a native ad.
package com.google.android.gms.ads;

/** The image or video of a native ad. */
public interface MediaContent {
    VideoController getVideoController();

    boolean hasVideoContent();
}

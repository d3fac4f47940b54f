// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (not served): events of a shown full-screen ad.
package com.google.android.gms.ads;

/** Events of a full-screen ad while it shows; every method does nothing unless overridden. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

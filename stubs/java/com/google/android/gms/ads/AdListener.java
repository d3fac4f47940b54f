// Stand-in for the Google Mobile Ads SDK's AdListener (not served): the banner and native-ad events.
package com.google.android.gms.ads;

/** Ad events; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

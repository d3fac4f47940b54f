// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (not served): the result of a full-screen ad load.
package com.google.android.gms.ads;

/** The result of loading one full-screen ad; every method does nothing unless overridden. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

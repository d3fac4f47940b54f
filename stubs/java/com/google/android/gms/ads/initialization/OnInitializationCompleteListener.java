// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (not served): told when initialization is complete.
package com.google.android.gms.ads.initialization;

/** Told when the SDK has been initialized. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

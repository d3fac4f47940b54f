// Stand-in for the Google Mobile Ads SDK's LoadAdError (not served): the error an ad load fails with.
package com.google.android.gms.ads;

/** An error that a failed ad load reports. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

// Stand-in for the Google Mobile Ads SDK's AdRequest (not served): a request that no ad ever fills.
package com.google.android.gms.ads;

/** One ad request; built with {@link Builder}. */
public class AdRequest {
    /** The code of the error a load gets when no ad fills the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

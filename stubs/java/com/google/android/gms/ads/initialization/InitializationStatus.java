// Stand-in for the Google Mobile Ads SDK's InitializationStatus (not served): no mediation adapters, so nothing to report.
package com.google.android.gms.ads.initialization;

/** The state of the SDK once initialized. */
public final class InitializationStatus {
}

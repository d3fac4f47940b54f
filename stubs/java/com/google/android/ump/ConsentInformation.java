// Stand-in for the User Messaging Platform SDK's ConsentInformation (not served): consent is not required here, so ads may be requested.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The user's consent state. Consent is never required here; privacy options are not required
 * unless a test says so with {@link #setPrivacyOptionsRequiredForTests}.
 */
public final class ConsentInformation {
    private static volatile boolean privacyOptionsRequired = false;

    ConsentInformation() {
    }

    /** For tests: whether the privacy options entry point is required. */
    public static void setPrivacyOptionsRequiredForTests(boolean required) {
        privacyOptionsRequired = required;
    }

    /** Reports on the main looper that the consent info is up to date. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    /** Ads may be requested when consent is obtained or not required; here it is not required. */
    public boolean canRequestAds() {
        return true;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsRequired
                ? PrivacyOptionsRequirementStatus.REQUIRED
                : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    /** Whether a privacy options entry point must be shown. */
    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    /** Told when a consent info update succeeds. */
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Told when a consent info update fails. */
    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}

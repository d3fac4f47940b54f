// Stand-in for the User Messaging Platform SDK's ConsentForm (not served): only its dismissal listener is used.
package com.google.android.ump;

/** A consent or privacy options form. */
public interface ConsentForm {
    /** Told when a form is dismissed, with the error if it could not be shown, else null. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}

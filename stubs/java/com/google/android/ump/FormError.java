// Stand-in for the User Messaging Platform SDK's FormError (not served): why a consent request or form failed.
package com.google.android.ump;

/** An error of a consent info update or a consent form. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /** The codes of a FormError. */
    public @interface ErrorCode {
        int INVALID_OPERATION = 3;
    }
}

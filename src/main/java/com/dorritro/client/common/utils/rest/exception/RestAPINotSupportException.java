package com.dorritro.client.common.utils.rest.exception;

import android.net.Uri;

/**
 * Thrown when no route handles the URI.
 */
public class RestAPINotSupportException extends Exception {

    public RestAPINotSupportException(Uri uri) {
        super("rest api not supported: " + uri);
    }
}

/*
 * Routing contract: dispatch a URI or its text, with or without parameters, or only report the
 * match code for the text.
 */
package com.dorritro.client.common.utils.rest.base;

import android.net.Uri;

import com.dorritro.client.common.utils.rest.exception.RestAPINotSupportException;

public interface IRestHandler {

    void handleUri(Uri uri) throws RestAPINotSupportException;

    void handleUri(Uri uri, IRestParam params) throws RestAPINotSupportException;

    void handleUriString(String uriString) throws RestAPINotSupportException;

    void handleUriString(String uriString, IRestParam params) throws RestAPINotSupportException;

    int matchCode(String uriString);

}

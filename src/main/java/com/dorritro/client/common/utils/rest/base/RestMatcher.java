/*
 * Wraps Android's UriMatcher: it registers each endpoint's authority and path under its match-code
 * ordinal and answers a URI with that ordinal.
 */
package com.dorritro.client.common.utils.rest.base;

import android.content.UriMatcher;
import android.net.Uri;

public class RestMatcher {

    public static final int ERROR_MATCH = -1;
    public UriMatcher mMatcher;

    public RestMatcher() {
        // A URI that matches nothing reports -1, the same value ERROR_MATCH gives for a null URI.
        mMatcher = new UriMatcher(ERROR_MATCH);
    }

    public void addMatch(IRestApi api) {
        if (api == null) {
            return;
        }
        mMatcher.addURI(api.getAuthority(), api.getPath(),
                api.getMatchCode().ordinal());
    }

    public int matchCode(Uri uri) {
        if (uri == null) {
            return ERROR_MATCH;
        }
        return mMatcher.match(uri);
    }
}

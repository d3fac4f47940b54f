/*
 * Entry points that route a navigation URI, given parsed or as text, from an Activity, optionally
 * with extra data.
 */
package com.dorritro.client.common.utils.rest;

import android.app.Activity;
import android.net.Uri;

public interface INavHandler {

    void handleNav(Activity ctx, Uri uri, Object custom);

    void handleNavString(Activity ctx, String uri, Object custom);

    void handleNav(Activity ctx, Uri uri);

    void handleNavString(Activity ctx, String uri);

}

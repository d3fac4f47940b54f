/*
 * Single shared router for in-app navigation URIs. It registers the OnlineCenter and Common
 * endpoint lists when it is constructed. On each call it wraps the Activity, URI and custom object
 * in an INavParam and hands them to RestHandler for matching and dispatch. Unsupported URIs are
 * logged rather than thrown to the caller.
 */
package com.dorritro.client.common.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.dorritro.client.common.utils.rest.base.INavParam;
import com.dorritro.client.common.utils.rest.exception.RestAPINotSupportException;
import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.StringUtils;

public class NavRestHandler extends RestHandler implements INavHandler {

    private static NavRestHandler mInstance = null;

    /**
     * Synchronized so that concurrent first calls create only one instance, and with it only one
     * set of registered endpoints.
     */
    public static synchronized NavRestHandler getInstance() {
        if (mInstance == null) {
            mInstance = new NavRestHandler();
        }
        return mInstance;
    }

    private NavRestHandler() {

        ///// register api start ////////////
        addMatchList(new OnlineCenterApiList());
        addMatchList(new CommonApiList());
        ///// register api end ////////////

    }

    @Override
    public void handleNav(Activity ctx, Uri uri) {
        handleNav(ctx, uri, null);
    }

    @Override
    public void handleNavString(Activity ctx, String uri) {
        handleNavString(ctx, uri, null);
    }

    @Override
    public void handleNav(Activity ctx, Uri uri,
            Object custom) {
        // A new parameter object per call, because the matched endpoint keeps the reference it is
        // given through setParams.
        INavParam param = new INavParam();
        param.context = ctx;
        param.uri = uri;
        param.custom = custom;

        try {
            handleUri(uri, param);
        } catch (RestAPINotSupportException e) {
            MLog.error(this, "corvin, RestAPINotSupportException occurs, e = " + e);
        }
    }

    @Override
    public void handleNavString(Activity ctx, String uri,
            Object custom) {
        INavParam param = new INavParam();
        param.context = ctx;
        param.custom = custom;
        // Empty text leaves param.uri null; handleUriString then logs and returns without
        // dispatching.
        if (!StringUtils.isEmpty(uri)) {
            param.uri = Uri.parse(uri);
        }

        try {
            handleUriString(uri, param);
        } catch (RestAPINotSupportException e) {
            MLog.error(this, "corvin, RestAPINotSupportException occurs, e = " + e);
        }
    }
}

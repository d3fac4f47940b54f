/*
 * Matches URIs against registered endpoints and runs the endpoint found. Registration stores each
 * endpoint in two places. Its authority and path go into the RestMatcher under the ordinal of its
 * match code, and the endpoint itself goes into the runnable map under that same ordinal. Dispatch
 * turns a URI into that ordinal, looks up the endpoint, hands it the parameters and runs it. The
 * string entry points only parse the text and delegate.
 */
package com.dorritro.client.common.utils.rest;

import android.net.Uri;

import com.dorritro.client.common.utils.rest.base.AbsRestHandler;
import com.dorritro.client.common.utils.rest.base.IParamRunnable;
import com.dorritro.client.common.utils.rest.base.IRestApi;
import com.dorritro.client.common.utils.rest.base.IRestApiList;
import com.dorritro.client.common.utils.rest.base.IRestParam;
import com.dorritro.client.common.utils.rest.base.RestMatcher;
import com.dorritro.client.common.utils.rest.exception.RestAPINotSupportException;
import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.StringUtils;

public class RestHandler extends AbsRestHandler {

    private RestMatcher mMatcher = new RestMatcher();

    @Override
    public void addMatchList(IRestApiList apis) {
        if (null == apis || null == apis.getList()) {
            return;
        }
        for (IRestApi api : apis.getList()) {
            addMatched(api);
        }
    }

    @Override
    public void addMatched(IRestApi restApi) {
        mMatcher.addMatch(restApi);
        // Both stores use the same ordinal as key; that link lets handleUri find the endpoint the
        // matcher picked.
        addRunnable(restApi.getMatchCode(), restApi);
    }

    @Override
    public void handleUri(Uri uri) throws RestAPINotSupportException {
        if (uri == null) {
            MLog.error(this, "handleUri uri is NULL");
            return;
        }
        handleUri(uri, null);
    }

    @Override
    public void handleUri(Uri uri, IRestParam params)
            throws RestAPINotSupportException {
        if (uri == null) {
            MLog.error(this, "handleUri uri is NULL");
            return;
        }
        // An unmatched URI yields RestMatcher.ERROR_MATCH, which is -1. No ordinal is negative, so
        // the lookup returns null and the exception is thrown.
        int matchCode = mMatcher.matchCode(uri);
        IParamRunnable runnable = mRunnables.get(matchCode);
        if (runnable == null) {
            throw new RestAPINotSupportException(uri);
        }
        // Parameters go onto the shared endpoint instance immediately before run, which reads them
        // through getParam.
        runnable.setParams(params);
        try {
            runnable.run();
            runnable.setParams(null);
        } catch (Exception e) {
            MLog.error(this, "exception occurs when handleUri, uri = " + uri
                    + ", params = " + params + ", e = " + e);
        }
    }

    @Override
    public void handleUriString(String uriString) throws RestAPINotSupportException {
        if (StringUtils.isEmpty(uriString)) {
            MLog.error(this, "handleUriString uriString is NULL");
            return;
        }
        Uri uri = Uri.parse(uriString);
        handleUri(uri);
    }

    @Override
    public void handleUriString(String uriString, IRestParam params)
            throws RestAPINotSupportException {
        if (StringUtils.isEmpty(uriString)) {
            MLog.error(this, "handleUriString uriString is NULL");
            return;
        }
        Uri uri = Uri.parse(uriString);
        handleUri(uri, params);
    }

    @Override
    public int matchCode(String uriString) {
        if (StringUtils.isEmpty(uriString)) {
            // Empty text reports the ordinal of the Invalid code, not ERROR_MATCH.
            return ApiMathCode.Invalid.ordinal();
        }
        Uri uri = Uri.parse(uriString);
        if (uri == null) {
            return ApiMathCode.Invalid.ordinal();
        }
        return mMatcher.matchCode(uri);
    }
    
    /**
     * Looks up a registered endpoint by its code; a null code gives null.
     */
    public IParamRunnable getRunnable(ApiMathCode code){
        if(code==null) return null;
        return mRunnables.get(code.ordinal());
    }
}

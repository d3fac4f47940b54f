/*
 * Base for handlers that keep endpoints to run, keyed by the ordinal of their match code.
 */
package com.dorritro.client.common.utils.rest.base;

import com.dorritro.client.common.utils.rest.ApiMathCode;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsRestHandler implements IRestHandler {

    protected Map<Integer, IParamRunnable> mRunnables = new HashMap<Integer, IParamRunnable>();

    public abstract void addMatchList(IRestApiList apis);

    public abstract void addMatched(IRestApi restApi);

    /**
     * A null code or runnable is ignored; a repeated code replaces the earlier entry.
     */
    protected void addRunnable(ApiMathCode code, IParamRunnable runnable) {
        if (code == null || runnable == null) {
            return;
        }
        mRunnables.put(code.ordinal(), runnable);
    }

}

/*
 * Holds the parameter set before a run, so that run can read it back through getParam.
 */
package com.dorritro.client.common.utils.rest.base;

public abstract class AbsRestApi<T extends IRestParam> implements IRestApi<T> {

    private T mParam;

    @Override
    public void setParams(T params) {
        mParam = params;
    }

    @Override
    public T getParam() {
        return mParam;
    }

}

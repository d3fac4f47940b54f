/*
 * An endpoint: the authority and path it matches, its code, and what it runs.
 */
package com.dorritro.client.common.utils.rest.base;

import com.dorritro.client.common.utils.rest.ApiMathCode;

public interface IRestApi<T> extends IParamRunnable<T> {

    String getAuthority();

    String getPath();

    ApiMathCode getMatchCode();

}

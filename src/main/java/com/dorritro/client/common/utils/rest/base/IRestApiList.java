/*
 * Groups endpoints so that a handler can register them in one call.
 */
package com.dorritro.client.common.utils.rest.base;

import java.util.List;

public interface IRestApiList {

    List<IRestApi> getList();

}

/*
 * Fixes the parameter type to INavParam for navigation endpoints.
 */
package com.dorritro.client.common.utils.rest.base;

public abstract class NavRestApi extends AbsRestApi<INavParam> {

}

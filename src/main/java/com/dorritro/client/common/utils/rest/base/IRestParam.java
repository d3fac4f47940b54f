/*
 * Marker type for values handed to endpoints before they run.
 */
package com.dorritro.client.common.utils.rest.base;

public interface IRestParam {
}

package com.dorritro.common.util.controller;

import java.util.List;

/**
 * The method would call when Objects on UI should be refreshed.
 *
 */
public interface RefreshCallback<T> {

    /**
     * Notify the callee to refresh UI using the given data.
     */
    void notifyRefresh(List<T> dataList);

}

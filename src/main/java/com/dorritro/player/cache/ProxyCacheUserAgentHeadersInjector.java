/*
 * Supplies proxy-cache requests with headers from one shared static map, ignoring the URL.
 * Whatever callers put into mMapHeadData is returned.
 */
package com.dorritro.player.cache;

import com.danikula.videocache.headers.HeaderInjector;

import java.util.HashMap;
import java.util.Map;

public class ProxyCacheUserAgentHeadersInjector implements HeaderInjector {
    public static final Map<String, String> mMapHeadData = new HashMap<>();

    @Override
    public Map<String, String> addHeaders(String url) {
        return mMapHeadData;
    }
}

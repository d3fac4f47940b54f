// Stand-in for AndroidVideoCache's HeaderInjector (com.danikula:videocache, not served): the headers added to the proxy's requests for a url.
package com.danikula.videocache.headers;

import java.util.Map;

public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}

/*
 * Callback telling a listener how much of a URL's cache file is available.
 */
package com.dorritro.player.cache

import java.io.File

interface ICacheAvailableListener {
    fun onCacheAvailable(cacheFile: File, url: String, percentsAvailable: Int)
}

/*
 * Contract for a cache backend used with an IJK player: preview or clear a URL's cached data,
 * attach caching to a player with headers, report availability to a listener, then release.
 */
package com.dorritro.player.cache

import android.content.Context
import java.io.File
import tv.danmaku.ijk.media.player.IMediaPlayer

interface ICacheManager {

    fun cachePreview(context: Context, cacheDir: File, url: String): Boolean

    fun setCacheAvailableListener(listener: ICacheAvailableListener)

    fun hadCached(): Boolean

    fun clearCache(context: Context, cachePath: File, url: String)

    fun doCacheLogic(
        context: Context,
        mediaPlayer: IMediaPlayer?,
        url: String,
        mapHeadData: Map<String, String>?,
        cachePath: File
    )

    fun release()
}

package com.dorritro.player.cache

import android.content.Context
import android.net.Uri
import com.danikula.videocache.CacheListener
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.file.Md5FileNameGenerator
import java.io.File
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Caches while playing: an http video plays through a local proxy server that stores it in the cache folder
 */
class ProxyCacheManager : ICacheManager, CacheListener {
    private var proxy: HttpProxyCacheServer? = null
    private var cacheDir: File? = null
    private var isCacheFile = false
    private var cacheAvailableListener: ICacheAvailableListener? = null
    private val userAgentHeadersInjector = ProxyCacheUserAgentHeadersInjector()

    override fun onCacheAvailable(cacheFile: File, url: String, percentsAvailable: Int) {
        cacheAvailableListener?.onCacheAvailable(cacheFile, url, percentsAvailable)
    }

    /**
     * http urls (not local proxies, not m3u8 playlists) go through the proxy; other urls that are
     * no stream count as local files.
     */
    override fun doCacheLogic(
        context: Context,
        mediaPlayer: IMediaPlayer?,
        url: String,
        mapHeadData: Map<String, String>?,
        cachePath: File
    ) {
        var playUrl = url
        ProxyCacheUserAgentHeadersInjector.mMapHeadData.clear()
        mapHeadData?.let { ProxyCacheUserAgentHeadersInjector.mMapHeadData.putAll(it) }
        if (url.startsWith("http") && !url.contains("127.0.0.1") && !url.contains(".m3u8")) {
            val server = getProxy(context.applicationContext, cachePath)
            playUrl = server.getProxyUrl(url)
            // a fully cached url comes back as a file
            isCacheFile = !playUrl.startsWith("http")
            if (!isCacheFile) {
                server.registerCacheListener(this, url)
            }
        } else if (!url.startsWith("http") && !url.startsWith("rtmp") &&
            !url.startsWith("rtsp") && !url.contains(".m3u8")
        ) {
            isCacheFile = true
        }
        mediaPlayer?.setDataSource(context, Uri.parse(playUrl), mapHeadData)
    }

    /**
     * Deletes the cached file of url and its partial download.
     */
    override fun clearCache(context: Context, cachePath: File, url: String) {
        val name = Md5FileNameGenerator().generate(url)
        File(cachePath, "$name.download").delete()
        File(cachePath, name).delete()
    }

    override fun release() {
        proxy?.unregisterCacheListener(this)
        proxy?.shutdown()
        proxy = null
    }

    /**
     * Whether url is cached in full.
     */
    override fun cachePreview(context: Context, cacheDir: File, url: String): Boolean {
        return !getProxy(context.applicationContext, cacheDir).getProxyUrl(url).startsWith("http")
    }

    override fun hadCached(): Boolean = isCacheFile

    override fun setCacheAvailableListener(listener: ICacheAvailableListener) {
        cacheAvailableListener = listener
    }

    private fun getProxy(context: Context, dir: File): HttpProxyCacheServer {
        val current = proxy
        if (current != null && dir == cacheDir) return current
        current?.shutdown()
        if (!dir.exists()) dir.mkdirs()
        cacheDir = dir
        return HttpProxyCacheServer.Builder(context)
            .cacheDirectory(dir)
            .headerInjector(userAgentHeadersInjector)
            .build()
            .also { proxy = it }
    }
}

/*
 * Holds a process-wide map from player name to MediaPlayerProxy, so proxies can be registered,
 * looked up and released by name.
 */
package com.dorritro.player

object MediaPlayerProxyManager {
    private var proxyManager: MediaPlayerProxyManager? = null
    private val playerProxyMap = mutableMapOf<String, MediaPlayerProxy>()

    @Synchronized
    fun instance(): MediaPlayerProxyManager {
        if (proxyManager == null) {
            proxyManager = this
        }
        return proxyManager!!
    }

    fun addToProxyMap(playerName: String, proxy: MediaPlayerProxy) {
        playerProxyMap[playerName] = proxy
    }

    fun getProxy(playerName: String): MediaPlayerProxy? {
        return playerProxyMap[playerName]
    }


    fun release(playerName: String) {
        // Releases the player before dropping its entry; unknown names do nothing.
        playerProxyMap[playerName]?.releaseMediaPlayer()
        playerProxyMap.remove(playerName)
    }

}

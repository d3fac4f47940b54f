package com.dorritro.player.cache

/**
 * Chooses the cache manager: the player proxies created afterwards use the one set last
 */
object CacheFactory {
    private var cacheManager: Class<out ICacheManager> = ProxyCacheManager::class.java

    @JvmStatic
    fun setCacheManager(cacheManager: Class<out ICacheManager>) {
        this.cacheManager = cacheManager
    }

    /**
     * A new manager of the class set last.
     */
    @JvmStatic
    fun getCacheManager(): ICacheManager = cacheManager.getDeclaredConstructor().newInstance()
}

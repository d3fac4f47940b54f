package com.dorritro.player.cache

/**
 * 选择缓存管理器：之后创建的播放器代理都使用最后设置的管理器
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

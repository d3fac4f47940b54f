package com.dorritro.player.player

/**
 * Chooses the engine: the player proxies created afterwards use the one set last
 */
object PlayerFactory {
    private var playManager: Class<out IPlayerManager> = AndroidPlayerManager::class.java

    @JvmStatic
    fun setPlayManager(playManager: Class<out IPlayerManager>) {
        this.playManager = playManager
    }

    /**
     * A new manager of the class set last.
     */
    @JvmStatic
    fun getPlayManager(): IPlayerManager = playManager.getDeclaredConstructor().newInstance()
}

package com.dorritro.player.player

/**
 * 选择播放内核：之后创建的播放器代理都使用最后设置的内核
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

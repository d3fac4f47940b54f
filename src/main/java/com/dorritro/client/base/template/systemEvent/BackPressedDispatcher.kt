/*
 * Contract for registering back-press listeners, each under an integer token, and for cancelling a
 * listener by that token.
 */
package com.dorritro.client.base.template.systemEvent

interface BackPressedDispatcher {

    /**
     * 注册返回事件监听器,注意：回调保持有引用，请自行移除监听
     */
    fun careBackPressed(l: BackPressedListener): Int

    fun cancel(token: Int)
}

/*
 * Listener for back presses: returning true from onBackPressed consumes the event, so the original
 * onBackPressed handling is dropped.
 */
package com.dorritro.client.base.template.systemEvent

interface BackPressedListener {

    /**
     *  重载该事件，底层将会在事件触发前被调用。
     *  返回true表示消费事件，不再原本的onBackPress事件会被丢弃
     */
    fun onBackPressed(): Boolean

    /**
     * 结束本onBackPressed的监听
     *
     */
    fun persist(): Boolean
}

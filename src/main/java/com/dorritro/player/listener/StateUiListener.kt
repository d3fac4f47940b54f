/*
 * Callback notified with an integer code whenever the player state changes.
 */
package com.dorritro.player.listener

interface StateUiListener {
    fun onStateChanged(state: Int)
}

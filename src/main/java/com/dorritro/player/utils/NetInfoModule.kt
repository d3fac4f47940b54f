/*
 * Tracks the connection type and, while registered, calls netChangeListener with the new type
 * whenever a connectivity broadcast shows a change. onHostResume records the current type as the
 * baseline and registers the receiver, and onHostPause unregisters it. The registered flag makes a
 * second call of either return at once. Types are compared ignoring case, so a broadcast that
 * brings the same type does not reach the listener.
 */
package com.dorritro.player.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Watches the network: between onHostResume and onHostPause, a change of the network type calls
 * back with the new type ("WIFI", "MOBILE", ... or "NONE")
 */
class NetInfoModule(
    private val context: Context?,
    private val netChangeListener: (String?) -> Unit
) {
    companion object {
        private const val CONNECTION_TYPE_NONE = "NONE"
        private const val CONNECTION_TYPE_UNKNOWN = "UNKNOWN"
    }

    /**
     * Null when there is no context or the service is not a ConnectivityManager;
     * getCurrentConnectionType then returns null.
     */
    private val connectivityManager =
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    /**
     * The type last recorded or reported, the baseline that each broadcast is compared with.
     */
    private var connectivity: String? = null
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                val current = getCurrentConnectionType()
                // For example, a baseline of WIFI followed by MOBILE calls the listener and makes
                // MOBILE the new baseline, while a second WIFI broadcast after WIFI does nothing.
                // Null against null also counts as equal.
                if (!current.equals(connectivity, ignoreCase = true)) {
                    connectivity = current
                    netChangeListener(current)
                }
            }
        }
    }

    /**
     * The active network's type name, "NONE" when not connected, null without a context.
     */
    @Suppress("DEPRECATION")
    fun getCurrentConnectionType(): String? {
        val manager = connectivityManager ?: return null
        return try {
            val info = manager.activeNetworkInfo
            when {
                // A missing or disconnected network gives NONE, a valid type gives its upper-cased
                // name such as WIFI or MOBILE, and anything else gives UNKNOWN.
                info == null || !info.isConnected -> CONNECTION_TYPE_NONE
                ConnectivityManager.isNetworkTypeValid(info.type) -> info.typeName?.uppercase() ?: CONNECTION_TYPE_UNKNOWN
                else -> CONNECTION_TYPE_UNKNOWN
            }
        } catch (e: SecurityException) {
            // no ACCESS_NETWORK_STATE permission
            CONNECTION_TYPE_UNKNOWN
        }
    }

    @Suppress("DEPRECATION")
    fun onHostResume() {
        if (registered || context == null) return
        // The baseline is set before registering, so a broadcast that shows the type already
        // current does not call the listener; only a later change does.
        connectivity = getCurrentConnectionType()
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registered = true
    }

    fun onHostPause() {
        // Unregistering only while registered avoids the IllegalArgumentException that
        // unregisterReceiver throws for a receiver it does not know.
        if (!registered) return
        context?.unregisterReceiver(receiver)
        registered = false
    }
}

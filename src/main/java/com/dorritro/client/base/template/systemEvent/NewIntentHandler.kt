/*
 * Contract for adding new-intent interrupters and triggering handleNewIntent; these interrupters
 * return nothing, so none can stop the event.
 */
package com.dorritro.client.base.template.systemEvent

interface NewIntentHandler {
    fun addNewIntentInterrupter(interrupter: NewIntentInterrupter)

    fun handleNewIntent()

    interface NewIntentInterrupter {

        fun onNewIntent()
    }
}

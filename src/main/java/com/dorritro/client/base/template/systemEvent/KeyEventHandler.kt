/*
 * Contract for adding key event interrupters; each interrupter receives the raw KeyEvent and
 * returns true when it has fully handled and intercepted the event.
 */
package com.dorritro.client.base.template.systemEvent

import android.view.KeyEvent

interface KeyEventHandler {
    fun addKeyEventInterrupter(interrupter: KeyEventInterrupter)

    interface KeyEventInterrupter {
        /**
         * 返回 true: 完成拦截
         * 返回 false:不拦截
         */
        fun dispatchKeyEvent(event: KeyEvent): Boolean
    }
}

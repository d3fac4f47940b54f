/*
 * Contract for collecting finish interrupters and running finish handling; an interrupter that
 * returns true from onFinish intercepts the finish.
 */
package com.dorritro.client.base.template.systemEvent

interface FinishHandler {
    fun addFinishInterrupter(interrupter: FinishInterrupter)

    fun handleFinish()

    interface FinishInterrupter {
        /**
         * 返回 true: 完成拦截
         * 返回 false:不拦截
         */
        fun onFinish(): Boolean
    }
}

package com.dorritro.core.flowbus.annotation

/**
 * Where FlowBus runs a [Bus] method: the main thread or an IO thread.
 */
enum class ThreadMode {
    MAIN,
    IO
}

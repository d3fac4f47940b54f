/*
 * Supplies an integer ordering value for component loading, with three preset levels from low to
 * high.
 */
package com.dorritro.client.base.template.component

/**
 * 用于设置组件加载顺序
 */
interface IPriority {

    fun getPriority(): Int

    companion object {
        const val PRIORITY_LOW = 50
        const val PRIORITY_DEFAULT = 100
        const val PRIORITY_HIGH = 200
    }
}

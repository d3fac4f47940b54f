/*
 * Contract that picks, from a position and item, a delegate class.
 */
package com.dorritro.common.multitype

interface JavaClassLinker<T : Any> {

    /**
     * 用于判断使用哪个 [ItemViewDelegate]的位置索引
     */
    fun index(position: Int, item: T): Class<out ItemViewDelegate<T, *>>

}

/*
 * Contract that maps a position and item to an integer delegate index.
 */
package com.dorritro.common.multitype

interface Linker<T : Any> {

    /**
     * 用于判断使用哪个 [ItemViewDelegate]的位置索引
     */
    fun index(position: Int, item: T): Int

}

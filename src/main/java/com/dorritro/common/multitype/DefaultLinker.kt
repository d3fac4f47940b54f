/*
 * Linker that maps every item, at any position, to index 0.
 */
package com.dorritro.common.multitype

class DefaultLinker<T : Any> : Linker<T> {
    override fun index(position: Int, item: T): Int {
        return 0
    }
}

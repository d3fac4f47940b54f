package com.dorritro.common.multitype

import kotlin.reflect.KClass

/**
 * use `kotlin.reflect.KClass` instead of `java.lang.Class<out ItemViewDelegate<T, *>>`
 */
interface KotlinClassLinker<T: Any> {
        /**
         * Returns the delegate's KClass for the item at this position.
         */
        fun index(position: Int, item: T): KClass<out ItemViewDelegate<T, *>>
}

/*
 * Adapts ItemViewDelegate so subclasses build view holders from a LayoutInflater instead of a
 * Context.
 */
package com.dorritro.common.multitype

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * 不需要 data改变，除了 item定义class 和layout就可以实现的 body
 */
abstract class ItemViewBinder<T : Any, VH : RecyclerView.ViewHolder> : ItemViewDelegate<T, VH>() {

    abstract fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): VH

    /**
     * Final, so subclasses cannot override it: it creates an inflater from the given context and
     * passes it to the abstract overload above.
     */
    final override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH {
        val inflater = LayoutInflater.from(context)
        return onCreateViewHolder(inflater, parent)
    }

}

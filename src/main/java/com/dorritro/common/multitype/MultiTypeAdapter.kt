package com.dorritro.common.multitype

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter that draws each item with the delegate registered for its class. The view
 * type of an item is the index of its class in registration order.
 */
open class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps the list it is given; changes are shown after a notify call.
     */
    open var items: List<Any> = emptyList()

    private val classes = ArrayList<Class<*>>()
    private val delegates = ArrayList<ItemViewDelegate<*, *>>()

    /**
     * Registering a class again replaces its delegate in place, so the view types keep their values.
     */
    fun <T : Any> register(clazz: Class<T>, delegate: ItemViewDelegate<T, *>) {
        val index = classes.indexOf(clazz)
        if (index >= 0) {
            delegates[index] = delegate
        } else {
            classes.add(clazz)
            delegates.add(delegate)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The exact class is looked up first, then the first registered superclass or interface.
     */
    override fun getItemViewType(position: Int): Int {
        val itemClass = items[position].javaClass
        var index = classes.indexOf(itemClass)
        if (index == -1) {
            index = classes.indexOfFirst { it.isAssignableFrom(itemClass) }
        }
        if (index == -1) {
            throw IllegalStateException("No ItemViewDelegate registered for ${itemClass.name}")
        }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates[viewType].onCreateViewHolder(parent.context, parent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val delegate = delegates[holder.itemViewType] as ItemViewDelegate<Any, RecyclerView.ViewHolder>
        delegate.onBindViewHolder(holder, items[position])
    }

}

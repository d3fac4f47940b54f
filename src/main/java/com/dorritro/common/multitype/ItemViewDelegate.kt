package com.dorritro.common.multitype

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Creates and binds the view holder for one item type of a [MultiTypeAdapter].
 */
abstract class ItemViewDelegate<T : Any, VH : RecyclerView.ViewHolder> {

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup): VH

    abstract fun onBindViewHolder(holder: VH, item: T)

}

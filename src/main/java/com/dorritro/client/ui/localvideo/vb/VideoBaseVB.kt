/*
 * Abstract binder base for selectable video rows. At construction it reads the normal and selected
 * row background colours from the theme. If reading fails, it falls back to fixed colours.
 * onBindViewHolder routes the row tap, the long press and four action views to one listener with
 * the adapter position. setCheckBox and showCheckBox let callers switch selection mode and mark
 * single rows. Subclass holders must extend ViewHolder, so their layouts need all six ids.
 */
package com.dorritro.client.ui.localvideo.vb

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.view.View
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.dorritro.client.R
import com.dorritro.common.multitype.ItemViewBinder

import org.apache.commons.lang3.ArrayUtils

abstract open class VideoBaseVB<T : Any, VH : VideoBaseVB.ViewHolder>
    (context : Context, onItemClickListener : OnItemClickListener) : ItemViewBinder<T, VH>() {
    private var onItemClickListener : OnItemClickListener
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, the same value as Color.WHITE. Both defaults are
     * overwritten in init.
     */
    private var itemColor = -1
    private var itemSelectedColor = 0xFFEEEEEE.toInt()
    init {
        this.onItemClickListener = onItemClickListener
        context.run {
            try {
                val attrs = intArrayOf(R.attr.list_background, R.attr.list_background_selected)
                // Each colour is found by its index in attrs, so the attrs order and the indexOf
                // lookups must stay matched.
                val ta: TypedArray = theme.obtainStyledAttributes(attrs)
                // getColor returns the given default when the theme leaves the attribute unset.
                itemColor = ta.getColor(ArrayUtils.indexOf(attrs, R.attr.list_background), Color.WHITE)
                itemSelectedColor = ta.getColor(ArrayUtils.indexOf(attrs, R.attr.list_background_selected), 0xFFEEEEEE.toInt())
                // recycle hands the TypedArray back, so it must not be read after this call.
                ta.recycle()
            } catch (e: Exception) {
                itemColor = Color.WHITE
                itemSelectedColor = 0xFFEEEEEE.toInt()
            }
        }
    }

    open class ViewHolder(view: View): RecyclerView.ViewHolder(view) {

        /**
         * These are non-null Kotlin properties, so a layout missing any of these ids throws when
         * the holder is built.
         */
        var deleteVideo : View = view.findViewById<View>(R.id.ll_delete_video)
        var playVideo : View = view.findViewById<View>(R.id.ll_play_video)
        var renameVideo : View = view.findViewById<View>(R.id.ll_rename_video)
        var videoDetail : View = view.findViewById<View>(R.id.ll_video_detail)
        var checkBox: CheckBox = view.findViewById<CheckBox>(R.id.checked_box)
        var container: View = view.findViewById<View>(R.id.container)
    }

    /**
     * Subclasses that override this must call super, or the row and action handlers are never
     * attached.
     */
    override fun onBindViewHolder(holder: VH, item: T) {
        holder.itemView.setOnClickListener {
            onItemClickListener?.run {
                onItemClickListener.onItemClick(it, holder.adapterPosition)
            }
        }
        holder.itemView.setOnLongClickListener {
            // The long-press result is the Boolean that onItemLongClick returns.
            onItemClickListener.run {
                onItemClickListener.onItemLongClick(it, holder.adapterPosition)
            }
        }

        // The delete, play, rename and detail views all report through onItemClick, told apart
        // only by the view passed.
        holder.deleteVideo.setOnClickListener {
            onItemClickListener?.run {
                onItemClickListener.onItemClick(it, holder.adapterPosition)
            }
        }
        holder.playVideo.setOnClickListener {
            onItemClickListener?.run {
                onItemClickListener.onItemClick(it, holder.adapterPosition)
            }
        }
        holder.renameVideo.setOnClickListener {
            onItemClickListener?.run {
                onItemClickListener.onItemClick(it, holder.adapterPosition)
            }
        }
        holder.videoDetail.setOnClickListener {
            onItemClickListener?.run {
                onItemClickListener.onItemClick(it, holder.adapterPosition)
            }
        }
    }

    /**
     * The checkbox state and background are set together, so the row tint always matches the box.
     * Selection itself is not stored here; the caller must reapply it on each bind.
     */
    open fun setCheckBox(holder: VH, check: Boolean) {
        if (check) {
            holder.checkBox.setChecked(true)
            holder.container.setBackgroundColor(itemSelectedColor)
        } else {
            holder.checkBox.setChecked(false)
            holder.container.setBackgroundColor(itemColor)
        }
    }

    /**
     * GONE removes the checkbox from layout, so the row content shifts over rather than leaving a
     * gap.
     */
    fun showCheckBox(holder: VH, show: Boolean) {
        if (show)
            holder.checkBox.setVisibility(View.VISIBLE)
        else
            holder.checkBox.setVisibility(View.GONE)
    }
}

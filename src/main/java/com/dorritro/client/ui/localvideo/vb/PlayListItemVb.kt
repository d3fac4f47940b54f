/*
 * Binds each VideoInfoBo into a playlist row for a multitype RecyclerView adapter.
 * onCreateViewHolder inflates the row, and ViewHolder looks up its child views once.
 * onBindViewHolder then fills the thumbnail, duration, resolution and title, and wires every tap
 * to the shared listener. A long press on the drag handle hands the row to the ItemTouchHelper.
 * Handlers are reattached on each bind, and the row position is read when the tap happens.
 */
package com.dorritro.client.ui.localvideo.vb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dorritro.client.R
import com.dorritro.client.common.ui.widget.RoundImageView
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.common.multitype.ItemViewBinder
import com.dorritro.common.util.ConvertUtils
import com.dorritro.common.util.TimeUtils

internal class PlayListItemVb(val context: Context, val listener: OnItemClickListener,
                              val mHelper: ItemTouchHelper) :
        ItemViewBinder<VideoInfoBo, PlayListItemVb.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: VideoInfoBo) {
        // When thumbUrl is null or empty, the video's own url is loaded instead.
        val url = if (item.thumbUrl.isNullOrEmpty()) item.url else item.thumbUrl
        Glide.with(holder.itemView.context)
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.default_live_drawable)
                .into(holder.thumb)
        // duration is in milliseconds, so it is cut to whole seconds first, e.g. 125400 becomes
        // 125.
        val duration = TimeUtils.IntToDurationString((item.duration / 1000).toInt(), false)
        val size = ConvertUtils.pictureSizeString(item.videoWidth, item.videoHeight)
        // Trimming with this predicate strips leading and trailing spaces and control characters,
        // not just plain spaces.
        holder.fileInfo.text = size.trim() { it <= ' ' }
        holder.duration.text = duration

        holder.tvTitle.text = item.title
        holder.ivDelete.setOnClickListener {
            // layoutPosition is read at click time, not captured at bind, so a row moved by
            // dragging still reports where it now sits.
            listener.onItemClick(it, holder.layoutPosition)
        }
        holder.ivDrag.setOnLongClickListener {
            // startDrag only works if mHelper is attached to the same RecyclerView; returning true
            // consumes the long press.
            mHelper.startDrag(holder)
            true
        }

        holder.ivTop.setOnClickListener {
            listener.onItemClick(it, holder.layoutPosition)
        }
        // Delete, top and whole-row taps all go to the same onItemClick, told apart only by the
        // view passed in.
        holder.itemView.setOnClickListener {
            listener.onItemClick(it, holder.layoutPosition)
        }
        holder.itemView.setOnLongClickListener {
            // Whatever Boolean onItemLongClick returns decides whether the long press is consumed.
            listener.onItemLongClick(it, holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(`inflater`: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_play_list_item, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById<TextView>(R.id.tv_title)
        val thumb: RoundImageView = view.findViewById<RoundImageView>(R.id.thumb)
        val ivDelete: ImageView = view.findViewById<ImageView>(R.id.iv_del)
        var ivTop: ImageView = view.findViewById<ImageView>(R.id.iv_top)
        var ivDrag: ImageView = view.findViewById<ImageView>(R.id.iv_drag)
        var duration: TextView = view.findViewById<TextView>(R.id.duration)
        var fileInfo: TextView = view.findViewById<TextView>(R.id.file_info)
    }
}

/*
 * Binds PlayListPo entries into playlist rows in a multitype RecyclerView adapter. Each row shows
 * a title, a video count and a Glide-loaded thumbnail. Taps on the delete icon, the thumbnail and
 * the row itself all go to one listener, and the position is read when the tap happens.
 */
package com.dorritro.client.ui.localvideo.vb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dorritro.client.R
import com.dorritro.client.common.ui.widget.RoundImageView
import com.dorritro.client.model.entity.PlayListPo
import com.dorritro.common.multitype.ItemViewBinder

internal class PlayListVb(val context: Context, val listener: OnItemClickListener) :
        ItemViewBinder<PlayListPo, PlayListVb.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: PlayListPo) {
        holder.tvTitle.text = item.title
        // A fixed label is appended after the count, e.g. 3 becomes "3个视频".
        holder.tvCount.text = item.videoCount.toString() + "个视频"
        // thumbUrl is loaded as is, with no fallback url; the placeholder shows while the load is
        // pending.
        Glide.with(holder.itemView.context)
                .load(item.thumbUrl)
                .centerCrop()
                .placeholder(R.mipmap.default_live_drawable)
                .into(holder.thumb)
        // All three click targets share onItemClick, so the receiver tells them apart by the view
        // argument.
        holder.ivDelete.setOnClickListener {
            listener.onItemClick(it, holder.layoutPosition)
        }
        holder.thumb.setOnClickListener {
            listener.onItemClick(it, holder.layoutPosition)
        }
        holder.itemView.setOnClickListener {
            listener.onItemClick(it, holder.layoutPosition)
        }
    }

    override fun onCreateViewHolder(`inflater`: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_play_list, parent, false)
        return ViewHolder(root)
    }

    /**
     * The fields are looked up once, when the holder is created, and reused on every rebind.
     */
    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById<TextView>(R.id.tv_title)
        var thumb: RoundImageView = view.findViewById<RoundImageView>(R.id.thumb)
        var tvCount: TextView = view.findViewById<TextView>(R.id.tv_count)
        var ivDelete: ImageView = view.findViewById<ImageView>(R.id.iv_del)
    }
}

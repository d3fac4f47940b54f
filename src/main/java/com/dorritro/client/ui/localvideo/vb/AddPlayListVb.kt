/*
 * Binds PlayListPo items into rows with a title, video count and a Glide-loaded cover, and
 * forwards row clicks to the listener with the holder's layout position.
 */
package com.dorritro.client.ui.localvideo.vb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorritro.client.R
import com.dorritro.client.common.ui.widget.RoundImageView
import com.dorritro.client.model.entity.PlayListPo
import com.dorritro.common.multitype.ItemViewBinder

class AddPlayListVb(
    val context: Context,
    val listener: OnItemClickListener
) : ItemViewBinder<PlayListPo, AddPlayListVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_play_list_add, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PlayListPo) {
        holder.tvTitle.setText(item.title)
        // Appends a fixed text suffix to videoCount, so a count of 3 shows as "3" followed by that
        // suffix.
        holder.tvCount.setText(item.videoCount.toString() + "个视频")
        // The cover is centre-cropped, with the default drawable shown until it loads, and there
        // is no fallback source when thumbUrl is absent.
        Glide.with(holder.itemView.context).load(item.thumbUrl).centerCrop().placeholder(
            R.mipmap.default_live_drawable
        ).into(holder.thumb)
        // layoutPosition is the position from the last layout pass, which can lag behind pending
        // adapter updates, unlike the adapterPosition used in AddPlayListItemVB.
        holder.itemView.setOnClickListener { view -> this@AddPlayListVb.listener.onItemClick(view, holder.layoutPosition) }
    }

    class ViewHolder(var view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        var thumb: RoundImageView = view.findViewById(R.id.thumb)
        var tvCount: TextView = view.findViewById(R.id.tv_count)
    }
}

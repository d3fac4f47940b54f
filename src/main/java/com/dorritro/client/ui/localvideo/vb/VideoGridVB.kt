/*
 * Binds one video to a recycled grid cell. The cell shows a Glide-loaded thumbnail and a label
 * whose text and icon depend on the item type: a capped playlist count, or the duration with or
 * without a stream icon. It also shows a remaining-time or finished note for the last played
 * video, a new-item tag and check-box state. Each branch sets both the label's icon and its text,
 * so a recycled cell never keeps the previous item's icon.
 */
package com.dorritro.client.ui.localvideo.vb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dorritro.client.R
import com.dorritro.client.common.ui.widget.RoundImageView
import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.common.util.TimeUtils

class VideoGridVB(val context: Context, listener: OnItemClickListener) : VideoBaseVB<VideoInfoBo, VideoGridVB.ViewHolder>(context, listener) {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_recycle_grid, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VideoInfoBo) {
        super.onBindViewHolder(holder, item)
        // The url is used when thumbUrl is null or empty, and Glide loads that source cropped to
        // the view, with a placeholder shown while it loads.
        val videoUrl = if (item.thumbUrl.isNullOrEmpty()) item.url else item.thumbUrl
        Glide.with(holder.itemView.context)
                .load(videoUrl)
                .centerCrop()
                .placeholder(R.mipmap.default_live_drawable)
                .into(holder.thumb)
        // item.duration is in milliseconds, and integer division drops the remainder, so 125900 ms
        // is shown as 125 s.
        val duration = TimeUtils.IntToDurationString((item.duration / 1000).toInt(), false)
        if (item.type == VideoFileType.PLAY_LIST_CONTENT.type) {
            // The count is capped at two digits, so 150 videos shows as 99.
            val count = if (item.videoCount < 100) item.videoCount else 99
            val tip = context.getString(R.string.video_count_tip, count)
            val img = context.resources.getDrawable(R.mipmap.ico_playlist)
            // setCompoundDrawables draws with the drawable's own bounds, so they are first set to
            // its minimum size.
            img?.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
            holder.duration.setCompoundDrawables(img, null, null, null)
            holder.duration.text = tip
        } else if (item.type == VideoFileType.CUSTOM_STREAM.type) {
            val img = context.resources.getDrawable(R.mipmap.ico_network_stream)
            img?.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
            holder.duration.setCompoundDrawables(img, null, null, null)
            holder.duration.text = duration
        } else {
            // This clears any icon left from an earlier item bound to this recycled cell.
            holder.duration.setCompoundDrawables(null, null, null, null)
            holder.duration.text = duration
        }
        if (item.lastPlay) {
            holder.remainDuration.visibility = View.VISIBLE
            // This is the time left in milliseconds: a 60000 ms video stopped at 30000 leaves
            // 30000, shown as 30 s, and one stopped at 58000 leaves 2000.
            val lastDuration = (item.duration - item.lastPosition).toInt()
            // Less than 2.5 s left counts as played to the end
            if (lastDuration < 2500) {
                holder.remainDuration.text = holder.itemView.context.getString(R.string.info_play_end)
            } else {
                val text = holder.itemView.context.getString(R.string.info_play_remain)
                // The resource string is a format pattern that receives the remaining time as
                // text.
                holder.remainDuration.text = String.format(text, TimeUtils.IntToDurationString(lastDuration / 1000, false))
            }
        } else {
            holder.remainDuration.visibility = View.GONE
        }
        if (item.isNew) {
            holder.hotTag.visibility = View.VISIBLE
        } else {
            holder.hotTag.visibility = View.GONE
        }
        showCheckBox(holder, item.showCheckBox)
        setCheckBox(holder, item.selected)
    }

    /**
     * The thumb_aph overlay is shown only while the cell is checked, after the base handling runs.
     */
    override fun setCheckBox(holder: ViewHolder, check: Boolean) {
        super.setCheckBox(holder, check)
        if (check) {
            holder.thumbAph.visibility = View.VISIBLE
        } else {
            holder.thumbAph.visibility = View.GONE
        }
    }

    class ViewHolder(view: View) : VideoBaseVB.ViewHolder(view) {
        var thumb: RoundImageView = view.findViewById(R.id.thumb)
        var hotTag: TextView = view.findViewById(R.id.iv_hot_tag)
        var remainDuration: TextView = view.findViewById(R.id.remain_duration)
        var duration: TextView = view.findViewById(R.id.duration)
        var thumbAph: View = view.findViewById(R.id.thumb_aph)
    }
}

/*
 * Binds a video folder entry to a recycled list row. The row shows the folder's last path segment,
 * its video count, colours and arrow rotation that follow isShow, a new-item tag, check-box state
 * and up to four thumbnails. Theme colours are read once when the binder is built and reused on
 * every bind. The play button sends clicks to the listener passed to the constructor.
 */
package com.dorritro.client.ui.localvideo.vb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dorritro.client.R
import com.dorritro.client.common.ui.widget.nineGridImageView.LQRNineGridImageView
import com.dorritro.client.model.bo.VideoDriInfoBo
import com.dorritro.common.util.FP

import org.apache.commons.lang3.ArrayUtils

class VideoDirectoryVB(val context: Context, val onItemClickListener: OnItemClickListener) :
        VideoBaseVB<VideoDriInfoBo, VideoDirectoryVB.ViewHolder>(context, onItemClickListener) {
    /**
     * These are fallback colours for when the theme lacks the attributes; the init block
     * overwrites them with the theme's values.
     */
    private var fileNameColor = 0xFF242424.toInt()
    private var fileInfoColor = 0xFF999999.toInt()
    private var selectedColor = 0xFF10BCC9.toInt()

    init {
        try {
            val attrs =  intArrayOf(R.attr.list_title, R.attr.list_title_selected, R.attr.list_sub_title)
            val ta = context.theme.obtainStyledAttributes(attrs)
            // ArrayUtils.indexOf finds each attribute's position in attrs, and
            // obtainStyledAttributes uses that same position for the returned values, so
            // reordering the array does not break the lookups.
            fileNameColor = ta.getColor(ArrayUtils.indexOf(attrs, R.attr.list_title), 0xFF242424.toInt())
            fileInfoColor = ta.getColor(ArrayUtils.indexOf(attrs, R.attr.list_sub_title), 0xFF999999.toInt())
            selectedColor = ta.getColor(ArrayUtils.indexOf(attrs, R.attr.list_title_selected), 0xFF10BCC9.toInt())
            ta.recycle()
        } catch (e: Exception) {
            fileNameColor = 0xFF242424.toInt()
            selectedColor = 0xFF10BCC9.toInt()
        }
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VideoDirectoryVB.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_recycle_dir, parent, false)
        return VideoDirectoryVB.ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VideoDriInfoBo) {
        super.onBindViewHolder(holder, item)
        // With no slash, lastIndexOf gives -1 and the whole path is shown; for "/sdcard/Movies" it
        // gives 7, so the name is "Movies".
        val last = item.path.lastIndexOf("/")
        holder.dirName.text = item.path?.substring(last + 1)
        holder.fileCount.text = "${item.count} ${holder.itemView.context.getString(R.string.info_video)}"
        // Both branches set every colour and the rotation, because a recycled row would otherwise
        // keep the previous item's look.
        if (item.isShow) {
            holder.dirName.setTextColor(selectedColor)
            holder.fileCount.setTextColor(selectedColor)
            holder.ivMore.rotation = 90f
        } else {
            holder.dirName.setTextColor(fileNameColor)
            holder.fileCount.setTextColor(fileInfoColor)
            holder.ivMore.rotation = 0f
        }
        if (item.isNew) {
            holder.hotTag.visibility = View.VISIBLE
        } else {
            holder.hotTag.visibility = View.GONE
        }
        showCheckBox(holder, item.showCheckBox)
        setCheckBox(holder, item.selected)
        if (FP.size(item.videoInfoList) > 0) {
            holder.thumb.visibility = View.VISIBLE
            // Only the first four videos are used, and each falls back to its url when thumbUrl is
            // null or empty.
            holder.thumb.setImagesData(item.videoInfoList.take(4).map { if (it.thumbUrl.isNullOrEmpty()) it.url else it.thumbUrl })
        } else {
            // INVISIBLE rather than GONE keeps the thumbnail's space in the layout.
            holder.thumb.visibility = View.INVISIBLE
        }
        // The position is read when the click happens, not at bind time, so it stays correct if
        // the row moves after binding.
        holder.playVideo.setOnClickListener { onItemClickListener.onItemClick(it, holder.adapterPosition) }
    }

    /**
     * The thumb_aph overlay is shown only while the row is checked, after the base handling runs.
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
        var dirName: TextView = view.findViewById(R.id.dir_name)
        var hotTag: TextView = view.findViewById(R.id.iv_hot_tag)
        val ivMore: ImageView = view.findViewById(R.id.file_more)
        var fileCount: TextView = view.findViewById(R.id.file_count)
        var thumb: LQRNineGridImageView<String> = view.findViewById(R.id.thumb)
        var thumbAph: View = view.findViewById(R.id.thumb_aph)

    }
}

/*
 * Binds VideoInfoBo items into numbered rows with a thumbnail, resolution and size, duration, a
 * new-item tag and a checkbox. The checkbox and the row background follow item.selected. Normal
 * and selected row colours are read from the theme once in init and reused on every bind. Clicks
 * go to the listener with the row's current adapter position, and the binder itself never changes
 * selection.
 */
package com.dorritro.client.ui.localvideo.vb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorritro.client.R
import com.dorritro.client.common.ui.widget.MarqueeTextView
import com.dorritro.client.common.ui.widget.RoundImageView
import com.dorritro.client.common.utils.UiUtils
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.common.multitype.ItemViewBinder
import com.dorritro.common.util.ConvertUtils
import com.dorritro.common.util.TimeUtils
import org.apache.commons.lang3.ArrayUtils

class AddPlayListItemVB(
    val context: Context,
    val listener: OnItemClickListener
) : ItemViewBinder<VideoInfoBo, AddPlayListItemVB.ViewHolder>() {

    /**
     * Offset subtracted from the adapter position for the row number. It stays 0 in this class, so
     * position 0 is labelled 1.
     */
    private var showStartIndex = 0
    /**
     * Defaults used when the theme lacks either attribute or reading the attributes throws.
     */
    private var itemColor = 0xFFFFFFFF.toInt()
    private var itemSelectedColor = 0xFFEEEEEE.toInt()

    init {
        try {
            // indexOf maps each attribute to its slot in the styled array, so the two getColor
            // calls read index 0 and index 1.
            val attrs = intArrayOf(R.attr.list_background, R.attr.list_background_selected)
            val ta = context.getTheme().obtainStyledAttributes(attrs)
            itemColor = ta.getColor(ArrayUtils.indexOf(attrs, R.attr.list_background), itemColor)
            itemSelectedColor = ta.getColor(
                ArrayUtils.indexOf(attrs, R.attr.list_background_selected),
                itemSelectedColor
            )
            ta.recycle()
        } catch (e: Exception) {
            itemColor = 0xFFFFFFFF.toInt()
            itemSelectedColor = 0xFFEEEEEE.toInt()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_add_playist_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: VideoInfoBo
    ) {
        // Falls back to the video's own url when thumbUrl is null or empty.
        val imageSource =
            if (item.thumbUrl.isNullOrEmpty()) {
                item.url
            } else {
                item.thumbUrl
            }
        Glide.with(holder.itemView.context).load(imageSource).fitCenter().centerCrop().placeholder(
            R.mipmap.default_live_drawable
        ).into(holder.thumb)
        // Divides duration by 1000 before formatting, so 95000 becomes 95, and the quotient is
        // converted to Int.
        val durationStr = TimeUtils.IntToDurationString((item.duration / 1000).toInt(), false)
        val size = ConvertUtils.sizeString(item.size)
        val resolution =
            ConvertUtils.pictureSizeString(
                item.videoWidth,
                item.videoHeight
            )
        // Trimming drops the separating spaces when resolution is empty, leaving just the size.
        holder.fileInfo.text = (resolution + "  " + size).trim { it <= ' ' }
        holder.duration.text = durationStr
        holder.fileName.setMarqueeEnable(false)
        holder.fileName.maxLines = 2
        holder.hotTag.visibility = if (item.isNew) View.VISIBLE else View.GONE
        // The label is 1-based: at adapter position 4 with showStartIndex 0 it reads "5." followed
        // by the title, and makeIndexColor styles it.
        val indexTitle =
            (holder.adapterPosition - showStartIndex + 1).toString() + "." + item.title
        holder.fileName.text = UiUtils.makeIndexColor(indexTitle)
        // Both branches set the checkbox, background and overlay, so a recycled holder never keeps
        // the previous item's selected look.
        if (item.selected) {
            holder.checkBox.isChecked = true
            holder.container.setBackgroundColor(itemSelectedColor)
            holder.thumbAph.visibility = View.VISIBLE
        } else {
            holder.checkBox.isChecked = false
            holder.container.setBackgroundColor(itemColor)
            holder.thumbAph.visibility = View.GONE
        }
        // The position is read when the click happens, not at bind time, so it follows later
        // moves. It is NO_POSITION (-1) if the holder was removed.
        holder.itemView.setOnClickListener { view ->
            this@AddPlayListItemVB.listener.onItemClick(view, holder.adapterPosition)
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var fileName: MarqueeTextView = view.findViewById(R.id.file_name)
        var fileInfo: TextView = view.findViewById(R.id.file_info)
        var thumb: RoundImageView = view.findViewById(R.id.thumb)
        var hotTag: ImageView = view.findViewById(R.id.iv_hot_tag)
        var duration: TextView = view.findViewById(R.id.duration)
        var thumbAph: View = view.findViewById(R.id.thumb_aph)
        var checkBox: CheckBox = view.findViewById(R.id.checked_box)
        var container: View = view.findViewById(R.id.container)
    }
}

/*
 * Binds one video entry to a list row: a thumbnail, a duration or item-count label with an
 * optional type icon, a resolution and size line, an indexed title, a last-played highlight with
 * time left, a new tag and checkbox state. The three text colours come from the theme once, in the
 * constructor, and every bind reuses them. Each bind sets every property that some branch changes,
 * because row views are recycled. Title numbers count from the offset given to setStartIndex.
 */
package com.dorritro.client.ui.localvideo.vb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dorritro.client.R
import com.dorritro.client.common.ui.widget.MarqueeTextView
import com.dorritro.client.common.ui.widget.RoundImageView
import com.dorritro.client.common.utils.UiUtils
import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.common.util.ConvertUtils
import com.dorritro.common.util.TimeUtils
import com.dorritro.common.util.Utils

import org.apache.commons.lang3.ArrayUtils

class VideoListVB(val context: Context, listener: OnItemClickListener) :
    VideoBaseVB<VideoInfoBo, VideoListVB.ViewHolder>(context, listener) {
    /**
     * Subtracted from the adapter position, so the row at that position is numbered 1.
     */
    private var mShowStartIndex = 0
    /**
     * These three defaults stay in use when the theme lacks the attributes or reading them throws.
     */
    private var fileNameColor = -14408668
    private var fileInfoColor = -6710887
    private var selectedColor = -15680311

    init {
        try {
            val attrs = intArrayOf(
                R.attr.list_title,
                R.attr.list_title_selected,
                R.attr.list_sub_title
            )
            val typedArray = context.theme.obtainStyledAttributes(attrs)
            // The styled array is indexed in the order of attrs, so each index is looked up rather
            // than written as a literal.
            fileNameColor = typedArray.getColor(
                ArrayUtils.indexOf(attrs, R.attr.list_title),
                -14408668
            )
            fileInfoColor = typedArray.getColor(
                ArrayUtils.indexOf(attrs, R.attr.list_sub_title),
                -6710887
            )
            selectedColor = typedArray.getColor(
                ArrayUtils.indexOf(attrs, R.attr.list_title_selected),
                -15680311
            )
            typedArray.recycle()
        } catch (e: Exception) {
            // All three colours are reset, so a partial read from the theme is not kept.
            fileNameColor = -14408668
            fileInfoColor = -6710887
            selectedColor = -15680311
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_recycle_list, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, item: VideoInfoBo) {
        super.onBindViewHolder(holder, item)
        //缩略图
        val url =
            if (item.thumbUrl == null || item.thumbUrl!!.isEmpty()) item.url else item.thumbUrl
        // When thumbUrl is null or empty, the video url is loaded instead; the placeholder shows
        // while the image loads.
        Glide.with(holder.itemView.context).load(url)
            .fitCenter().centerCrop()
            .placeholder(R.mipmap.default_live_drawable)
            .into(holder.thumb)

        //视频时长和文件大小
        var durationText = TimeUtils.IntToDurationString((item.duration / 1000).toInt(), false)
        // Duration is in milliseconds and is turned into seconds for the label above. The combined
        // resolution and size text is used only for ordinary files.
        val fileSize = ConvertUtils.sizeString(item.size)
        var pictureSize = ConvertUtils.pictureSizeString(item.videoWidth, item.videoHeight)
        val fileSizeStr = "$pictureSize  $fileSize"
        val type = item.type
        // A playlist shows its video count in the duration slot, capped at 99 (150 becomes 99),
        // and a playlist tip instead of resolution and size.
        if (type == VideoFileType.PLAY_LIST_CONTENT.type) {
            durationText = context.getString(
                R.string.video_count_tip,
                if (item.videoCount < 100) item.videoCount else 99
            )
            pictureSize = context.getString(R.string.play_list_tip)

            val drawable = Utils.getContext().resources.getDrawable(R.mipmap.ico_playlist)
            // setCompoundDrawables draws with the bounds already set, so bounds are set to the
            // drawable's minimum size first.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            holder.duration.setCompoundDrawables(drawable, null, null, null)
        } else if (type == VideoFileType.CUSTOM_STREAM.type) {
            val drawable = Utils.getContext().resources.getDrawable(R.mipmap.ico_network_stream)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            holder.duration.setCompoundDrawables(drawable, null, null, null)
        } else {
            // Icons are cleared because a recycled row may still hold a playlist or stream icon.
            holder.duration.setCompoundDrawables(null, null, null, null)
            pictureSize = fileSizeStr
        }
        // Trimming drops the leading spaces when the resolution part is empty.
        holder.fileInfo.text = pictureSize.trim { it <= ' ' }
        holder.duration.text = durationText

        //标题/是否最后一次观看
        if (item.lastPlay) {
            holder.fileName.setMarqueeEnable(true)
            holder.fileName.setTextColor(selectedColor)
            holder.fileInfo.setTextColor(selectedColor)
            holder.fileName.maxLines = 1
            holder.fileName.setSingleLine()
            holder.remainDuration.visibility = View.VISIBLE
            // For example, duration 60000 and last position 59000 leave 1000 ms, which is under
            // 2000, so the end text shows. 30000 left shows a remaining time of 30 seconds.
            val remainPlayDuration = (item.duration - item.lastPosition).toInt()
            if (remainPlayDuration < 2000) {
                holder.remainDuration.text = holder.itemView.context.getString(
                    R.string.info_play_end
                )
            } else {
                holder.remainDuration.text = String.format(
                    holder.itemView.context.getString(R.string.info_play_remain),
                    TimeUtils.IntToDurationString(remainPlayDuration / 1000, false)
                )
            }
        } else {
            // Undoes the last-played styling, since this holder may have shown the last-played
            // item before.
            holder.fileName.setMarqueeEnable(false)
            holder.fileName.setTextColor(fileNameColor)
            holder.fileInfo.setTextColor(fileInfoColor)
            holder.fileName.maxLines = 2
            holder.remainDuration.visibility = View.GONE
        }
        holder.hotTag.visibility = if (item.isNew) View.VISIBLE else View.GONE

        // For example, adapter position 5 with start index 2 gives "4.title".
        val indexTitle: String = "${holder.getAdapterPosition() - mShowStartIndex +1}.${item.title}"

        holder.fileName.text =UiUtils.makeIndexColor(indexTitle)

        showCheckBox(holder, item.showCheckBox)
        setCheckBox(holder, item.selected)
    }

    /**
     * When checked, the thumb_aph overlay also shows over the thumbnail.
     */
    override fun setCheckBox(holder: ViewHolder, check: Boolean) {
        super.setCheckBox(holder, check)
        holder.thumbAph.visibility = if ((check)) View.VISIBLE else View.GONE
    }

    class ViewHolder(view: View) : VideoBaseVB.ViewHolder(view) {
        var fileName: MarqueeTextView = view.findViewById(R.id.file_name)
        var fileInfo: TextView = view.findViewById(R.id.file_info)
        var thumb: RoundImageView = view.findViewById(R.id.thumb)
        var hotTag: TextView = view.findViewById(R.id.iv_hot_tag)
        var duration: TextView = view.findViewById(R.id.duration)
        var remainDuration: TextView = view.findViewById(R.id.remain_duration)
        var thumbAph: View = view.findViewById(R.id.thumb_aph)
    }

    /**
     * Only rows bound after this call get the new numbering. Rows already shown keep their old
     * numbers until they are bound again.
     */
    fun setStartIndex(startIndex: Int) {
        mShowStartIndex = startIndex
    }
}

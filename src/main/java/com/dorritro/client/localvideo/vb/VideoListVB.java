/*
 * Renders each VideoInfo as one row of the local video list. A row shows a thumbnail, a numbered
 * title, a resolution and size line and the duration, plus a hot badge when flagged. The
 * last-played item also gets a highlighted single-line marquee title and its remaining time.
 * Colours are read from theme attributes once in the constructor, with fixed ARGB defaults.
 * onCreateViewHolder inflates rows through createItemHolder. onBindViewHolder casts the item to
 * VideoInfo and fills the row, then applies checkbox visibility, the selection overlay and the
 * base class click listeners.
 */
package com.dorritro.client.localvideo.vb;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorritro.android.player.R;
import com.dorritro.client.common.ui.widget.MarqueeTextView;
import com.dorritro.client.common.ui.widget.RoundImageView;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.framework.utils.DensityUtils;
import com.dorritro.framework.utils.SafeTextUtils;
import com.dorritro.framework.utils.StringUtils;

import org.apache.commons.lang3.ArrayUtils;

public class VideoListVB extends VideoBaseVB {
    /**
     * Subtracted from the adapter position when numbering titles; with offset 1, position 1 is
     * shown as "1.". Only rows bound after a change pick up the new value.
     */
    private int indexOffset;
    /**
     * These defaults stay in effect when the context is null, and the catch below restores them if
     * the theme lookup throws.
     */
    private int titleColor = 0xFF242424;
    private int subTitleColor = 0xFF999999;
    private int selectedTitleColor = 0xFF10BCC9;

    public VideoListVB(Context context, @Nullable VideoActionListener videoActionListener) {
        super(context, videoActionListener);
        initColors(context);
    }

    private void initColors(Context context) {
        if (context != null) {
            try {
                // getColor takes an index into this array, so ArrayUtils.indexOf finds each
                // attribute's slot and the array order can change freely.
                int[] attrs = {R.attr.list_title, R.attr.list_title_selected, R.attr.list_sub_title};
                TypedArray attributeValue = context.getTheme().obtainStyledAttributes(attrs);
                titleColor = attributeValue.getColor(ArrayUtils.indexOf(attrs, R.attr.list_title), 0xFF242424);
                subTitleColor = attributeValue.getColor(ArrayUtils.indexOf(attrs, R.attr.list_sub_title), 0xFF999999);
                selectedTitleColor = attributeValue.getColor(ArrayUtils.indexOf(attrs, R.attr.list_title_selected), 0xFF10BCC9);
                attributeValue.recycle();
            } catch (Exception e) {
                titleColor = 0xFF242424;
                subTitleColor = 0xFF999999;
                selectedTitleColor = 0xFF10BCC9;
            }
        }
    }

    @NonNull
    protected ViewHolder createItemHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_recycle_list, parent, false);
        return new ViewHolder(root);
    }

    public void setIndexOffset(int offset) {
        this.indexOffset = offset;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindVideoInfo((ViewHolder) holder, (VideoInfo) item);
    }

    @Override
    public void setChecked(VideoBaseVB.ViewHolder holder, boolean isSelected) {
        // Routes external check changes through setItemSelected so the overlay follows. That
        // method calls the super version, so there is no recursion.
        setItemSelected((ViewHolder) holder, isSelected);
    }

    protected void bindVideoInfo(@NonNull ViewHolder viewHolder, @NonNull VideoInfo videoInfo) {
        // Loads the item's image URL into the rounded thumbnail, passing default_live_drawable to
        // the request.
        Glide.with(viewHolder.itemView.getContext())
                .load(videoInfo.getImageUrl())
                .b()
                .a()
                .a(R.drawable.default_live_drawable)
                .into(viewHolder.thumb);
        // The duration is divided by 1000 before formatting, so 125000 becomes 125.
        String durationString = StringUtils.formatDuration((int) (videoInfo.getDuration() / 1000), false);
        String fileSize = DensityUtils.formatFileSize(videoInfo.getSize());
        String fileResolution = DensityUtils.formatResolution(videoInfo.getVideoWidth(), videoInfo.getVideoHeight());
        // Joined with two spaces; the trim at setText removes the padding when one part is empty.
        String durInfo = fileResolution + "  " + fileSize;

        // Custom items show "unknow" for a duration of zero or less and drop the size. The
        // resolution is kept only when both dimensions are positive; otherwise the info line is
        // empty.
        if (videoInfo.getCustom()) {
            durationString = videoInfo.getDuration() > 0 ? durationString : "unknow";
            if (videoInfo.getVideoWidth() > 0 && videoInfo.getVideoHeight() > 0) {
                durInfo = fileResolution;
            } else {
                durInfo = "";
            }
        }


        viewHolder.fileInfo.setText(durInfo.trim());
        viewHolder.duration.setText(durationString);
        if (videoInfo.getHot()) {
            viewHolder.hotTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hotTag.setVisibility(View.GONE);
        }

        // Holders are recycled, so each branch sets every property the other one changes.
        if (videoInfo.lastPlay) {
            viewHolder.fileName.setMarqueeEnable(true);
            viewHolder.fileName.setTextColor(selectedTitleColor);
            viewHolder.fileInfo.setTextColor(selectedTitleColor);
            viewHolder.fileName.setMaxLines(1);
            viewHolder.fileName.setSingleLine();
            viewHolder.remainDuration.setVisibility(View.VISIBLE);
            // Example: duration 600000 and last position 599000 give 1000, under 2500, so the
            // play-end text shows. Last position 300000 gives 300000, which is formatted from 300.
            int remain = (int) (videoInfo.getDuration() - videoInfo.getLastPosition());

            if (remain < 2500)
                viewHolder.remainDuration.setText(viewHolder.itemView.getContext().getString(R.string.info_play_end));
            else {
                String dur = StringUtils.formatDuration(remain / 1000, false);

                viewHolder.remainDuration.setText(String.format(viewHolder.itemView.getContext().getString(R.string.info_play_remain), dur));
            }
        } else {
            viewHolder.fileName.setMarqueeEnable(false);
            viewHolder.fileName.setTextColor(titleColor);
            viewHolder.fileInfo.setTextColor(subTitleColor);
            viewHolder.fileName.setMaxLines(2);
            viewHolder.remainDuration.setVisibility(View.GONE);
        }
        // The title number is the adapter position minus indexOffset plus one; position 3 with
        // offset 0 shows "4.name".
        String itemName = (viewHolder.getAdapterPosition() - indexOffset + 1) + "." + videoInfo.getName();
        viewHolder.fileName.setText(SafeTextUtils.toSafeText(itemName));
        setCheckBoxVisible(viewHolder, videoInfo.showCheckBox);
        // Checkbox visibility is applied before the selection state, and click listeners are
        // attached last.
        setItemSelected(viewHolder, videoInfo.selected);
        bindClickListeners(viewHolder, videoInfo);
    }


    /**
     * Shows the thumbAph overlay only while the row is selected, in addition to the base checked
     * state.
     */
    public void setItemSelected(ViewHolder holder, boolean isSelected) {
        super.setChecked(holder, isSelected);
        if (isSelected) {
            holder.thumbAph.setVisibility(View.VISIBLE);
        } else {
            holder.thumbAph.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createItemHolder(inflater, parent);
    }

    /**
     * Fields are filled from the inflated row by the generated ViewBinding class.
     */
    static class ViewHolder extends VideoBaseVB.ViewHolder {
        @BindView(R.id.file_name)
        MarqueeTextView fileName;
        @BindView(R.id.file_info)
        TextView fileInfo;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.thumb)
        RoundImageView thumb;
        @BindView(R.id.iv_hot_tag)
        ImageView hotTag;
        @BindView(R.id.remain_duration)
        TextView remainDuration;
        @BindView(R.id.thumb_aph)
        View thumbAph;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

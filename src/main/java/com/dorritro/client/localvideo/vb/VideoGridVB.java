/*
 * Row binder that shows one local video. It builds a numbered title, loads the thumbnail with
 * Glide, and formats duration and size. A last-played row gets highlighted colors plus a
 * remaining-time or finished note. Selection goes through the setChecked overload, which toggles a
 * thumbnail overlay on top of the base check box and background handling.
 */
package com.dorritro.client.localvideo.vb;

import android.content.Context;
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
import com.dorritro.framework.utils.StringFormatUtils;
import com.dorritro.framework.utils.StringUtils;

public class VideoGridVB extends VideoBaseVB {
    public VideoGridVB(Context activity, @Nullable VideoItemListener listener) {
        super(activity, listener);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_recycle_grid, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindGrid((ViewHolder) holder, (VideoInfo) item);
    }

    /**
     * Routes callers that hold the base holder type to the grid overload below, so the overlay
     * also follows the checked state. The cast requires a holder created by this binder.
     */
    @Override
    public void setChecked(VideoBaseVB.ViewHolder holder, boolean bool) {
        setChecked((ViewHolder) holder, bool);
    }

    protected void bindGrid(@NonNull ViewHolder holder, @NonNull VideoInfo item) {
        // At adapter position 2 with name "clip.mp4", the title is "3.clip.mp4".
        String name = (holder.getAdapterPosition() + 1) + "." + item.getName();
        holder.fileName.setText(StringFormatUtils.format(name));
        Glide.with(holder.itemView.getContext()).load(item.getImageUrl()).a()
                .a(R.drawable.default_live_drawable).into(holder.thumb);
        // The duration is in milliseconds and is divided down to seconds, so 125000 becomes 125
        // before formatting. trim() drops outer spaces if either part formats empty.
        String info = StringUtils.formatTime((int) (item.getDuration() / 1000), false)
                + "  " + DensityUtils.formatFileSize(item.getSize());
        holder.fileInfo.setText(info.trim());
        if (item.getCustom() && item.getDuration() <= 0) {
        }
        if (item.getHot()) {
            holder.hotTag.setVisibility(View.VISIBLE);
        } else {
            holder.hotTag.setVisibility(View.GONE);
        }
        if (item.lastPlay) {
            holder.fileName.setMarqueeEnable(true);
            holder.fileName.setTextColor(0xFF10BCC9);
            holder.fileInfo.setTextColor(0xFF10BCC9);
            holder.remainDuration.setVisibility(View.VISIBLE);
            // Remaining milliseconds: a 600000 duration watched to 598000 leaves 2000. That is
            // below 2500, so the row shows info_play_end.
            int duration = (int) (item.getDuration() - item.getLastPosition());
            if (duration < 2500) {
                String tips = holder.itemView.getContext().getString(R.string.info_play_end);
                holder.remainDuration.setText(tips);
            } else {
                // With 300000 left, 300 seconds are formatted and placed into the info_play_remain
                // pattern.
                String time = StringUtils.formatTime(duration / 1000, false);
                String tips = holder.itemView.getContext().getString(R.string.info_play_remain);
                String remainInfo = String.format(tips, time);
                holder.remainDuration.setText(remainInfo);
            }
        } else {
            // Every style from the last-played branch is reset here because holders are recycled
            // between rows.
            holder.fileName.setMarqueeEnable(false);
            holder.fileName.setTextColor(0xFF000000);
            holder.fileInfo.setTextColor(0xFF999999);
            holder.remainDuration.setVisibility(View.GONE);
        }

        //设置复选框是否可见
        setCheckBoxVisible(holder, item.showCheckBox);
        //设置该条目是否被选中
        setChecked(holder, item.selected);
        bindClickListeners(holder, item);
    }

    /**
     * The base applies the check box and background first, then the overlay over the thumbnail is
     * shown only while checked.
     */
    public void setChecked(ViewHolder holder, boolean bool) {
        super.setChecked(holder, bool);
        if (bool) {
            holder.thumbAph.setVisibility(View.VISIBLE);
        } else {
            holder.thumbAph.setVisibility(View.GONE);
        }
    }

    //region ViewHolder
    static class ViewHolder extends VideoBaseVB.ViewHolder {
        @BindView(R.id.thumb)
        RoundImageView thumb;
        @BindView(R.id.thumb_aph)
        View thumbAph;//选中时显示
        @BindView(R.id.iv_hot_tag)
        ImageView hotTag;
        @BindView(R.id.file_name)
        MarqueeTextView fileName;
        @BindView(R.id.file_info)
        TextView fileInfo;
        @BindView(R.id.remain_duration)
        TextView remainDuration;//剩余播放时长

        ViewHolder(View itemView) {
            super(itemView);
        }

    }
    //endregion


}

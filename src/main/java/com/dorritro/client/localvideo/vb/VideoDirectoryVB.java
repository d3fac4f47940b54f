/*
 * Row binder that shows one video directory. It displays the last path segment as the name, the
 * video count, and a grid of thumbnails from the directory's videos. The hot tag shows only if any
 * of those videos is hot. Check box state and click wiring come from VideoBaseVB.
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

import com.dorritro.android.player.R;
import com.dorritro.client.common.ui.widget.nineGridImageView.LQRNineGridImageView;
import com.dorritro.core.localvideo.bean.VideoDriInfo;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.framework.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDirectoryVB extends VideoBaseVB {
    public VideoDirectoryVB(Context activity, @Nullable VideoItemListener listener) {
        super(activity, listener);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_recycle_dir, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The adapter must register this binder only for VideoDriInfo items; any other item type
        // fails this cast.
        bindDirectory((ViewHolder) holder, (VideoDriInfo) item);
    }

    protected void bindDirectory(@NonNull ViewHolder holder, @NonNull VideoDriInfo item) {
        // For "/sdcard/Movies" the index is 7, so the name is "Movies". A path without "/" gives
        // index -1 and the whole path.
        int index = item.path.lastIndexOf("/");
        String name = item.path.substring(index + 1);
        holder.dirName.setText(name);
        // A count of 5 shows as "5 " followed by the info_video string.
        String text = item.count + " " + holder.itemView.getContext().getString(R.string.info_video);
        holder.fileCount.setText(text);
        // Hidden up front so a recycled holder cannot keep the tag from a previous directory when
        // this one has no videos.
        holder.hotTag.setVisibility(View.GONE);
        if (ListUtils.getSize(item.videoInfoList) > 0) {
            List<String> list = new ArrayList<>();
            boolean hasHot = false;
            for (VideoInfo bean : item.videoInfoList) {
                list.add(bean.getImageUrl());
                if (bean.getHot()) hasHot = true;
            }
            holder.thumb.setImagesData(list);
            if (hasHot) {
                holder.hotTag.setVisibility(View.VISIBLE);
            } else {
                holder.hotTag.setVisibility(View.GONE);
            }
        }
        // Visibility is set before the checked state, and listeners are attached last with the
        // bound item.
        setCheckBoxVisible(holder, item.showCheckBox);
        //设置该条目是否被选中
        setChecked(holder, item.selected);
        bindClickListeners(holder, item);
    }
    //region ViewHolder
    static class ViewHolder extends VideoBaseVB.ViewHolder {
        @BindView(R.id.thumb)
        LQRNineGridImageView thumb;
        @BindView(R.id.dir_name)
        TextView dirName;
        @BindView(R.id.file_count)
        TextView fileCount;
        @BindView(R.id.iv_hot_tag)
        ImageView hotTag;
        ViewHolder(View itemView) {
            super(itemView);
        }

    }
    //endregion


}

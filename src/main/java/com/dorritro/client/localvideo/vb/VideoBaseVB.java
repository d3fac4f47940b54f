/*
 * Base row binder for the local video list. It resolves the normal and selected row colors from
 * the theme once at construction. It wires the row's click, long-click and four action-area clicks
 * to one optional listener. It also gives subclasses the check box helpers they call from their
 * bind methods. Subclasses must inflate layouts that contain every id in ViewHolder.
 */
package com.dorritro.client.localvideo.vb;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.android.player.R;
import com.dorritro.framework.multitype.ItemViewBinder;

public abstract class VideoBaseVB<T, VH extends VideoBaseVB.ViewHolder> extends ItemViewBinder<T, VH> {
    public VideoItemListener listener;
    /**
     * Defaults used when no context is given or the theme lookup fails; setChecked picks between
     * these two.
     */
    private int backgroundColor = Color.WHITE;
    private int selectedColor = 0xFFEEEEEE;

    public VideoBaseVB(Context activity, @Nullable VideoItemListener listener) {
        this.listener = listener;
        initColors(activity);
    }

    /**
     * With a null context both colors keep their defaults. If anything in the theme lookup throws,
     * both are reset together, so the pair never ends up half themed.
     */
    private void initColors(Context activity) {
        if (activity != null) {
            try {
                int[] attrs = new int[]{R.attr.list_background, R.attr.list_background_selected};
                TypedArray ta = activity.getTheme().obtainStyledAttributes(attrs);
                // TypedArray.getColor takes a position within attrs and returns the given fallback
                // when the theme leaves that attribute undefined.
                backgroundColor = ta.getColor(org.apache.commons.lang3.ArrayUtils.a(attrs, R.attr.list_background),
                        Color.WHITE);
                selectedColor = ta.getColor(
                        org.apache.commons.lang3.ArrayUtils.a(attrs, R.attr.list_background_selected),
                        0xFFEEEEEE);
                ta.recycle();
            } catch (Exception e) {
                backgroundColor = Color.WHITE;
                selectedColor = 0xFFEEEEEE;
            }
        }
    }
    /**
     * All five click targets report through onItemClick with the same position, so the listener
     * must tell them apart by the view passed in. The position is read when the click happens, not
     * at bind time, so it stays current after items move.
     */
    public void bindClickListeners(@NonNull final ViewHolder holder, @NonNull T item) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press even when no listener is set, so it never
                // falls through to a plain click.
                return true;
            }
        });

        holder.deleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.renameVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.videoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * The check box and the container background are set together, so a selected row is always
     * tinted with selectedColor.
     */
    public void setChecked(VH holder, boolean bool) {
        if (bool) {
            holder.checkBox.setChecked(true);
            holder.container.setBackgroundColor(selectedColor);
        } else {
            holder.checkBox.setChecked(false);
            holder.container.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden check box takes no space in the row.
     */
    public void setCheckBoxVisible(VH holder, boolean bool) {
        if (bool) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }


    //region ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_delete_video)
        View deleteVideo;
        @BindView(R.id.ll_play_video)
        View playVideo;
        @BindView(R.id.ll_rename_video)
        View renameVideo;
        @BindView(R.id.ll_video_detail)
        View videoDetail;
        @BindView(R.id.checked_box)
        CheckBox checkBox;
        @BindView(R.id.container)
        View container;

        /**
         * ButterKnife.bind finds the generated binding for the runtime class, so subclass holders
         * also get their own fields bound by this one call.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //endregion

}

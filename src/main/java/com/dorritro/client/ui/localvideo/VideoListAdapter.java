/*
 * Displays a flat list of local videos as a grid of rows inside a list adapter. setData filters
 * hidden entries into mOriginal, converData packs them into rows of mRowCount cells, and getView
 * binds the up to four cells of each row. The number of cells per row depends on the device class
 * and the screen orientation. Click callbacks and checkbox lookups both use the flat index row *
 * mRowCount + column, so a video keeps the same index when the column count changes. Edit mode,
 * switched through setDisplayCheck, shows per-cell checkboxes read from a caller-owned map and
 * turns taps into check toggles instead of open requests.
 */
package com.dorritro.client.ui.localvideo;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorritro.android.player.R;
import com.dorritro.framework.image.ImageConfig;
import com.dorritro.framework.image.ImageManager;
import com.dorritro.framework.image.RecycleImageView;
import com.dorritro.framework.mediaEngine.VideoInfo;
import com.dorritro.framework.util.TelephonyUtils;
import com.dorritro.framework.util.TimeUtil;
import com.dorritro.framework.util.Util;
import com.dorritro.framework.util.log.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows are rebuilt wholesale from mOriginal by setData and setSceenOrition; getView only reads the
 * grouping and never changes it.
 */
public class VideoListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * A single fetcher is shared by every row and handed to ImageManager only for videos whose
     * custom flag is false.
     */
    private VideoThumbFetcher mFetcher;
    /**
     * Grouped rows that the list actually sees; getCount and getItem index this list, not the flat
     * video list.
     */
    private List<VideoItemInfo> mData = new ArrayList<>();
    /**
     * Flat list of non-hidden videos that every regroup starts from; getOriginal hands out this
     * same list, so caller edits show up at the next setData(list, false).
     */
    private ArrayList<VideoInfo> mOriginal = new ArrayList<>();
    private ItemOnClickListener mItemOnClickListener;
    private boolean mEditMode = false;
    /**
     * Read only while mEditMode is true, keyed by flat index; every index shown in edit mode needs
     * an entry, because the Boolean from get is unboxed into setChecked.
     */
    private Map<Integer, Boolean> mCheckBoxSelected;
    /**
     * Cells per row: 2 or 3 on a phone, 3 or 4 on a tablet, starting at the portrait value.
     */
    private int mRowCount = 2;
    /**
     * Fixed at construction; it selects both the column counts used and which branch of getView
     * lays out cells three and four.
     */
    private boolean mIsTable;

    public VideoListAdapter(Context context) {
        mContext = context;
        mFetcher = new VideoThumbFetcher(context, 0.75);
        mIsTable = TelephonyUtils.isTablet(context);
        // Tablets start with three columns in portrait; setSceenOrition moves between the portrait
        // and landscape counts later.
        if (mIsTable) {
            mRowCount = 3;
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public VideoItemInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * True selects the landscape count (4 on a tablet, 3 on a phone), false the portrait count (3
     * or 2), then regroups mOriginal. For example, 10 videos on a tablet turning landscape become
     * 3 rows of 4, 4 and 2. The method does not notify the list itself, so the caller has to
     * refresh the view for the new grouping to show.
     */
    public void setSceenOrition(boolean orition) {
        if (orition) {
            // 横屏
            if (mIsTable) {
                mRowCount = 4;
            } else {
                mRowCount = 3;
            }

        } else {
            // 竖屏
            if (mIsTable) {
                mRowCount = 3;
            } else {
                mRowCount = 2;
            }
        }

        // With no videos there is nothing to regroup, and mData is left as it is.
        if (mOriginal != null && mOriginal.size() > 0) {
            mData.clear();
            mData.addAll(converData(mOriginal));
        }
    }

    /**
     * Each of the four cells ends up in one of three states: VISIBLE with content, INVISIBLE when
     * this row has fewer videos than columns, or GONE when the current column count excludes that
     * column.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int positions = position;
        ViewHolder holder = null;
        // Views are inflated only for new rows, and their lookups are cached in a ViewHolder
        // stored as the tag; recycled views skip all findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video_file_frou, parent, false);
            holder = new ViewHolder();
            holder.name1 = (TextView) convertView.findViewById(R.id.title1);
            holder.name2 = (TextView) convertView.findViewById(R.id.title2);
            holder.name3 = (TextView) convertView.findViewById(R.id.title3);
            holder.name4 = (TextView) convertView.findViewById(R.id.title4);

            holder.container1 = convertView.findViewById(R.id.container1);
            holder.container2 = convertView.findViewById(R.id.container2);
            holder.container3 = convertView.findViewById(R.id.container3);
            holder.container4 = convertView.findViewById(R.id.container4);

            holder.thumb1 = (RecycleImageView) convertView.findViewById(R.id.thumb1);
            holder.thumb2 = (RecycleImageView) convertView.findViewById(R.id.thumb2);
            holder.thumb3 = (RecycleImageView) convertView.findViewById(R.id.thumb3);
            holder.thumb4 = (RecycleImageView) convertView.findViewById(R.id.thumb4);

            holder.info1 = (TextView) convertView.findViewById(R.id.info1);
            holder.info2 = (TextView) convertView.findViewById(R.id.info2);
            holder.info3 = (TextView) convertView.findViewById(R.id.info3);
            holder.info4 = (TextView) convertView.findViewById(R.id.info4);

            holder.checkBox1 = (CheckBox) convertView.findViewById(R.id.checked_box1);
            holder.checkBox2 = (CheckBox) convertView.findViewById(R.id.checked_box2);
            holder.checkBox3 = (CheckBox) convertView.findViewById(R.id.checked_box3);
            holder.checkBox4 = (CheckBox) convertView.findViewById(R.id.checked_box4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VideoItemInfo item = getItem(position);

        if (item.first != null) {
            // The holder is copied into a final local because holder is reassigned above, and the
            // anonymous listeners can only capture effectively final variables.
            final ViewHolder holder1 = holder;
            holder.container1.setVisibility(View.VISIBLE);
            holder.name1.setText(item.first.getName());
            // The file path is rebuilt from the folder and the name, e.g. "/sdcard/Movies" and
            // "a.mp4" give "/sdcard/Movies/a.mp4".
            String url = item.first.getPath() + File.separator + item.first.getName();
            // Custom entries load the image straight from the file; the others also pass the
            // fetcher and the VideoInfo to the image manager.
            if (item.first.custom) {
                ImageManager.instance().loadImageFile(
                        url,
                        holder.thumb1,
                        new ImageConfig(ImageConfig.ImagePrecision.Big, ImageConfig.ImageTransparency.ARGB_8888),
                        R.drawable.default_live_drawable);
            } else {
                ImageManager.instance().loadLocalImage(
                        url,
                        holder.thumb1,
                        new ImageConfig(ImageConfig.ImagePrecision.Big, ImageConfig.ImageTransparency.ARGB_8888),
                        R.drawable.default_live_drawable, mFetcher, item.first );
            }
            
            // The duration is divided by 1,000,000 and cast to int before formatting, so
            // 90,000,000 becomes 90.
            String duration = TimeUtil.IntToDurationString((int) (item.first.getDuration() / 1000000L), false);
            String fileSize = Util.sizeString(item.first.getSize());
            // The info line is the formatted duration and the formatted size, separated by two
            // spaces.
            holder.info1.setText(duration + "  " + fileSize);

            // Listeners are replaced on every bind so that a recycled view reports this row's
            // video and index. In edit mode a tap toggles the checkbox and reports the new state
            // with a null video; otherwise it reports false and the video itself. This cell's flat
            // index is row * mRowCount, e.g. row 2 with 3 columns gives 6.
            holder.container1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditMode) {
                        holder1.checkBox1.toggle();
                        if (mItemOnClickListener != null)
                            mItemOnClickListener.onClickListener(positions * mRowCount, holder1.checkBox1.isChecked(),
                                    null);
                    } else {
                        if (mItemOnClickListener != null) {
                            mItemOnClickListener.onClickListener(positions * mRowCount, false, item.first);
                        }
                    }
                }
            });

            // Long presses are forwarded only outside edit mode; returning false leaves the press
            // unconsumed.
            holder.container1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    MLog.debug(this, "holder.container1.setOnLongClickListener");
                    if (mItemOnClickListener != null && !mEditMode) {
                        mItemOnClickListener.onLongClickListener(positions * mRowCount, item.first);
                    }
                    return false;
                }
            });

            // The checked state is restored from the map on every bind, because a recycled
            // CheckBox still holds the state of the row it last showed.
            if (mEditMode) {
                holder.checkBox1.setVisibility(View.VISIBLE);
                holder.checkBox1.setChecked(mCheckBoxSelected.get(position * mRowCount));
            } else {
                holder.checkBox1.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's width, so a short last row stays
            // aligned with the columns above it.
            holder.container1.setVisibility(View.INVISIBLE);
        }

        if (item.second != null) {
            final ViewHolder holder1 = holder;
            holder.container2.setVisibility(View.VISIBLE);
            holder.name2.setText(item.second.getName());
            String url = item.second.getPath() + File.separator + item.second.getName();
            if (item.second.custom) {
                ImageManager.instance().loadImageFile(
                        url,
                        holder.thumb2,
                        new ImageConfig(ImageConfig.ImagePrecision.Big, ImageConfig.ImageTransparency.ARGB_8888),
                        R.drawable.default_live_drawable);
            } else {
                ImageManager.instance().loadLocalImage(
                        url,
                        holder.thumb2,
                        new ImageConfig(ImageConfig.ImagePrecision.Big, ImageConfig.ImageTransparency.ARGB_8888),
                        R.drawable.default_live_drawable, mFetcher, item.second );
            }

            String duration = TimeUtil.IntToDurationString((int) (item.second.getDuration() / 1000000L), false);
            String fileSize = Util.sizeString(item.second.getSize());
            holder.info2.setText(duration + "  " + fileSize);
            // Same handling as the first cell, with flat index row * mRowCount + 1.
            holder.container2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditMode) {
                        holder1.checkBox2.toggle();
                        if (mItemOnClickListener != null)
                            mItemOnClickListener.onClickListener(positions * mRowCount + 1, holder1.checkBox2
                                    .isChecked(), null);

                    } else {
                        if (mItemOnClickListener != null) {
                            mItemOnClickListener.onClickListener(positions * mRowCount + 1, false, item.second);
                        }
                    }
                }
            });
            holder.container2.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    MLog.debug(this, "holder.container2.setOnLongClickListener");
                    if (mItemOnClickListener != null && !mEditMode) {
                        mItemOnClickListener.onLongClickListener(positions * mRowCount + 1, item.second);
                    }
                    return false;
                }
            });

            if (mEditMode) {
                holder.checkBox2.setVisibility(View.VISIBLE);
                holder.checkBox2.setChecked(mCheckBoxSelected.get(position * mRowCount + 1));
            } else {
                holder.checkBox2.setVisibility(View.GONE);
            }
        } else {
            holder.container2.setVisibility(View.INVISIBLE);
        }

        // On a phone the fourth column is never used, and the third appears only when mRowCount is
        // 3, that is in landscape.
        if (!mIsTable) {
            holder.container4.setVisibility(View.GONE);
            if (mRowCount < 3) {
                holder.container3.setVisibility(View.GONE);
            } else {
                if (item.threed != null) {
                    final ViewHolder holder1 = holder;
                    holder.container3.setVisibility(View.VISIBLE);
                    holder.name3.setText(item.threed.getName());
                    String url = item.threed.getPath() + File.separator + item.threed.getName();
                    if (item.threed.custom) {
                        ImageManager.instance().loadImageFile(
                                url,
                                holder.thumb3,
                                new ImageConfig(ImageConfig.ImagePrecision.Big, ImageConfig.ImageTransparency.ARGB_8888),
                                R.drawable.default_live_drawable);
                    } else {
                        ImageManager.instance().loadLocalImage(
                                url,
                                holder.thumb3,
                                new ImageConfig(ImageConfig.ImagePrecision.Big, ImageConfig.ImageTransparency.ARGB_8888),
                                R.drawable.default_live_drawable, mFetcher, item.threed);
                    }
                    String duration = TimeUtil.IntToDurationString((int) (item.threed.getDuration() / 1000000L), false);
                    String fileSize = Util.sizeString(item.threed.getSize());
                    holder.info3.setText(duration + "  " + fileSize);
                    // Flat index for the third cell is row * mRowCount + 2; e.g. row 1 with 3
                    // columns gives 5.
                    holder.container3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mEditMode) {
                                holder1.checkBox3.toggle();
                                if (mItemOnClickListener != null)
                                    mItemOnClickListener.onClickListener(positions * mRowCount + 2, holder1.checkBox3
                                            .isChecked(), null);
                            } else {
                                if (mItemOnClickListener != null) {
                                    mItemOnClickListener.onClickListener(positions * mRowCount + 2, false, item.threed);
                                }
                            }
                        }
                    });
                    holder.container3.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View arg0) {
                            MLog.debug(this, "holder.container3.setOnLongClickListener");
                            if (mItemOnClickListener != null && !mEditMode) {
                                mItemOnClickListener.onLongClickListener(positions * mRowCount + 2, item.threed);
                            }
                            return false;
                        }
                    });
                    if (mEditMode) {
                        holder.checkBox3.setVisibility(View.VISIBLE);
                        holder.checkBox3.setChecked(mCheckBoxSelected.get(position * mRowCount + 2));
                    } else {
                        holder.checkBox3.setVisibility(View.GONE);
                    }
                } else {
                    holder.container3.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // On a tablet the third column is always laid out, since tablets use at least three
            // columns.
            if (item.threed != null) {
                final ViewHolder holder1 = holder;
                holder.container3.setVisibility(View.VISIBLE);
                holder.name3.setText(item.threed.getName());
                String url = item.threed.getPath() + File.separator + item.threed.getName();
                if (item.threed.custom) {
                    ImageManager.instance().loadImageFile(
                            url,
                            holder.thumb3,
                            new ImageConfig(ImageConfig.ImagePrecision.Big, ImageConfig.ImageTransparency.ARGB_8888),
                            R.drawable.default_live_drawable);
                } else {
                    ImageManager.instance().loadLocalImage(
                            url,
                            holder.thumb3,
                            new ImageConfig(ImageConfig.ImagePrecision.Big, ImageConfig.ImageTransparency.ARGB_8888),
                            R.drawable.default_live_drawable, mFetcher, item.threed);
                }
                String duration = TimeUtil.IntToDurationString((int) (item.threed.getDuration() / 1000000L), false);
                String fileSize = Util.sizeString(item.threed.getSize());
                holder.info3.setText(duration + "  " + fileSize);
                holder.container3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mEditMode) {
                            holder1.checkBox3.toggle();
                            if (mItemOnClickListener != null)
                                mItemOnClickListener.onClickListener(positions * mRowCount + 2, holder1.checkBox3
                                        .isChecked(), null);
                        } else {
                            if (mItemOnClickListener != null) {
                                mItemOnClickListener.onClickListener(positions * mRowCount + 2, false, item.threed);
                            }
                        }
                    }
                });
                holder.container3.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View arg0) {
                        MLog.debug(this, "holder.container3.setOnLongClickListener");
                        if (mItemOnClickListener != null && !mEditMode) {
                            mItemOnClickListener.onLongClickListener(positions * mRowCount + 2, item.threed);
                        }
                        return false;
                    }
                });
                if (mEditMode) {
                    holder.checkBox3.setVisibility(View.VISIBLE);
                    holder.checkBox3.setChecked(mCheckBoxSelected.get(position * mRowCount + 2));
                } else {
                    holder.checkBox3.setVisibility(View.GONE);
                }
            } else {
                holder.container3.setVisibility(View.INVISIBLE);
            }
            // The fourth column exists only at four columns, which only a tablet in landscape
            // reaches.
            if (mRowCount < 4) {
                holder.container4.setVisibility(View.GONE);
            } else {
                if (item.frou != null && mIsTable) {
                    final ViewHolder holder1 = holder;
                    holder.container4.setVisibility(View.VISIBLE);
                    holder.name4.setText(item.frou.getName());
                    String url = item.frou.getPath() + File.separator + item.frou.getName();
                    if (item.frou.custom) {
                        ImageManager.instance().loadImageFile(
                                url,
                                holder.thumb4,
                                new ImageConfig(ImageConfig.ImagePrecision.Big, ImageConfig.ImageTransparency.ARGB_8888),
                                R.drawable.default_live_drawable);
                    } else {
                        ImageManager.instance().loadLocalImage(
                                url,
                                holder.thumb4,
                                new ImageConfig(ImageConfig.ImagePrecision.Big, ImageConfig.ImageTransparency.ARGB_8888),
                                R.drawable.default_live_drawable, mFetcher, item.frou);
                    }
                    String duration = TimeUtil.IntToDurationString(
                            (int) (item.frou.getDuration() / 1000000L), false);
                    String fileSize = Util.sizeString(item.frou.getSize());
                    holder.info4.setText(duration + "  " + fileSize);
                    // Flat index for the fourth cell is row * mRowCount + 3; e.g. row 2 with 4
                    // columns gives 11.
                    holder.container4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mEditMode) {
                                holder1.checkBox4.toggle();
                                if (mItemOnClickListener != null)
                                    mItemOnClickListener.onClickListener(positions * mRowCount + 3, holder1.checkBox4
                                            .isChecked(), null);
                            } else {
                                if (mItemOnClickListener != null) {
                                    mItemOnClickListener.onClickListener(positions * mRowCount + 3, false, item.frou);
                                }
                            }
                        }
                    });
                    holder.container4.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View arg0) {
                            MLog.debug(this, "holder.container4.setOnLongClickListener");
                            if (mItemOnClickListener != null && !mEditMode) {
                                mItemOnClickListener.onLongClickListener(positions * mRowCount + 3, item.frou);
                            }
                            return false;
                        }
                    });

                    if (mEditMode) {
                        holder.checkBox4.setVisibility(View.VISIBLE);
                        holder.checkBox4.setChecked(mCheckBoxSelected.get(position * mRowCount + 3));
                    } else {
                        holder.checkBox4.setVisibility(View.GONE);
                    }
                } else {
                    holder.container4.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Only the first row gets a top gap of 5 sp converted to pixels, and its other three
        // padding sides are set to zero. Other rows keep their side and bottom padding and clear
        // the top, which removes the gap from a recycled view that last showed row 0.
        if (position == 0) {
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5f, mContext.getResources()
                    .getDisplayMetrics());
            convertView.setPadding(0, margin, 0, 0);
        } else {
            convertView.setPadding(convertView.getPaddingLeft(), 0, convertView.getPaddingRight(),
                    convertView.getPaddingBottom());
        }

        return convertView;
    }

    /**
     * Caches the sixteen child views of one inflated row, four per column, so rebinding a recycled
     * row needs no view lookups.
     */
    static class ViewHolder {
        View container1;
        View container2;
        View container3;
        View container4;
        TextView name1;
        TextView name2;
        TextView name3;
        TextView name4;
        RecycleImageView thumb1;
        RecycleImageView thumb2;
        RecycleImageView thumb3;
        RecycleImageView thumb4;
        TextView info1;
        TextView info2;
        TextView info3;
        TextView info4;
        CheckBox checkBox1;
        CheckBox checkBox2;
        CheckBox checkBox3;
        CheckBox checkBox4;
    }

    /**
     * Switches mode and selection map together and redraws every row. The map is kept by
     * reference, so changes the caller makes to it appear at the next bind.
     */
    public void setDisplayCheck(boolean displayCheckBox, Map<Integer, Boolean> checkBoxSelected) {
        mEditMode = displayCheckBox;
        mCheckBoxSelected = checkBoxSelected;
        notifyDataSetChanged();
    }

    /**
     * In onClickListener, isChecked carries the new checkbox state and info is null in edit mode;
     * outside edit mode isChecked is false and info is the tapped video. The position argument is
     * always the flat index into getOriginal.
     */
    public interface ItemOnClickListener {
        public void onClickListener(int position, boolean isChecked, VideoInfo info);

        public void onLongClickListener(int position, VideoInfo info);
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        mItemOnClickListener = listener;
    }

    /**
     * A null list changes nothing. With addAll true, mOriginal is replaced by the visible entries
     * of liveList; with false, liveList is not read and the current mOriginal is just regrouped.
     * Either way the grouping is rebuilt and the list is notified.
     */
    public void setData(List<VideoInfo> liveList, boolean addAll) {
        if (liveList != null) {
            if (addAll) {
                mOriginal.clear();
                // Entries with isHide set are dropped here, so flat indices count only visible
                // videos.
                for (VideoInfo live : liveList) {
                    if (!live.isHide)
                        mOriginal.add(live);
                }
            }

            mData.clear();
            mData.addAll(converData(mOriginal));
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy; a flat index from a click callback indexes
     * straight into it.
     */
    public ArrayList<VideoInfo> getOriginal() {
        return mOriginal;
    }

    public int getOriginalDataSize() {
        return mOriginal.size();
    }

    /**
     * Walks the flat list in steps of mRowCount and fills the slots that are in range, leaving the
     * rest null. For example, 5 videos at 2 columns give rows (0,1), (2,3), (4,null); at 4 columns
     * they give (0,1,2,3) and (4). An empty list yields no rows.
     */
    private List<VideoItemInfo> converData(List<VideoInfo> liveList) {
        List<VideoItemInfo> data = new ArrayList<VideoItemInfo>();
        for (int i = 0; i < liveList.size(); i += mRowCount) {
            VideoItemInfo info = new VideoItemInfo();
            VideoInfo first = liveList.get(i);
            VideoInfo second = null;
            VideoInfo threed = null;
            VideoInfo frou = null;

            // i + 1 <= size - 1 holds exactly when index i + 1 exists.
            if (i + 1 <= liveList.size() - 1) {
                second = liveList.get(i + 1);
            }
            // i + 1 <= size - 2 is the same as i + 2 <= size - 1, so the third slot is filled only
            // when it is in range and the row has at least three columns.
            if (mRowCount >= 3 && i + 1 <= liveList.size() - 2) {
                threed = liveList.get(i + 2);
            }
            // i + 1 <= size - 3 means i + 3 is a valid index; e.g. with 5 videos at 4 columns, i =
            // 0 passes (1 <= 2) and i = 4 has no fourth slot.
            if (mRowCount >= 4 && i + 1 <= liveList.size() - 3) {
                frou = liveList.get(i + 3);
            }
            info.first = first;
            info.second = second;
            info.threed = threed;
            info.frou = frou;
            data.add(info);
        }

        return data;
    }

    public List<VideoItemInfo> getData() {
        return mData;
    }

    /**
     * One displayed row: the slots follow column order, and a null slot marks a cell past the end
     * of the list or beyond the current column count.
     */
    public static class VideoItemInfo {
        public VideoInfo first;
        public VideoInfo second;
        public VideoInfo threed;
        public VideoInfo frou;
    }
}

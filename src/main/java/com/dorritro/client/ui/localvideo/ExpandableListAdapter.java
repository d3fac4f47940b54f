/*
 * Feeds an ExpandableListView with one group per video folder and one child row per video in that
 * folder. setData keeps only the folder entries marked isShow, and the group and child getters
 * index straight into that list, so positions refer to the filtered data. Each recycled row keeps
 * its views in a holder tag. Child rows also keep one ItemOnClick, which is rebound to the current
 * video on each getChildView and forwards taps and long presses to the ItemOnLongClick set through
 * setOnLongClickListener. setDisplayCheck switches group rows into a checkbox edit mode backed by
 * a map that the caller owns, keyed by group position.
 */
package com.dorritro.client.ui.localvideo;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.android.player.R;
import com.dorritro.core.localVideo.bean.VideoDriInfo;
import com.dorritro.framework.image.ImageConfig;
import com.dorritro.framework.image.ImageManager;
import com.dorritro.framework.image.RecycleImageView;
import com.dorritro.framework.mediaEngine.VideoInfo;
import com.dorritro.framework.util.TimeUtil;
import com.dorritro.framework.util.Util;
import com.dorritro.framework.util.log.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	/** 控件管理 */
	static class ListViewHolder {
		/**
		 * Rebound to the row's current item on each bind, so the listeners set once at inflation
		 * report the right video.
		 */
		ItemOnClick itemOnClick;
		TextView fileName;
		TextView fileSize;
		TextView duration;
		RecycleImageView thumb;
	}

	static class GroupViewHolder {
		CheckBox checkBox;
		TextView fileDir;
		TextView fileCount;
		ImageView groupIndicator;
	}

	/**
	 * A snapshot of a group's folder path and video count; getGroup builds a new one on each call.
	 */
	public class GroupData {
		public String path;
		public int count;
	}

	/** 字段信息 */
	private List<VideoDriInfo> mData = new ArrayList<VideoDriInfo>();
	private Context mContext;
	/**
	 * Checked state per group position, supplied by the caller and read only in edit mode.
	 */
	private Map<Integer, Boolean> mCheckBoxSelected;
	private boolean mEditMode = false;
	private VideoThumbFetcher mFetcher;
	private ItemOnLongClick mItemOnLongClickListener;

	public interface ItemOnLongClick {
		public boolean onLongClick(VideoInfo video, int groudPosition, int childPos);

		public void onClick(VideoInfo info);
	}

	public ExpandableListAdapter(Context context) {
		mContext = context;
		// Supplies thumbnails for videos that are not custom; it is passed to the image loader in
		// getChildView.
		mFetcher = new VideoThumbFetcher(context, 0.75);
	}

	/**
	 * Also redraws, so every visible group row shows or hides its checkbox at once.
	 */
	public void setDisplayCheck(boolean isDisplay, Map<Integer, Boolean> checkBoxSelected) {
		mEditMode = isDisplay;
		mCheckBoxSelected = checkBoxSelected;
		notifyDataSetChanged();
	}

	@Override
	public GroupData getGroup(int groupPosition) {
		GroupData resulte = new GroupData();
		resulte.path = mData.get(groupPosition).path;
		resulte.count = mData.get(groupPosition).count;
		return resulte;
	}

	@Override
	public int getGroupCount() {
		return mData.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		GroupViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filedir_group, parent, false);
			holder = new GroupViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checked_box);
			holder.fileDir = (TextView) convertView.findViewById(R.id.dir_name);
			holder.fileCount = (TextView) convertView.findViewById(R.id.file_count);
			holder.groupIndicator = (ImageView) convertView.findViewById(R.id.file_more);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		GroupData item = getGroup(groupPosition);
		// Shows only the last path segment. For /sdcard/Movies, start is 7 and the label is
		// Movies; a path with no slash gives -1, so the whole path is shown.
		int start = item.path.lastIndexOf("/");
		try {
			holder.fileDir.setText(item.path.substring(start + 1));
			holder.fileCount.setText(String.valueOf(item.count) + " " + mContext.getString(R.string.info_video));
			// The indicator is hidden, though its image still follows the expanded state.
			holder.groupIndicator.setVisibility(View.GONE);
			if (isExpanded) {
				holder.groupIndicator.setBackgroundResource(R.drawable.icon_more_down);
			} else {
				holder.groupIndicator.setBackgroundResource(R.drawable.icon_more_arrow);
			}
		} catch (Exception e) {
		}
		if (mEditMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// In edit mode mCheckBoxSelected must hold an entry for every group position, because
			// the stored value is unboxed here.
			holder.checkBox.setChecked(mCheckBoxSelected.get(groupPosition));
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public VideoInfo getChild(int groupPosition, int childPosition) {
		VideoInfo videoInfo = mData.get(groupPosition).videoInfoList.get(childPosition);
		return videoInfo;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mData.get(groupPosition).videoInfoList.size();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ListViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filedir_list, parent, false);
			holder = new ListViewHolder();
			holder.fileName = (TextView) convertView.findViewById(R.id.file_name);
			holder.fileSize = (TextView) convertView.findViewById(R.id.file_info);
			holder.duration = (TextView) convertView.findViewById(R.id.duration);
			holder.thumb = (RecycleImageView) convertView.findViewById(R.id.thumb);
			holder.itemOnClick = new ItemOnClick();
			// One listener object serves both click and long click for the whole life of the
			// recycled view.
			convertView.setOnClickListener(holder.itemOnClick);
			convertView.setOnLongClickListener(holder.itemOnClick);
			convertView.setTag(holder);
		} else {
			holder = (ListViewHolder) convertView.getTag();
		}

		VideoInfo result = getChild(groupPosition, childPosition);
		if (result != null) {
			// Rows are numbered from 1, and the number with its dot is coloured. For child 2 named
			// clip.mp4, the title is 3.clip.mp4, index is 1, and the span covers characters 0 and
			// 1, that is "3.".
			String title = (childPosition + 1) + "." + result.getName();
			int index = title.indexOf(".");
			SpannableString ss = new SpannableString(title);
			ss.setSpan(new ForegroundColorSpan(0xFF10BCC9), 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.fileName.setText(ss);
			String url = (result.path + File.separator + result.getName());
			// Custom entries load the file as an image and hide the size line; other entries go
			// through mFetcher with their VideoInfo and show the size line.
			if (result.custom) {
				ImageManager.instance().loadImageFile(url, holder.thumb,
						new ImageConfig(ImageConfig.ImagePrecision.Big, ImageConfig.ImageTransparency.ARGB_8888), R.drawable.default_live_drawable);
				holder.fileSize.setVisibility(View.INVISIBLE);
			} else {
				ImageManager.instance().loadLocalImage(url, holder.thumb,
						new ImageConfig(ImageConfig.ImagePrecision.Big, ImageConfig.ImageTransparency.ARGB_8888), R.drawable.default_live_drawable,
						mFetcher, result);
				holder.fileSize.setVisibility(View.VISIBLE);
			}
			// The duration value is divided by 1,000,000 before formatting, so 90,000,000 becomes
			// 90.
			String duration = TimeUtil.IntToDurationString((int) (result.getDuration() / 1000000L), false);
			String fileSize = Util.sizeString(result.getSize());
			String picSize = Util.picturesizeString(result.getVideoWidth(), result.getVideoHeight());
			// If either part comes back empty, trim drops the two separating spaces left at an
			// end.
			String info = picSize + "  " + fileSize;
			holder.fileSize.setText(info.trim());
			holder.duration.setText(duration);
		}

		// Runs even when the child is null, so the click target never keeps a previous row's
		// video.
		holder.itemOnClick.setPosition(groupPosition, childPosition, result);
		
		return convertView;
	}

	public class ItemOnClick implements View.OnClickListener, View.OnLongClickListener {

		private int groupPosition;
		private int childPosition;
		private VideoInfo item;

		public void setPosition(int groupPosition, int childPosition, VideoInfo item) {
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
			this.item = item;
		}

		@Override
		public boolean onLongClick(View v) {
			MLog.info(this, "onLongClick/position:" + childPosition);
			if (mItemOnLongClickListener != null) {
				mItemOnLongClickListener.onLongClick(item, groupPosition, childPosition);
			}
			// Returning true consumes the long press, so no click follows it.
			return true;
		}

		@Override
		public void onClick(View v) {
			if (mItemOnLongClickListener != null) {
				mItemOnLongClickListener.onClick(item);
			}
		}

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * A null list changes nothing and triggers no redraw. With clear false the data stays as it is
	 * and only a redraw is requested. With clear true the list is replaced by the entries whose
	 * isShow is set, in their original order.
	 */
	public void setData(List<VideoDriInfo> liveList, boolean clear) {
		if (liveList != null) {
			if (clear) {
				mData.clear();
				for (VideoDriInfo list : liveList) {
					if (list.isShow) {
						mData.add(list);
					}
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the adapter's own list rather than a copy, so changes to it affect the adapter
	 * directly.
	 */
	public List<VideoDriInfo> getData() {
		return mData;
	}

	public void setOnLongClickListener(ItemOnLongClick itemLongClick) {
		mItemOnLongClickListener = itemLongClick;
	}
}

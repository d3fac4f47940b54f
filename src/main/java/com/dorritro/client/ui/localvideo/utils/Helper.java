/*
 * Bundles helpers for the local video screens behind a lazily created, process-wide singleton.
 * Some methods build display text, such as a coloured folder summary and per-video detail text,
 * and one styles edit buttons. Others make decisions from values kept in CommonPref: whether to
 * show a rating prompt on exit, whether to rescan storage, how long an ad may run, and when to
 * reset the daily statistics that feed that ad decision. Counters and timestamps kept on the
 * instance live only in memory, so they start over when the process restarts.
 */
package com.dorritro.client.ui.localvideo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dorritro.client.R;
import com.dorritro.client.common.utils.NavigationUtils;
import com.dorritro.client.constant.Constant;
import com.dorritro.client.constant.VideoFileType;
import com.dorritro.client.model.bo.VideoDriInfoBo;
import com.dorritro.client.model.bo.VideoInfoBo;
import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.ConvertUtils;
import com.dorritro.common.util.FP;
import com.dorritro.common.util.SingleToastUtil;
import com.dorritro.common.util.StringUtils;
import com.dorritro.common.util.TimeExtUtils;
import com.dorritro.common.util.pref.CommonPref;

import java.util.ArrayList;
import java.util.List;

public final class Helper {
    private final static String TAG = "Helper";
    /**
     * Created on the first getInstance call. The synchronized accessor stops concurrent first
     * calls from building two instances.
     */
    private static Helper sInstance;
    /**
     * Time in ms of the last ad slot that canShowAdsTime granted, used to enforce its four-minute
     * gap.
     */
    public long mLastDisplayAdsTime;
    private long mExitTime;
    private int mRequestCount;

    public synchronized static Helper getInstance() {
        if (sInstance == null) {
            sInstance = new Helper();
        }
        return sInstance;
    }

    /**
     * Adds up the size of every entry in videoInfoList, but takes the count from vdi.count rather
     * than the list length. The result reads: prefix, count, suffix, line break, size label,
     * formatted size.
     */
    public SpannableStringBuilder staticsDriInfo(Context context, VideoDriInfoBo vdi) {
        long totalSize = 0L;
        for (VideoInfoBo vi : vdi.videoInfoList) {
            totalSize = totalSize + vi.getSize();
        }
        int count = vdi.count;
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString ssCount = new SpannableString(String.valueOf(count));
        SpannableString sspTotalSize = new SpannableString(ConvertUtils.sizeString(totalSize));

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to the label text appended
        // right after each number.
        ssCount.setSpan(new ForegroundColorSpan(0xFF10BCC9), 0, ssCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sspTotalSize.setSpan(new ForegroundColorSpan(0xFF10BCC9), 0, sspTotalSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(context.getString(R.string.media_info_include_file_perfix)).append(" ")
                .append(ssCount).append(" ")
                .append(context.getString(R.string.media_info_include_file_afterfix)).append(" \n")
                .append(context.getString(R.string.media_info_total_size)).append(" ")
                .append(sspTotalSize);
        return ssb;
    }

    /**
     * Returns without doing anything when editView is null. The icon sits above the text. Enabled
     * means full alpha, the enabled colour, a selector background and clickable. Disabled means
     * alpha 126 of 255, the disabled colour, no background and not clickable.
     */
    public void setEditBtnState(Context context, TextView editView, int image, boolean enable) {
        if (editView == null) {
            return;
        }
        Drawable drawable = context.getResources().getDrawable(image);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first or the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (enable) {
            drawable.setAlpha(255);
            editView.setCompoundDrawables(null, drawable, null, null);
            editView.setTextColor(context.getResources().getColor(R.color.color_text_editconsol_enable));
            editView.setBackgroundResource(R.drawable.btn_common_selector);
            editView.setClickable(true);
        } else {
            drawable.setAlpha(126);
            editView.setCompoundDrawables(null, drawable, null, null);
            editView.setTextColor(context.getResources().getColor(R.color.color_text_editconsol_disable));
            editView.setBackgroundResource(0);
            editView.setClickable(false);
        }
    }

    /**
     * Shows the rating dialog when user_use_times exceeds five times user_comment_pop_count and
     * user_comment is unset. Both counters default to 1, so the first prompt needs 6 uses. Showing
     * it raises the pop count to 2, so the next prompt needs more than 10. Returns whether the
     * dialog was shown.
     */
    public boolean gotoMarket(final Context context) {
        boolean dialogShown = true;
        if (CommonPref.instance().getInt("user_use_times", 1) > 5 * CommonPref.instance().getInt("user_comment_pop_count", 1) && !CommonPref.instance().getBoolean("user_comment", false)) {
            int count = CommonPref.instance().getInt("user_comment_pop_count", 1);
            CommonPref.instance().putInt("user_comment_pop_count", ++count);
            // The positive button sets user_comment, which stops later prompts, and opens the
            // store. The negative button resets the use count to 1, then finishes the activity and
            // ends the process, so context must be an Activity.
            AlertDialog rateDialog = new AlertDialog.Builder(context).setTitle(R.string.dialog_add_comment_title)
                    .setMessage(R.string.dialog_add_comment_com)
                    .setPositiveButton(R.string.dialog_add_comment_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            CommonPref.instance().putBoolean("user_comment", true);
                            NavigationUtils.toAppMarket(context);
                        }

                    }).setNegativeButton(R.string.dialog_add_comment_cannle, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            CommonPref.instance().putInt("user_use_times", 1);
                            ((Activity) context).finish();
                            System.exit(0);
                        }
                    }).create();
            rateDialog.show();
        } else {
            dialogShown = false;
        }
        return dialogShown;
    }

    /**
     * Two-press exit. A press more than TWO_PRESSED_EXIT_TIME after the recorded time only shows a
     * toast and records the time. A press within that window exits, unless gotoMarket shows its
     * dialog, in which case the dialog buttons decide.
     */
    public void exitApp(Context context) {
        if ((System.currentTimeMillis() - mExitTime) > Constant.App.TWO_PRESSED_EXIT_TIME) {
            SingleToastUtil.showToast(context.getString(R.string.app_exit));
            mExitTime = System.currentTimeMillis();
        } else {
            if (!gotoMarket(context)) {
                ((Activity) context).finish();
                System.exit(0);
            }
        }
    }

    /**
     * Produces one label:value line per field, with the video and audio sub-fields indented two
     * spaces and no newline after the last line.
     */
    public String videoDetailInfo(Context context, final VideoInfoBo vi) {
        String videoPath = vi.getUrl();
        try {
            // For local files the shown path is the parent folder, so /sdcard/Movies/a.mp4 becomes
            // /sdcard/Movies. A url without a slash makes substring(0, -1) throw, and the catch
            // keeps the full url.
            if (vi.getType() == VideoFileType.LOCAL_FILE.getType()) {
                if (!StringUtils.isEmpty(vi.getUrl())) {
                    Integer index = vi.getUrl().lastIndexOf("/");
                    videoPath = vi.getUrl().substring(0, index);
                }
            }
        } catch (Exception e) {

        }
        String interval = "\n";
        String pintLeft = "  ";
        StringBuilder videoDetailInfo = new StringBuilder();
        videoDetailInfo.append(context.getResources().getString(R.string.media_info_filename)).append(":").append(vi.getDisplayName()).append(interval);
        videoDetailInfo.append(context.getResources().getString(R.string.media_info_filepath)).append(":").append(videoPath).append(interval);
        videoDetailInfo.append(context.getResources().getString(R.string.media_info_video_last_modifytime)).append(":").append(TimeExtUtils.dateTimeString(vi.getLastModifyTime())).append(interval);

        videoDetailInfo.append(context.getResources().getString(R.string.media_info_video_size)).append(":").append(ConvertUtils.sizeString(vi.getSize())).append(interval);
        videoDetailInfo.append(context.getResources().getString(R.string.media_info_video_duration)).append(":").append(TimeExtUtils.formatDuration(vi.getDuration())).append(interval);
        videoDetailInfo.append(context.getResources().getString(R.string.media_info_video)).append(":").append(interval);
        videoDetailInfo.append(pintLeft).append(context.getResources().getString(R.string.media_info_video_fps)).append(":").append(vi.getVideoFrameRate()).append("Fps").append(interval);
        videoDetailInfo.append(pintLeft).append(context.getResources().getString(R.string.media_info_video_bitrate)).append(":").append(vi.getVideoBitrate()).append("Kbs").append(interval);
        videoDetailInfo.append(pintLeft).append(context.getResources().getString(R.string.media_info_video_wh)).append(":").append(vi.getVideoWidth()).append("x").append(vi.getVideoHeight()).append(interval);
        videoDetailInfo.append(pintLeft).append(context.getResources().getString(R.string.media_info_video_coder)).append(":").append(vi.getVideoCodec()).append(interval);
        videoDetailInfo.append(context.getResources().getString(R.string.media_info_audio)).append(":").append(interval);
        videoDetailInfo.append(pintLeft).append(context.getResources().getString(R.string.media_info_audio_channles)).append(":").append(vi.getAudioChannel()).append(interval);
        videoDetailInfo.append(pintLeft).append(context.getResources().getString(R.string.media_info_audio_samp)).append(":").append(vi.getAudioSampleRate()).append("Hz").append(interval);
        videoDetailInfo.append(pintLeft).append(context.getResources().getString(R.string.media_info_audio_coder)).append(":").append(vi.getAudioCodec());
        return videoDetailInfo.toString();
    }

    /**
     * The saved space value is read and then reset to 0, so it counts for one call only. A scan is
     * due on the third call since the last approved one, when more than 60000 ms have passed since
     * last_time_scan_sdcard, or when the saved value is at least 30720 in absolute size. Approval
     * resets the call count. For example, two calls with no other trigger return false and the
     * third returns true.
     */
    public boolean needScanSDCard() {
        Long lastExitSpace = CommonPref.instance().getLong("laset_time_space", 0L);

        CommonPref.instance().putLong("laset_time_space", 0L);

        long lastScanTime = CommonPref.instance().getLong("last_time_scan_sdcard", 0L);
        boolean needScan = false;
        mRequestCount++;
        boolean isTimeChang = (System.currentTimeMillis() - lastScanTime) > 60000L;
        boolean isSpaceChang = Math.abs(0 - lastExitSpace) >= 30720L;

        if (mRequestCount > 2 || isTimeChang || isSpaceChang) {
            needScan = true;
            mRequestCount = 0;
        }
        MLog.info(TAG, "needScanSDCard:" + needScan + " mRequestCount:" + mRequestCount + " TimeChang:" + isTimeChang + " SpaceChang:" + isSpaceChang);

        return needScan;
    }

    /**
     * Reorders both caller-owned lists in place. Video lists of 10 or fewer entries and folder
     * lists of 3 or fewer are left as they are.
     */
    public long smartSortVideoList(List<VideoInfoBo> videos, List<VideoDriInfoBo> vdis) {
        long timeRunMillis = -1L;
        if (FP.size(videos) > 10) {
            List<VideoInfoBo> playlists = new ArrayList<>();
            List<VideoInfoBo> newFiles = new ArrayList<>();
            List<VideoInfoBo> actionRecord = new ArrayList<>();
            List<VideoInfoBo> cameraDcim = new ArrayList<>();
            List<VideoInfoBo> other = new ArrayList<>();

            long latestPlayTime = 0;
            int latestPlayIndex = -1;
            // Tracks the most recently played video. Items with lastPlayTime 0 never win, so with
            // nothing played latestPlayIndex stays -1.
            for (int i = 0; i < videos.size(); i++) {
                if (videos.get(i).getLastPlayTime() > latestPlayTime) {
                    latestPlayTime = videos.get(i).getLastPlayTime();
                    latestPlayIndex = i;
                }
                // Each entry goes to the first bucket in this order that still has room: 5 new
                // files, 12 urls containing /DCIM, 2 modified within three days (259200000 ms),
                // then the fixed Playlist relative path sharing the 12-slot camera bucket.
                // Everything else goes to other. A sixth new file falls through to the later
                // checks.
                if (videos.get(i).isNew() && newFiles.size() < 5) {
                    newFiles.add(videos.get(i));
                } else if (videos.get(i).getUrl().contains("/DCIM") && cameraDcim.size() < 12) {
                    cameraDcim.add(videos.get(i));
                } else if (System.currentTimeMillis() - videos.get(i).getLastModifyTime() < (1 * 24 * 1000 * 3600) * 3 && playlists.size() < 2) {
                    playlists.add(videos.get(i));
                } else if ("/storage/0/Playlist".equals(videos.get(i).getRelativePath()) && cameraDcim.size() < 12) {
                    cameraDcim.add(videos.get(i));
                } else {
                    other.add(videos.get(i));
                }
            }
            // Resulting order is the recent bucket, then new files, then camera and playlist
            // entries, then the rest, each keeping its input order.
            playlists.addAll(actionRecord);
            playlists.addAll(newFiles);
            playlists.addAll(cameraDcim);
            playlists.addAll(other);
            // Moves the latest played video to the front. remove drops its first equal element
            // wherever it landed, so it is not listed twice.
            if (latestPlayIndex != -1) {
                playlists.remove(videos.get(latestPlayIndex));
                playlists.add(0, videos.get(latestPlayIndex));
            }
            // Clearing and refilling keeps the caller's list object, so other references to it see
            // the new order.
            videos.clear();
            videos.addAll(playlists);
        }

        if (FP.size(vdis) > 3) {
            List<VideoDriInfoBo> sortList = new ArrayList<>();
            VideoDriInfoBo saveRecord = null;
            // The Playlist check runs first, so Playlist paths go to index 0 and later ones end up
            // before earlier ones. A Custom path goes first only if it is input 0, otherwise into
            // slot 1. Camera is inserted at slot 2 after the loop, and other paths are appended.
            // Example: [A, x/Custom, y/Playlist, B, z/Camera] becomes [y/Playlist, A, z/Camera,
            // x/Custom, B].
            for (int i = 0; i < vdis.size(); i++) {
                VideoDriInfoBo vdi = vdis.get(i);
                if (vdi.path.contains("Playlist")) {
                    sortList.add(0, vdi);
                } else if (vdi.path.contains("Custom")) {
                    if (i == 0) {
                        sortList.add(0, vdi);
                    } else {
                        sortList.add(Math.min(1, sortList.size()), vdi);
                    }
                } else if (vdi.path.contains("Camera")) {
                    saveRecord = vdi;
                } else {
                    sortList.add(vdi);
                }
            }
            if (saveRecord != null) {
                sortList.add(Math.min(2, sortList.size()), saveRecord);
            }
            vdis.clear();
            vdis.addAll(sortList);
        }
        return timeRunMillis;
    }

    /**
     * Maps the stored on_froguand_time to an ad length: above 3600 gives 15, above 600 gives 10,
     * above 120 gives 8, otherwise 0. A nonzero value is returned only if more than 240000 ms have
     * passed since the last grant, and granting records the time. For example, a stored 700 gives
     * 10 at first, and 0 if asked again a minute later.
     */
    public int canShowAdsTime() {
        Long onFourgand = CommonPref.instance().getLong("on_froguand_time", 0L);
        int jumpTime = 0;
        if (onFourgand > 1 * 1 * 3600) {
            jumpTime = 15;
        } else if (onFourgand > 10 * 60) {
            jumpTime = 10;
        } else if (onFourgand > 2 * 60) {
            jumpTime = 8;
        }

        if (jumpTime > 0 && (System.currentTimeMillis() - mLastDisplayAdsTime) > 4 * 60 * 1000) {
            mLastDisplayAdsTime = System.currentTimeMillis();
        } else {
            jumpTime = 0;
        }
        MLog.info(TAG, "can show ads time:" + jumpTime);
        return jumpTime;
    }

    /**
     * Once more than 24 hours have passed since statistics_start_time, restarts the window at now
     * and zeroes on_froguand_time. canShowAdsTime then returns 0 until that value is raised again.
     * With no stored start time, the first call resets.
     */
    public void cleanStatistics() {
        Long statisticsStartTime = CommonPref.instance().getLong("statistics_start_time", 0L);
        if ((System.currentTimeMillis() - statisticsStartTime) > 24 * 60 * 60 * 1000) {
            CommonPref.instance().putLong("statistics_start_time", System.currentTimeMillis());
            CommonPref.instance().putLong("on_froguand_time", 0L);
        }
    }
}

/*
 * Loads the local video list, decides whether storage must be rescanned, drops missing entries,
 * sorts, and sends both a per-file and a per-folder list to ILocalVideoClient listeners. A load
 * call goes to getVideoInfosList, which either schedules a disk scan and then a database read, or
 * reads the database at once; the database list is handled in getVideoInfoInDB, which runs
 * filterHide and may schedule one background rescan after startup. The static flags and lists are
 * shared by all instances, and the constructor clears the lists and re-arms the background rescan.
 * Single-item edits are forwarded to LocalVideoDb.
 */
package com.dorritro.core.localVideo;

import android.content.Context;

import com.dorritro.core.db.AbstractBaseDb;
import com.dorritro.core.db.DbManager;
import com.dorritro.core.localVideo.bean.Sorter;
import com.dorritro.core.localVideo.bean.VideoDriInfo;
import com.dorritro.framework.mediaEngine.VideoInfo;
import com.dorritro.framework.util.StorageUtil;
import com.dorritro.framework.util.asynctask.ScheduledTask;
import com.dorritro.framework.util.log.MLog;
import com.dorritro.framework.util.pref.CommonPref;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;

/**
 * 本地视频的模块管理
 */
public class LocalVideoCoreImpl extends AbstractBaseDb implements ILocalVideoCore {
    private static final String TAG = "LocalVideoCoreImpl";

    /**
     * Flat cache shared by all instances; it is filled only by setPlayListCache.
     */
    private static List<VideoInfo> mVideoInfoList = new ArrayList<VideoInfo>();
    /**
     * Replaced with a new list on each successful filterHide pass, so references obtained earlier
     * keep the old folders.
     */
    private static List<VideoDriInfo> mVideoDriInfoList = new ArrayList<VideoDriInfo>();
    /**
     * Set on each load; getVideoInfoInDB reads it to skip the background rescan when this load has
     * already scanned.
     */
    private boolean mNeedScanSDcard = false;
    /**
     * Lets getVideoInfoInDB schedule the startup background rescan only once; it is cleared by
     * either scan path or by an empty database result.
     */
    private static boolean mNeedScanSDCardInBg = true;
    /**
     * Mode 2 means creation time, and the reverse flag true means reverse order, per the
     * interface's sort codes.
     */
    private int mSortMode = 2;
    private boolean mSortReverse = true;
    /**
     * True by default, so getPlayListCache builds its result from the visible folders.
     */
    private boolean mUseDriInfoList = true;
    /**
     * Kept so the delayed background scan can look up volume paths later.
     */
    private Context mContext;

    private final static String PER_LAST_TIME_UPDATE = "PER_LAST_TIME_UPDATE";
    private final static String PER_LAST_TIME_EXIT_SPACE = "PER_LAST_TIME_EXIT_SPACE";
    /**
     * Equals 30720, in the units StorageUtil.getAvailableStroageSize returns; a change in free
     * space of at least this much forces a rescan.
     */
    private final static int MIN_SIZE_MB = 30 * 1024;

    /**
     * Blocks overlapping loads; it is set when a load starts and cleared after a scan or when the
     * database list is handled.
     */
    private static boolean mStartLoadData = false;

    private LocalVideoDb mLocalVideoDb;

    public LocalVideoCoreImpl() {
        mNeedScanSDCardInBg = true;
        if (mVideoDriInfoList != null) mVideoDriInfoList.clear();
        if (mVideoInfoList != null) mVideoInfoList.clear();
        mLocalVideoDb = (LocalVideoDb) DbManager.getDb(LocalVideoDb.class);
    }

    @Override
    public void editBtnOnclick(String parma) {
        notifyClients(ILocalVideoClient.class, "getEditBtnOnclick", parma);
    }

    @Override
    public void getVideoInfoList(Context mContext, boolean sreachDisk, boolean hasInput, String parma) {
        // While a load is running, calls are dropped and no notification is sent for them.
        if (!mStartLoadData) {
            getVideoInfosList(mContext, sreachDisk, hasInput, parma);
        }
    }

    @Override
    public void getVideoInfoDirList(Context mContext, boolean sreachDisk, boolean hasInput, String parma) {
        if (!mStartLoadData) {
            getVideoInfosList(mContext, sreachDisk, hasInput, parma);
        }
    }

    private void getVideoInfosList(final Context mContext, boolean sreachDisk, boolean hasInput, String parma) {
        this.mContext = mContext;
        mStartLoadData = true;
        //Load LocalVideo List Data
        long mLastUpdateTime = CommonPref.instance().getLong(PER_LAST_TIME_UPDATE, 0);
        // Free space is saved before the comparison, so the next load compares against this load,
        // not against the last scan.
        long mLastTimeExitAvailableSpace = CommonPref.instance().getLong(PER_LAST_TIME_EXIT_SPACE, 0);
        long mCurrentAvailableSpace = StorageUtil.getAvailableStroageSize(mContext);
        CommonPref.instance().putLong(PER_LAST_TIME_EXIT_SPACE, mCurrentAvailableSpace);
        MLog.info(TAG, "LastTimeExitAvailableSpace:" + mLastTimeExitAvailableSpace + " CurrentAvailableSpace:" + mCurrentAvailableSpace);
        mNeedScanSDcard = false;
        // Example: last 100000, now 60000, the difference 40000 is at least 30720, so a scan is
        // needed; Math.abs makes growth in free space count too.
        if (sreachDisk || Math.abs(mCurrentAvailableSpace - mLastTimeExitAvailableSpace) >= MIN_SIZE_MB) {
            mNeedScanSDcard = true;
        }

        // This check runs last, so a scan within 40 seconds of the previous one, or hasInput,
        // cancels the scan even when sreachDisk asked for one.
        if (System.currentTimeMillis() - mLastUpdateTime < 40 * 1000 || hasInput) {
            mNeedScanSDcard = false;
        }

        if (mNeedScanSDcard) {
            //Load New List
            final Stack<String> stack = StorageUtil.getVolumePaths(mContext);
            ScheduledTask.getInstance().scheduledDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clearing this stops getVideoInfoInDB from scheduling a second background
                    // scan.
                    mNeedScanSDCardInBg = false;
                    VideoFileScan.getInstance().loadVideoDataFromSreachDisk(stack);
                    CommonPref.instance().putLong(PER_LAST_TIME_UPDATE, System.currentTimeMillis());
                    // The load flag is cleared before the database read, so a new load may start
                    // while results are still coming.
                    mStartLoadData = false;
                    if (mLocalVideoDb != null)
                        mLocalVideoDb.getVideoInfoList();
                    MLog.info(TAG, "Need ReScan SDCard find video File..");
                }
            }, 0);
        } else {
            if (mLocalVideoDb != null)
                mLocalVideoDb.getVideoInfoList();
        }
    }

    /**
     * 处理从数据库读取的视频列表，首次加载后在后台重新扫描存储卡
     *
     * @param videoInfoList
     */
    @Override
    public void getVideoInfoInDB(List<VideoInfo> videoInfoList) {
        if (videoInfoList != null && videoInfoList.size() > 0) {
            filterHide(videoInfoList);
            // Cleared even when filterHide deleted entries and asked the database for another
            // read.
            mStartLoadData = false;
            if (mNeedScanSDCardInBg) {//Startup
                // Schedules the background rescan only when this load did not scan already.
                if (!mNeedScanSDcard) {
                    mNeedScanSDCardInBg = false;
                    ScheduledTask.getInstance().scheduledDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the rescan if a foreground load started during the 5-second
                            // delay; this path neither re-reads the database nor notifies clients.
                            if (!mStartLoadData) {
                                MLog.info(TAG, "ReScan SDCard find video File in background");
                                final Stack<String> stack = StorageUtil.getVolumePaths(mContext);
                                VideoFileScan.getInstance().loadVideoDataFromSreachDisk(stack);
                                CommonPref.instance().putLong(PER_LAST_TIME_UPDATE, System.currentTimeMillis());
                            }
                        }
                    }, 5000);
                }
            }
        } else {
            // For an empty or null list, clients get that list and the folder list left from the
            // previous load.
            mStartLoadData = false;
            mNeedScanSDCardInBg = false;
            notifyClients(ILocalVideoClient.class, "onGetVideoInfoList", videoInfoList);
            notifyClients(ILocalVideoClient.class, "onGetVideoInfoDirList", mVideoDriInfoList);
        }
    }

    private void filterHide(List<VideoInfo> videoInfoList) {
        List<VideoInfo> dirtyList = new ArrayList<VideoInfo>();
        boolean needUpdateDB = false;
        File file;
        for (VideoInfo videoInfo : videoInfoList) {
            // Custom entries are never checked on disk.
            if (!videoInfo.custom) {
                // Example: path "/sdcard/Movies" and name "a.mp4" check "/sdcard/Movies/a.mp4".
                file = new File(videoInfo.path + File.separator + videoInfo.name);
                if (file != null && file.exists()) {
                } else {
                    needUpdateDB = true;
                    dirtyList.add(videoInfo);
                }
            }
        }

        // Clients are not notified on this pass; the database is read again and the pruned list is
        // handled later.
        if (needUpdateDB) {//Remove DB
            deleteVideoInfo(dirtyList);
            if (mLocalVideoDb != null)
                mLocalVideoDb.getVideoInfoList();
        } else {
            Comparator<VideoInfo> sorter;
            // Sorter can return null, in which case the list keeps its database order.
            sorter = Sorter.getVideoListSorter(mSortMode, mSortReverse);

            if (sorter != null && videoInfoList != null && videoInfoList.size() > 0) {
                Collections.sort(videoInfoList, sorter);
            }

            mVideoDriInfoList = Utils.covertToDriInfo(videoInfoList);

            Comparator<VideoDriInfo> driSorter;
            driSorter = Sorter.getVideoDirSorter(mSortMode, mSortReverse);

            // The size check is on videoInfoList, the source of the folder list.
            if (driSorter != null && videoInfoList != null && videoInfoList.size() > 0) {
                Collections.sort(mVideoDriInfoList, driSorter);
            }

            for (VideoDriInfo dir : mVideoDriInfoList) {
                // A folder is hidden only when it contains a directory named ".hide"; a plain file
                // with that name leaves it shown.
                File hideFile = new File(dir.path + File.separator + ".hide");
                if (hideFile != null && hideFile.exists() && hideFile.isDirectory()) {
                    dir.isShow = false;
                } else {
                    dir.isShow = true;
                }
                // Each video whose path equals the folder path exactly copies the folder's
                // visibility, which takes folders times videos checks.
                for (VideoInfo child : videoInfoList) {
                    if (dir.path.equals(child.path)) {
                        child.isHide = (dir.isShow) ? false : true;
                    }
                }
            }
            // Clients receive the same list object passed in, now sorted and marked.
            notifyClients(ILocalVideoClient.class, "onGetVideoInfoList", videoInfoList);
            notifyClients(ILocalVideoClient.class, "onGetVideoInfoDirList", mVideoDriInfoList);
        }
    }

    @Override
    public void getVideoInfo(long id) {
        if (mLocalVideoDb != null) {
            mLocalVideoDb.getVideoInfo(id);
        }
    }

    @Override
    public void saveVideoInfo(VideoInfo videoInfo, int type) {
        if (videoInfo != null && mLocalVideoDb != null) {
            mLocalVideoDb.saveVideoInfo(videoInfo, type);
        }
    }

    @Override
    public void renameVideoInfo(VideoInfo videoInfo) {
        if (videoInfo != null && mLocalVideoDb != null) {
            mLocalVideoDb.renameVideoInfo(videoInfo);
        }
    }

    @Override
    public void updateLastPosition(VideoInfo videoInfo) {
        if (videoInfo != null && mLocalVideoDb != null) {
            mLocalVideoDb.updateLastPosition(videoInfo);
        }
    }

    @Override
    public void renameVideoDri(String srcPath, String Renamepath) {
        if (srcPath != null && Renamepath != null) {
            mLocalVideoDb.renameVideoDri(srcPath, Renamepath);
        }
    }

    @Override
    public void deleteVideoInfo(List<VideoInfo> videoInfoList) {
        // Null or empty lists are ignored.
        if (videoInfoList != null && videoInfoList.size() > 0) {
            if (mLocalVideoDb != null)
                mLocalVideoDb.deleteVideoInfo(videoInfoList);
        }
    }

    @Override
    public List<VideoInfo> getPlayListCache() {
        List<VideoInfo> videoInfolist;
        // Builds a new list on each call, appending each shown folder's videos in folder order; a
        // folder that throws, for example with a null video list, is skipped.
        if (mUseDriInfoList) {
            videoInfolist = new ArrayList<VideoInfo>();
            if (mVideoDriInfoList != null && mVideoDriInfoList.size() > 0) {
                for (int i = 0; i < mVideoDriInfoList.size(); i++) {
                    try {
                        if (mVideoDriInfoList.get(i).isShow) {
                            videoInfolist.addAll(mVideoDriInfoList.get(i).videoInfoList);
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        } else {
            // Returns the shared static list itself, so callers who change it change the cache.
            videoInfolist = mVideoInfoList;
        }
        return videoInfolist;
    }

    @Override
    public void setPlayListCache(List<VideoInfo> list) {
        // A null argument makes addAll throw; passing mVideoInfoList itself leaves it empty, since
        // it is cleared first.
        if (mVideoInfoList != null) {
            mVideoInfoList.clear();
            mVideoInfoList.addAll(list);
        }
    }

    @Override
    public List<VideoDriInfo> getVideoInfoDirListCache() {
        return mVideoDriInfoList;
    }

    @Override
    public void setSortMode(int sortMode, boolean sortReverse) {
        // Nothing is re-sorted now; the new order applies on the next filterHide pass.
        mSortMode = sortMode;
        mSortReverse = sortReverse;
    }

    @Override
    public void setUseDriInfoList(boolean useDriInfoList) {
        // Affects only getPlayListCache.
        mUseDriInfoList = useDriInfoList;
    }
}

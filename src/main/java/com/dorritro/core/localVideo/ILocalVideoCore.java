/*
 * Declares the local video operations: loading the per-file and per-folder video lists, receiving
 * the list read from the database, per-item database edits, the cached lists, and the sort and
 * list-mode settings. Load methods return nothing; in LocalVideoCoreImpl the results reach clients
 * through ILocalVideoClient notifications sent after getVideoInfoInDB handles the database list.
 */
package com.dorritro.core.localVideo;

import android.content.Context;

import com.dorritro.core.IBaseCore;
import com.dorritro.core.localVideo.bean.VideoDriInfo;
import com.dorritro.framework.mediaEngine.VideoInfo;

import java.util.List;

public interface ILocalVideoCore extends IBaseCore {
    /**
     * 在本地视频下，提供给编辑模块编辑完成后回调的方法
     */
    public void editBtnOnclick(String parma);

    /**
     * 本地列表刷新数据
     */
    public void getVideoInfoList(Context mContext, boolean sreachDisk, boolean hasInput, String parma);

    /**
     * In LocalVideoCoreImpl this and getVideoInfoList share one loader, so either call produces
     * both the file list and the folder list.
     */
    public void getVideoInfoDirList(Context mContext, boolean sreachDisk, boolean hasInput, String parma);

    /**
     * 获取某个视频信息
     *
     * @param id
     */
    public void getVideoInfo(long id);

    /**
     * 从数据库中获取到视频信息列表
     *
     * @param videoInfoList
     */
    public void getVideoInfoInDB(List<VideoInfo> videoInfoList);

    /**
     * Whether this comes from the folder list or the flat cache depends on setUseDriInfoList.
     */
    public List<VideoInfo> getPlayListCache();

    /**
     * Replaces the contents of the flat cache that getPlayListCache returns when folder mode is
     * off.
     */
    public void setPlayListCache(List<VideoInfo> infoList);

    /**
     * Holds the folder list built by the most recent successful load.
     */
    public List<VideoDriInfo> getVideoInfoDirListCache();

    /**
     * 保存某个视频信息列表
     *
     * @param videoInfoList
     */
    public void saveVideoInfo(VideoInfo videoInfoList, int type);

    /**
     * 重命名某个视频信息的接口
     *
     * @param videoInfo
     */
    public void renameVideoInfo(VideoInfo videoInfo);

    /*更新视频最近观看位置*/
    public void updateLastPosition(VideoInfo videoInfo);

    public void renameVideoDri(String srcPath, String Renamepath);

    /**
     * 删除列表元素的功能
     *
     * @param videoInfoList
     */
    public void deleteVideoInfo(List<VideoInfo> videoInfoList);

    /**
     * 自定义视频的排序方式
     *
     * @param sortMode    1：名称排序；2：创建时间排序；3：大小排序
     * @param sortReverse ture:逆序，false：顺序
     */
    public void setSortMode(int sortMode, boolean sortReverse);

    /**
     * 视频列表的类型
     *
     * @param useType ture:视频目录列表(VideoDriInfoList)，
     *                false:视频列表(VideoInfoList)
     */
    public void setUseDriInfoList(boolean useType);
}

/*
 * Groups video records into per-directory buckets by relative path, sorts directories and the
 * files inside them with comparators from Sorter, and copies metadata from one video record to
 * another. For the smart sort type, directories are first ordered by name and files by date, and
 * then Helper reorders them. The firstTime flag is shared by every sortFile call in the process,
 * so only one call ever moves the last-played video to the front.
 */
package com.dorritro.client.model.convert

import com.dorritro.client.core.localvideo.utils.Sorter
import com.dorritro.client.model.bo.VideoDriInfoBo
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.localvideo.utils.Helper
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.FP
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

object CommonConvert {

    /**
     * Process-wide one-shot flag: getAndSet flips it on the first sortFile call that gets past the
     * empty check, whichever list that call was given.
     */
    private val firstTime = AtomicBoolean(true)

    /**
     * Builds one bucket per distinct non-empty relativePath, in order of first appearance. The map
     * only records which paths were seen, and the matching bucket is found by a linear scan of
     * ret. Example: paths a, b, a give [a (count 2, two videos), b (count 1)].
     */
    fun convertToDriInfo(videoList: List<VideoInfoBo>?): List<VideoDriInfoBo> {
        val ret: MutableList<VideoDriInfoBo> = ArrayList()
        if (videoList == null || videoList.isEmpty()) return ret
        val map: MutableMap<String, Int> = HashMap()
        for (video in videoList) {
            val path = video.relativePath
            // Videos with an empty path are left out of every bucket.
            if (path.isEmpty()) continue
            if (map.containsKey(path)) {
                val dir = ret.first { it.path == path }
                if (dir != null) {
                    dir.videoInfoList.add(video)
                    dir.count = dir.count + 1
                }
                continue
            }
            map.put(path, 1)
            val driVideo = VideoDriInfoBo()
            driVideo.count = 1
            driVideo.path = path
            driVideo.videoInfoList.add(video)
            // The id comes from the path's hashCode, so equal paths always get equal ids.
            driVideo.id = path.hashCode().toString()
            ret.add(driVideo)
        }
        return ret
    }

    /**
     * Sorts the given list and each directory's videoInfoList in place, even though the parameter
     * is typed as a read-only List.
     */
    fun sortDir(videoDirs: List<VideoDriInfoBo>?, sortType: Int, isDesc: Boolean) {
        if (videoDirs == null || videoDirs.size == 0) return
        // Smart sort has no comparator of its own here, so directories are ordered by name before
        // Helper applies the smart ordering.
        val type = if (sortType == Sorter.SORT_SMART) Sorter.SORT_NAME else sortType
        val dirSorter = Sorter.getVideoDirSorter(type, isDesc)
        val itemSorter = Sorter.getVideoListSorter(type, isDesc)
        // If Sorter returns no directory comparator, neither the directories nor their inner lists
        // are sorted, but the smart step still runs.
        if (dirSorter != null && FP.size(videoDirs) > 0) {
            Collections.sort(videoDirs, dirSorter)
            for (item in videoDirs) {
                Collections.sort(item.videoInfoList, itemSorter)
            }
        }
        if (sortType == Sorter.SORT_SMART) {
            Helper.getInstance().smartSortVideoList(null, videoDirs)
        }
    }

    /**
     * Sorts video files according to the given type; on the first call the
     * most recently played video is moved to the top and marked as last played.
     */
    fun sortFile(item: MutableList<VideoInfoBo>?, sortType: Int, isDesc: Boolean) {
        if (item == null || item.size == 0) return
        // For files, smart sort starts from date order before Helper reorders the list.
        val type = if (sortType == Sorter.SORT_SMART) Sorter.SORT_DATE else sortType
        val itemSorter = Sorter.getVideoListSorter(type, isDesc)
        if (FP.size(item) > 0) {
            Collections.sort(item, itemSorter)
        }
        if (sortType == Sorter.SORT_SMART) {
            Helper.getInstance().smartSortVideoList(item, null)
        }
        // This runs only once per process. The loop finds the largest lastPlayTime using a strict
        // comparison, so ties keep the earliest index. Example: times [0, 50, 120, 120] pick index
        // 2, which is then moved to index 0. If every time is 0, nothing moves, yet the flag is
        // still used up.
        if (firstTime.getAndSet(false)) {
            val size = item.size
            var currentTimeStamp: Long = 0
            var currentIndex = -1
            for (i in 0 until size) {
                if (item[i].lastPlayTime > currentTimeStamp) {
                    currentTimeStamp = item[i].lastPlayTime
                    currentIndex = i
                }
            }

            if (currentIndex != -1) {
                val lastPlayed = item[currentIndex]
                item.remove(lastPlayed)
                item.add(0, lastPlayed)
                lastPlayed.lastPlay = true
            }
        }
    }

    /**
     * Copies metadata only; title, displayName, relativePath, videoId and url are never copied.
     * hasExistDb is cleared when those name fields differ, and an exception is logged and can
     * leave target partly copied.
     */
    fun copy(source: VideoInfoBo?, target: VideoInfoBo?) {
        // A null on either side makes the call a no-op.
        if (source == null || target == null) return
        try {
            target.thumbUrl = source.thumbUrl
            target.type = source.type
            target.lastPlayTime = source.lastPlayTime
            target.lastPosition = source.lastPosition
            target.lastModifyTime = source.lastModifyTime
            target.extension = source.extension
            target.isNew = source.isNew
            target.isHide = source.isHide
            target.tag = source.tag
            target.size = source.size
            target.hasRetriever = source.hasRetriever
            target.duration = source.duration
            target.videoWidth = source.videoWidth
            target.videoHeight = source.videoHeight
            target.videoRotation = source.videoRotation
            target.videoBitrate = source.videoBitrate
            target.videoFrameRate = source.videoFrameRate
            target.videoCodec = source.videoCodec
            target.audioChannel = source.audioChannel
            target.audioCodec = source.audioCodec
            target.audioSampleRate = source.audioSampleRate
            target.audioTacks = source.audioTacks
            target.createTime = source.createTime
            target.updateTime = source.updateTime
            target.playEngine = source.playEngine
            target.hasExistDb = source.hasExistDb

            if (target.title != source.title || target.displayName != source.displayName || target.relativePath != source.relativePath) target.hasExistDb = false
        } catch (e: Exception) {
            MLog.error(this, e)
        }
    }
}

/*
 * Gathers video entries from three sources: the system media store through LocalVideoService, the
 * video info table and the play list table. It turns rows into VideoInfoBo, and playlists become
 * entries of type PLAY_LIST_CONTENT, which later methods branch on. Most database work is wrapped
 * in cold flows moved to the IO dispatcher, whose catch logs the error and, for writes, emits
 * false. genPlayParam stores the PlayParam that setLastPosition later updates, so it must run
 * first. Playlist expansion searches allVideoInfo, which callers fill.
 */
package com.dorritro.client.repository

import android.content.Context
import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.core.localvideo.LocalVideoService
import com.dorritro.client.db.dao.PlayListDao
import com.dorritro.client.db.dao.VideoInfoDao
import com.dorritro.client.model.bo.PlayParam
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.model.entity.PlayListPo
import com.dorritro.common.mLog.MLog
import com.dorritro.core.flowbus.FlowBus
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@Singleton
class VideoRepository @Inject constructor(
    private val localVideoService: LocalVideoService,
    private val videoInfoDao: VideoInfoDao,
    private val playListDao: PlayListDao
) {

    /**
     * Searched by getPlaylistVideoInfo, so it must hold each playlist entry and its member videos;
     * nothing in this class fills it.
     */
    var allVideoInfo = mutableListOf<VideoInfoBo>()

    /**
     * Assigned only by genPlayParam; reading it in setLastPosition before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playParam: PlayParam

    fun getLocalVideoBySystem(context: Context): List<VideoInfoBo>? {
        return localVideoService.getLocalVideoInfoBySystem(context)
    }

    fun getLocalVideoByDb(): MutableList<VideoInfoBo>? {
        // Each row is copied field by field; if loadAll returns null the whole result is null
        // rather than an empty list.
        return videoInfoDao.loadAll()?.map {
            val bean = VideoInfoBo(it.videoId, it.url)
            bean.title = it.title
            bean.displayName = it.displayName
            bean.thumbUrl = it.thumbUrl
            bean.type = it.type
            bean.lastPlayTime = it.lastPlayTime
            bean.lastPosition = it.lastPosition
            bean.lastModifyTime = it.lastModifyTime
            bean.relativePath = it.relativePath
            bean.extension = it.extension
            bean.isNew = it.isNew
            bean.isHide = it.isHide
            bean.tag = it.tag
            bean.size = it.size
            bean.hasRetriever = it.hasRetriever
            bean.playEngine = it.playEngine
            bean.thumbSource = it.thumbSource
            bean.duration = it.duration
            bean.videoWidth = it.videoWidth
            bean.videoHeight = it.videoHeight
            bean.videoRotation = it.videoRotation
            bean.videoBitrate = it.videoBitrate
            bean.videoFrameRate = it.videoFrameRate
            bean.videoCodec = it.videoCodec
            bean.audioChannel = it.audioChannel
            bean.audioCodec = it.audioCodec
            bean.audioSampleRate = it.audioSampleRate
            bean.audioTacks = it.audioTacks
            bean.createTime = it.createTime
            bean.updateTime = it.updateTime
            // Marks the entry as coming from the video info table.
            bean.hasExistDb = true
            bean
        }?.toMutableList()
    }

    fun getLocalVideoByPlayList(): MutableList<VideoInfoBo>? {
        return playListDao.loadAll()?.map {
            // A playlist row becomes an entry whose videoId is the groupID and whose url is empty,
            // so it cannot be played directly and is expanded in genPlayParam.
            val bean = VideoInfoBo(it.groupID, "")
            bean.title = it.title
            bean.thumbUrl = it.thumbUrl
            bean.type = VideoFileType.PLAY_LIST_CONTENT.type
            bean.lastPlayTime = it.lastPlayTime
            bean.lastPlayIndex = it.lastPlayIndex
            bean.videoCount = it.videoCount
            bean.videoLists = it.videoList
            bean.relativePath = it.relativePath
            bean.hasRetriever = true
            bean.tag = it.tag
            bean.isNew = it.isNew
            return@map bean
        }?.toMutableList()
    }

    /**
     * Only playlist entries are refreshed from their row, with the row's lastPlayTime written into
     * lastModifyTime; the passed object is mutated and emitted. On an exception the catch logs and
     * emits nothing, so the collector sees an empty flow.
     */
    fun getVideoInfo(video: VideoInfoBo) = flow<VideoInfoBo> {
        if (video.type == VideoFileType.PLAY_LIST_CONTENT.type) {
            playListDao.load(video.videoId)?.let {
                video.videoCount = it.videoCount
                video.videoLists = it.videoList
                video.title = it.title
                video.lastModifyTime = it.lastPlayTime
            }
        }
        emit(video)
    }.flowOn(Dispatchers.IO).catch {
        MLog.warn("javaClass", it.toString())
    }

    /**
     * All entries go to the DAO in one varargs insert; true is emitted on success, false after any
     * exception.
     */
    suspend fun saveVideoInfo(info: List<VideoInfoBo>) = flow {
        val array = info.toTypedArray()
        videoInfoDao.insert(*array)
        emit(true)
    }.flowOn(Dispatchers.IO).catch {
        MLog.warn("javaClass", it.toString())
        emit(false)
    }

    /**
     * Same insert on the caller's thread, with exceptions passed to the caller.
     */
    fun saveVideoInfoSync(info: List<VideoInfoBo>) {
        val array = info.toTypedArray()
        videoInfoDao.insert(*array)
    }

    /**
     * Local files are renamed through the system service; custom streams and playlists only change
     * the title in their table, succeeding when exactly one row changed. A null newTitle throws at
     * the !!, which the catch turns into false. Other types give false.
     */
    fun doRenameVideoFile(context: Context, video: VideoInfoBo) = flow<Boolean> {
        val renamed = with(video) {
            when (type) {
                VideoFileType.LOCAL_FILE.type -> {
                    return@with localVideoService.renameSystemVideo(context, video)
                }

                VideoFileType.CUSTOM_STREAM.type -> {
                    return@with videoInfoDao.updateTitle(
                        videoID = this.videoId,
                        title = newTitle!!
                    ) == 1
                }

                VideoFileType.PLAY_LIST_CONTENT.type -> {
                    return@with playListDao.updateTitle(
                        groupID = this.videoId,
                        title = newTitle!!
                    ) == 1
                }

                else -> {
                    return@with false
                }
            }
        }
        emit(renamed)
    }.flowOn(Dispatchers.IO).catch {
        MLog.warn("javaClass", it.toString())
        emit(false)
    }

    /**
     * Local files are deleted in one batch through the system service; every other entry goes
     * through deleteCustomVideo, whose results are ignored, so true is returned whatever happened.
     */
    fun deleteVideoInfo(context: Context, videos: List<VideoInfoBo>): Boolean {
        val systemVideos = mutableListOf<VideoInfoBo>()
        val customVideos = mutableListOf<VideoInfoBo>()
        videos.forEach {
            if (it.type == VideoFileType.LOCAL_FILE.type) {
                systemVideos.add(it)
            } else {
                customVideos.add(it)
            }
        }
        if (!systemVideos.isNullOrEmpty()) {
            localVideoService.deleteSystemVideo(context, systemVideos)
        }
        customVideos.forEach {
            deleteCustomVideo(it)
        }
        return true
    }

    /**
     * Overload taking ids that only touches the video info table, inside a flow that emits false
     * on failure.
     */
    suspend fun deleteVideoInfo(info: List<String>) = flow {
        videoInfoDao.batchDeleteByIds(info)
        emit(true)
    }.flowOn(Dispatchers.IO).catch {
        MLog.warn("javaClass", it.toString())
        emit(false)
    }

    /**
     * The cover file is removed first, then the row; true only when exactly one row was deleted.
     * Types other than custom stream and playlist lose just their cover and return false.
     */
    private fun deleteCustomVideo(video: VideoInfoBo): Boolean {
        //删除封面文件
        video.thumbUrl?.let {
            val cover = File(it)
            if (cover.exists()) {
                cover.delete()
            }
        }
        //更新数据库信息
        return when (video.type) {

            VideoFileType.CUSTOM_STREAM.type -> videoInfoDao.deleteByVideoID(video.videoId) == 1
            VideoFileType.PLAY_LIST_CONTENT.type -> playListDao.deleteById(video.videoId) == 1
            else -> false
        }
    }

    fun setLastPosition(videoInfo: VideoInfoBo, lastPosition: Long, duration: Long) {
        // A position within the last 2000 ms counts as finished and is clamped to the duration:
        // with duration 60000, 58500 becomes 60000, while 57000 is kept.
        val newLastPosition = if (lastPosition > (duration - 2000)) {
            duration
        } else {
            lastPosition
        }
        videoInfo.lastPosition = newLastPosition
        playParam.lastPosition = newLastPosition
        // The event is posted before the database write is launched below.
        FlowBus.getDefault().post("event_last_play_video", videoInfo.videoId)
        // The write runs in GlobalScope on IO, not bound to any caller's lifecycle; its result is
        // only logged.
        GlobalScope.launch(Dispatchers.IO) {
            updateLastPosition(videoInfo.videoId, newLastPosition).collect {
                MLog.info(this, "setLastPosition result=${it} videoInfo=${videoInfo.toString()}")
            }
        }
    }

    /**
     * Emits true when exactly one row changed; on an exception it logs and emits nothing.
     */
    fun updateLastPosition(videoID: String, lastPosition: Long) = flow<Boolean> {
        emit(videoInfoDao.updateLastPosition(videoID, lastPosition) == 1)
    }.flowOn(Dispatchers.IO).catch {
        MLog.warn("javaClass", it.toString())
    }

    /**
     * Fire-and-forget update in a new scope; the caller gets no result or error.
     */
    fun updatePlayerEngin(videoID: String, engin: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            videoInfoDao.updatePlayEngin(videoID, engin)
        }
    }

    /**
     * Emits true after the insert, false after any exception.
     */
    suspend fun createPlayList(po: PlayListPo) = flow<Boolean> {
        playListDao.insert(po)
        emit(true)
    }.flowOn(Dispatchers.IO).catch {
        MLog.warn("javaClass", it.toString())
        emit(false)
    }

    /**
     * On an exception nothing is emitted.
     */
    suspend fun getPlayList() = flow<List<PlayListPo>> {
        emit(playListDao.loadAll())
    }.flowOn(Dispatchers.IO).catch {
        MLog.warn("javaClass", it.toString())
    }

    suspend fun getPlayListDetails(groupID: String) = flow<PlayListPo?> {
        emit(playListDao.load(groupID))
    }.flowOn(Dispatchers.IO).catch {
        MLog.warn("javaClass", it.toString())
    }

    /**
     * Runs on the caller's thread; true when at least one row was deleted.
     */
    fun deletePlayList(groupIds: List<String>): Boolean {
        return playListDao.batchDeleteByIds(groupIds) >= 1
    }

    /**
     * Items are stored as one comma-joined string plus a count, so ["a","b"] becomes "a,b" with 2;
     * thumbUrl is written only when needRebuildThumb is set.
     */
    fun updatePlayListItem(
        groupID: String,
        items: List<String>,
        thumbUrl: String,
        needRebuildThumb: Boolean
    ): Boolean {
        if (needRebuildThumb) {
            return playListDao.updatePlayListItem(
                groupID,
                items.joinToString(","),
                items.size,
                thumbUrl
            ) >= 1
        }
        return playListDao.updatePlayListItem(
            groupID,
            items.joinToString(","),
            items.size
        ) >= 1
    }


    fun genPlayParam(playList: List<VideoInfoBo>, position: Int): PlayParam {
        // Clamps position into 0..size-1: with 3 items, 5 becomes 2 and -1 becomes 0. An empty
        // list yields -1 and the get below throws.
        val validPos = if (position < 0) {
            0
        } else {
            if (position >= playList.size) {
                playList.size - 1;
            } else {
                position
            }
        }
        val target = playList.get(validPos)
        var paramList: List<VideoInfoBo>? = null
        var startIndex = 0;
        // For a playlist the queue is its member videos, starting at the saved lastPlayIndex,
        // which is read before the stored index is reset to 0 in the background.
        if (target.type == VideoFileType.PLAY_LIST_CONTENT.type) {
            paramList = getPlaylistVideoInfo(target.videoId)
            startIndex = target.lastPlayIndex
            CoroutineScope(Dispatchers.IO).launch {
                playListDao.updateLastPlayIndex(target.videoId, 0L)
            }
        } else {
            // Otherwise playlist entries are dropped and the start index is the target's place in
            // what remains: [v1, P, v2] at position 2 gives [v1, v2] starting at 1.
            paramList = playList.filter {
                it.type != VideoFileType.PLAY_LIST_CONTENT.type
            }
            startIndex = paramList.indexOf(target)
        }
        val param = PlayParam(paramList, startIndex, false)
        // Kept so setLastPosition can update the active parameters.
        playParam = param
        return param
    }

    /**
     * first throws NoSuchElementException when allVideoInfo lacks the playlist entry. Ids with no
     * matching entry are dropped, and a null or empty videoLists yields an empty list.
     */
    private fun getPlaylistVideoInfo(groupID: String): List<VideoInfoBo> {
        val all = allVideoInfo
        val playListEntry = all.first {
            it.videoId == groupID
        }
        // The returns inside apply leave the whole function, not just the lambda.
        playListEntry.videoLists?.apply {
            if (this.isNotEmpty()) {
                // The result follows the order of videoLists.
                return all.filter {
                    this.contains(it.videoId)
                }.sortedBy { this.indexOf(it.videoId) }
            } else {
                return listOf()
            }
        }
        return listOf()
    }
}

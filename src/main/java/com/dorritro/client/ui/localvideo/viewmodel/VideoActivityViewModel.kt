/*
 * Loads, merges and sorts the device's local video list for a screen, and handles rename, delete
 * and save requests through VideoRepository. getAllLocalVideoInfo merges three sources, drops
 * stale database rows, publishes sorted videos and folders, then hands the list to
 * getVideoDetailInfo to fill in missing metadata. Each result is posted to its LiveData from IO
 * coroutines tied to viewModelScope.
 */
package com.dorritro.client.ui.localvideo.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorritro.client.constant.Constant
import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.core.localvideo.utils.RetrieverUtils
import com.dorritro.client.core.localvideo.utils.Sorter
import com.dorritro.client.model.bo.PlayParam
import com.dorritro.client.model.bo.VideoDriInfoBo
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.model.convert.CommonConvert
import com.dorritro.client.repository.VideoRepository
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.pref.CommonPref
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@HiltViewModel
class VideoActivityViewModel @Inject constructor(
    private val videoRepo: VideoRepository
) : ViewModel() {
    /**
     * 获取到的本地视频信息
     */
    val videoInfoLiveData = MutableLiveData<MutableList<VideoInfoBo>>()
    /**
     * Folder grouping built from the merged list, sorted with the same type and order as the
     * videos.
     */
    val videoDirLiveData = MutableLiveData<List<VideoDriInfoBo>>()
    val deleteFileResultLiveData = MutableLiveData<Boolean>()
    /**
     * Pairs the rename outcome with the list position the caller passed in, so the matching row
     * can be refreshed.
     */
    val renameFilesResultLiveData = MutableLiveData<Pair<Boolean, Int>>()
    /**
     * Receives each video whose metadata was just re-read, one post per video.
     */
    val updateFileInfoLiveData = MutableLiveData<VideoInfoBo>()
    val addPlaylistResultLiveData = MutableLiveData<Boolean>()

    /**
     * 生成播放参数
     */
    fun genPlayParam(
        playList: List<VideoInfoBo>,
        position: Int
    ): PlayParam {
        // Delegates to the repository.
        return videoRepo.genPlayParam(playList, position)
    }

    fun getAllLocalVideoInfo(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            flow<MutableList<VideoInfoBo>> {
                // The database, the system media store and playlist content are queried
                // concurrently; each may return null, which is read as an empty list.
                val localVideoList = listOf(
                    async { videoRepo.getLocalVideoByDb() },
                    async { videoRepo.getLocalVideoBySystem(context) },
                    async { videoRepo.getLocalVideoByPlayList() }
                )
                val deduplicateList = LinkedHashSet<VideoInfoBo>()
                val getDataList = localVideoList.awaitAll()
                val dbVideoList = getDataList[0] ?: ArrayList()
                val systemVideoList = getDataList[1] ?: ArrayList()
                val playListContent = getDataList[2] ?: ArrayList()
                // 拿到自定义媒体信息，直接添加到列表中
                val streamVideoList =
                    dbVideoList.filter { it.type == VideoFileType.CUSTOM_STREAM.type }
                // Database entries are copied onto system entries with the same videoId, so stored
                // details carry over to files the system still reports.
                val dbMap = dbVideoList.associateBy { it.videoId }
                systemVideoList.forEach {
                    if (dbMap.containsKey(it.videoId)) {
                        CommonConvert.copy(dbMap[it.videoId], it)
                    }
                }
                val filterType = VideoFileType.LOCAL_FILE.type
                val dbList = dbVideoList.filter { it.type == filterType }.map { it.videoId }
                val systemList = systemVideoList.map { it.videoId }
                // Local-file rows in the database whose ids the system no longer reports are
                // deleted; for example, database ids [1,2,3] against system ids [2,3,4] delete
                // only [1].
                val needDeleteList = dbList - systemList.toSet()
                if (needDeleteList.isNotEmpty()) {
                    videoRepo.deleteVideoInfo(needDeleteList).collect { }
                }

                // Insertion order decides which copy survives: system entries are added first,
                // then custom streams, then playlist content, and the set keeps the first of any
                // items VideoInfoBo treats as equal.
                deduplicateList.addAll(systemVideoList)
                deduplicateList.addAll(streamVideoList)
                deduplicateList.addAll(playListContent)
                emit(deduplicateList.toMutableList())
            }
                .flowOn(Dispatchers.IO)
                .catch {
                    MLog.warn("javaClass", it.toString())
                    // On failure, an empty list is emitted so the screen still gets a result.
                    emit(ArrayList<VideoInfoBo>())
                }
                .collect { videos ->
                    videoRepo.allVideoInfo.clear()
                    // The repository copy is filled before the in-place sort, so it keeps the
                    // unsorted merge order.
                    videoRepo.allVideoInfo.addAll(videos)
                    // Sort settings come from preferences, defaulting to smart sort in descending
                    // order.
                    val type = CommonPref.instance().getInt("sort_type", Sorter.SORT_SMART)
                    val desc = CommonPref.instance().getBoolean("sort_mode", true)
                    CommonConvert.sortFile(videos, type, desc)
                    videoInfoLiveData.postValue(videos)
                    val dirInfo = CommonConvert.convertToDriInfo(videoRepo.allVideoInfo)
                    CommonConvert.sortDir(dirInfo, type, desc)
                    videoDirLiveData.postValue(dirInfo)
                    // Metadata work starts only after the lists are posted.
                    getVideoDetailInfo(context, videos)
                }
        }
    }

    private fun getVideoDetailInfo(
        context: Context,
        videos: MutableList<VideoInfoBo>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                // Only videos not yet stored in the database and not playlist content are checked
                // or saved.
                val ret = videos.filter { !it.hasExistDb && it.type != VideoFileType.PLAY_LIST_CONTENT.type }
                ret.forEach {
                    // A video is re-read once when it has never been retrieved and has a zero or
                    // negative width × height (e.g. 1920 × 0), a non-positive duration, or a MIME
                    // type that RetrieverUtils says needs the FFmpeg retriever.
                    val needRetrieve = !it.hasRetriever && (it.videoHeight * it.videoWidth <= 0 || it.duration <= 0 || RetrieverUtils.needRetrieverByFFMpeg(
                        it.mediamime
                    ))
                    if (needRetrieve) {
                        it.playEngine = Constant.PLAY_ENGINE.IJK
                        RetrieverUtils.getVideoInfoByFFMpegRetriever(context, it, true)
                        // Emitting here lets the screen update each video as soon as its data is
                        // read, before the whole batch is saved.
                        emit(it)
                    }
                    // 添加 新 标签
                    if (it.lastPlayTime == 0L && System.currentTimeMillis() - it.lastModifyTime < 259_200_000) {
                        it.tag = "NEWS"
                        it.isNew = true
                    }
                }
                if (ret.isNotEmpty()) {
                    // The whole filtered batch is saved, including videos that were only tagged.
                    videoRepo.saveVideoInfoSync(ret)
                }
            }
                .flowOn(Dispatchers.IO)
                .catch {
                    MLog.warn("javaClass", it.toString())
                }
                .collect {
                    updateFileInfoLiveData.postValue(it)
                }
        }
    }

    fun doRenameVideoFile(
        context: Context,
        video: VideoInfoBo,
        position: Int,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            videoRepo.doRenameVideoFile(context, video).collect {
                if (it) {
                    // The new title is applied to the in-memory object only when the repository
                    // reports success.
                    video.title = video.newTitle
                }
                renameFilesResultLiveData.postValue(Pair(it, position))
            }
        }
    }

    fun doDeleteVideoFile(
        context: Context,
        fileList: List<VideoInfoBo>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                videoRepo.deleteVideoInfo(context, fileList)
                // True is emitted once the repository call returns without throwing; any exception
                // becomes false.
                emit(true)
            }
                .flowOn(Dispatchers.IO)
                .catch {
                    MLog.warn("javaClass", it.toString())
                    emit(false)
                }
                .collect {
                    deleteFileResultLiveData.postValue(it)
                }
        }
    }

    /**
     * Sorts the lists already held in the LiveData in place and re-posts them.
     */
    fun sortFile(type: Int, reverse: Boolean) {
        val videoList = videoInfoLiveData.value
        CommonConvert.sortFile(videoList, type, reverse)
        videoInfoLiveData.postValue(videoList)
        val dirList = videoDirLiveData.value
        CommonConvert.sortDir(dirList, type, reverse)
        videoDirLiveData.postValue(dirList)
    }

    fun updateVideoInfo(video: VideoInfoBo) {
        viewModelScope.launch(Dispatchers.IO) {
            // The returned flow is collected with an empty block; its values are not used.
            videoRepo.saveVideoInfo(listOf(video)).collect { }
        }
    }
}

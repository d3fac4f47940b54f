/*
 * Feeds playlist and local video data to the UI: most methods launch a coroutine on the IO
 * dispatcher in viewModelScope, call VideoRepository, and post the result to one of the LiveData
 * fields that observers watch. Playlist creation builds the record and a composite thumbnail in
 * the background, but returns the new group ID at once, before the repository write finishes. An
 * item update posts its result, then requests video info again so videoLiveData follows the saved
 * order. genPlayParam, getVideoInfoSync and getVideos run on the caller's thread.
 */
package com.dorritro.client.ui.localvideo.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.core.localvideo.utils.RetrieverUtils
import com.dorritro.client.model.bo.PlayParam
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.model.entity.PlayListPo
import com.dorritro.client.repository.VideoRepository
import com.dorritro.core.flowbus.FlowData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@HiltViewModel
class PlayListViewModel @Inject constructor(
    private val videoRepo: VideoRepository
) : ViewModel() {

    val playListLiveData = MutableLiveData<List<PlayListPo>>()
    val playListDetailsLiveData = MutableLiveData<PlayListPo>()
    val videoLiveData = MutableLiveData<List<VideoInfoBo>>()
    val addResultLiveData = MutableLiveData<Boolean>()
    /**
     * Pairs the list position given by the caller with the delete result, so the UI can tell which
     * row the result belongs to.
     */
    val deleteResultLiveData = MutableLiveData<Pair<Int, Boolean>>()
    val addItemResultLiveData = MutableLiveData<Boolean>()
    val updateItemResultLiveData = MutableLiveData<Boolean>()
    val videoInfoLiveData = MutableLiveData<List<VideoInfoBo>>()

    val eventSharedFlow = MutableSharedFlow<FlowData>()

    fun getPlayList() {
        viewModelScope.launch(Dispatchers.IO) {
            videoRepo.getPlayList()
                .collect {
                    playListLiveData.postValue(it)
                }
        }
    }

    fun getPlayListByGroupID(groupID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            videoRepo.getPlayListDetails(groupID)
                .collect {
                    playListDetailsLiveData.postValue(it)
                }
        }
    }

    /**
     * Returns the group ID before the coroutine has filled in the record; success or failure of
     * the write arrives later through addResultLiveData.
     */
    fun addNewsPlayList(context: Context, title: String, playList: List<VideoInfoBo>): String {
        // The ID is created outside the coroutine so that the returned value, the saved record and
        // the thumbnail call all use the same group ID.
        val po = PlayListPo(UUID.randomUUID().toString())
        viewModelScope.launch(Dispatchers.IO) {
            po.title = title
            po.videoList = playList.map { it.videoId }.toMutableList()
            po.videoCount = playList.size
            po.relativePath = "/storage/0/Playlist"
            po.tag = "NEWS"
            po.isNew = true
            po.thumbUrl = RetrieverUtils.createComposeImage(context, playList, po.groupID)
            videoRepo.createPlayList(po)
                .collect {
                    addResultLiveData.postValue(it)
                }
        }

        return po.groupID
    }

    fun getVideoInfo(videoIDs: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                emit(getVideoInfoSync(videoIDs))
            }.collect {
                videoLiveData.postValue(it)
            }
        }
    }

    /**
     * Keeps only the videos whose IDs are listed and orders them by their index in videoIDs; for
     * example, IDs [b, a] yield b then a, whatever the repository order. IDs with no matching
     * video are dropped.
     */
    fun getVideoInfoSync(videoIDs: List<String>): List<VideoInfoBo> {
        return videoRepo.allVideoInfo
            .filter { videoIDs.contains(it.videoId) }
            .sortedBy {
                videoIDs.indexOf(it.videoId)
            }
    }

    fun deletePlayList(groupId: String, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                emit(videoRepo.deletePlayList(listOf(groupId)))
            }.collect { result ->
                deleteResultLiveData.postValue(Pair(position, result))
            }
        }
    }

    fun updatePlayListItem(
        context: Context, groupID: String, videos: List<VideoInfoBo>, needRebuildThumb: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                // With no rebuild, or when createComposeImage returns null, the repository
                // receives an empty thumb string; a rebuilt image is named with a new random UUID,
                // not with groupID.
                val thumb = if (needRebuildThumb) {
                    RetrieverUtils.createComposeImage(context, videos, UUID.randomUUID().toString())
                        ?: ""
                } else {
                    ""
                }
                val list = videos.map { it.videoId }
                emit(videoRepo.updatePlayListItem(groupID, list, thumb, needRebuildThumb))
            }.collect {
                updateItemResultLiveData.postValue(it)
                // Runs after each emitted result and starts a separate coroutine, which reloads
                // videoLiveData in the order of the given videos.
                getVideoInfo(videos.map { bo -> bo.videoId })
            }
        }
    }

    fun genPlayParam(playList: List<VideoInfoBo>, position: Int): PlayParam {
        return videoRepo.genPlayParam(playList, position)
    }

    fun getVideos(filter: String?) {
        // Drops entries whose type marks them as playlist content.
        val list = videoRepo.allVideoInfo.filter {
            it.type != VideoFileType.PLAY_LIST_CONTENT.type
        }
        // filter copies the list but not its elements, so this clears the selected flag on the
        // same objects held in allVideoInfo.
        list.forEach { it.selected = false }
        videoInfoLiveData.postValue(list.toMutableList())
    }
}

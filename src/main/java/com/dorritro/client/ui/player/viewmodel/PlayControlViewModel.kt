/*
 * Exposes play parameters and playback bookkeeping to the player screen by passing each call
 * straight through to the injected VideoRepository. It keeps no state of its own.
 */
package com.dorritro.client.ui.player.viewmodel

import androidx.lifecycle.ViewModel
import com.dorritro.client.model.bo.PlayParam
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.repository.VideoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PlayControlViewModel @Inject constructor(private val videoRepo: VideoRepository):ViewModel() {

    companion object {
        private const val TAG = "PlayControlPresenter"
    }


    fun getPlayParam(): PlayParam {
       return videoRepo.playParam

    }

    /**
     * Hands both the reached position and the total duration to the repository for this video.
     */
    fun setLastPosition(videoInfo: VideoInfoBo, lastPosition: Long, duration: Long) {
        videoRepo.setLastPosition(videoInfo,lastPosition, duration)
    }

    fun updatePlayerEngin(videoID: String,engin: Int) {
        videoRepo.updatePlayerEngin(videoID,engin)
    }


}

package com.dorritro.client.ui.localvideo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.repository.VideoRepository
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class AddCustomVideoViewModel @Inject constructor(
    private val videoRepo: VideoRepository
) : ViewModel() {

    /**
     * Runs on the IO dispatcher in viewModelScope, so it is cancelled with the ViewModel; the
     * caller gets no result.
     */
    fun saveCustomVideoInfo(info: VideoInfoBo) {
        viewModelScope.launch(Dispatchers.IO) {
            val ret = videoRepo.saveVideoInfo(listOf(info))
            ret.collect(SaveCustomVideoInfoCollector(this, info))
        }
    }
}

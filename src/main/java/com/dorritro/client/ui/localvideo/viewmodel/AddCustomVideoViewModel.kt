package com.dorritro.client.ui.localvideo.viewmodel

import androidx.lifecycle.ViewModel

import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.repository.VideoRepository
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@HiltViewModel
class AddCustomVideoViewModel @Inject constructor(
    private val videoRepo: VideoRepository
) : ViewModel() {

    /**
     * Waits for the insert on the IO dispatcher, so the row is in the database before the caller
     * finishes and the list reloads; the caller gets no result.
     */
    fun saveCustomVideoInfo(info: VideoInfoBo) {
        runBlocking(Dispatchers.IO) {
            videoRepo.saveVideoInfo(listOf(info)).collect(SaveCustomVideoInfoCollector(this, info))
        }
    }
}

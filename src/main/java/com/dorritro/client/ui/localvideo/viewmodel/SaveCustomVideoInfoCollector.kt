/*
 * Logs each Boolean result of the save flow together with the saved video info, tagged with the
 * collecting scope. Nothing goes back to the caller.
 */
package com.dorritro.client.ui.localvideo.viewmodel

import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.common.mLog.MLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SaveCustomVideoInfoCollector(
    private val scope: CoroutineScope,
    private val videoInfo: VideoInfoBo
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        MLog.info(scope, "saveCustomVideoInfo result=$value videoInfo=$videoInfo")
    }
}

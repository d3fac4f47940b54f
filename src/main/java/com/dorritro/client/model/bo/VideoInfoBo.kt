/*
 * Playback record with extra list-screen state. Only videoId and url are constructor parameters,
 * so only they count in the data class's equals, hashCode and copy.
 */
package com.dorritro.client.model.bo

import com.dorritro.client.model.entity.VideoInfoPo

data class VideoInfoBo(
    override var videoId: String,
    override var url: String
) : VideoInfoPo(videoId, url) {
    var position = 0
    var selected = false
    var showCheckBox = false

    // 列表元素
    var videoLists: List<String>? = null

    // 播放列表的包含元素个数
    var videoCount = 0

    // 新视频名称, 用于检测是否重名
    var newTitle: String? = null

    // 是否是上一次播放的视频
    var lastPlay = false

    // 是否是上一次播放的视频对应的数组索引
    var lastPlayIndex = 0

    var hasExistDb: Boolean = false
}

package com.dorritro.client.constant

/**
 * type is an explicit Int code, so its value stays fixed if the constants are reordered.
 */
enum class VideoFileType(val type: Int) {
    LOCAL_FILE(0),//本地播放
    CUSTOM_STREAM(1),//自定义视频播放
    PLAY_LIST_CONTENT(2),//播放列表中数据来源视频信息
    ONLINE_CONTENT(3),//在线视频列表数据
    ADS(4);//广告
}

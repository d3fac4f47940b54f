/*
 * Holds string keys that name broadcast events, such as refreshing a page or adding to a playlist;
 * sender and receiver must match by the string value.
 */
package com.dorritro.core.constants

/**
 * Values are matched as text, not by constant name; for example, EVENT_LAST_PLAY carries
 * "event_last_play_video".
 */
object BusEvent {
    /**
     * 广播，刷新页面
     */
    const val EVENT_REFRESH = "event_refresh"
    /**
     * 广播，保存屏幕截图
     */
    const val EVENT_SAVE_SNAPSHOT = "event_save_snapshot"
    /**
     * 广播，添加播放列表
     */
    const val EVENT_ADD_PLAYLIST = "event_add_playlist"
    /**
     * 广播，立即播放某一条视频
     */
    const val EVENT_LAST_PLAY = "event_last_play_video"

    /**
     * 广播，追加播放列表
     */
    const val EVENT_APPEND_PLAYLIST = "event_append_playlist"
}

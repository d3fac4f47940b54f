/*
 * Holds a copy of a playlist and a current index for the player, and reports the current item's
 * URL, ID, size and resume position. Reading nextPlayUrl or lastPlayUrl moves the index as a side
 * effect, so every later current* read follows that move. getCurrentPlayUrl and currentVideoID
 * pull an out-of-range index back into range and keep it there. videoWidth, videoHeight and
 * lastPosition read the index as it is.
 */
package com.dorritro.client.model.bo

/**
 * 用于描述播放指定播放列表中的某个视频并返回所在字段相关参数
 */
class PlayParam(list: List<VideoInfoBo>, index: Int, launchFromThird: Boolean) {

    /**
     * This list is separate from the caller's, so later changes to that list keep this order. The
     * items are shared, so lastPosition writes reach the caller's objects.
     */
    private var playList: MutableList<VideoInfoBo> = ArrayList()

    private var currentIndex = 0

    var isLaunchFromThird: Boolean

    init {
        playList.clear()
        playList.addAll(list)
        currentIndex = index
        isLaunchFromThird = launchFromThird
    }

    val isFirst: Boolean
        get() = currentIndex == 0

    val isLast: Boolean
        get() = currentIndex == playList.size - 1

    val playListCount: Int
        get() = playList.size

    val videoWidth: Int
        get() = playList[currentIndex].videoWidth

    val videoHeight: Int
        get() = playList[currentIndex].videoHeight

    // 距离结尾不足 2 秒时从头开始播放
    var lastPosition: Long
        get() = if (playList[currentIndex].duration - playList[currentIndex].lastPosition < 2 * 1000L) 0 else playList[currentIndex].lastPosition
        set(position) {
            // The getter treats positions within 2 s of the end as 0. For example, duration 60000
            // and position 58500 leave 1500, which is under 2000, so playback restarts.
            playList[currentIndex].lastPosition = position
        }

    fun getCurrentPlayUrl(): String {
        return getPlayUrl(currentIndex)
    }

    val currentVideoID: String
        get() = getVideoID(currentIndex)

    val nextPlayUrl: String
        get() {
            // The index wraps forward: with 3 items, index 2 becomes 0.
            currentIndex++
            if (currentIndex >= playList.size) {
                currentIndex = 0
            }
            return playList[currentIndex].url
        }

    val lastPlayUrl: String
        get() {
            // The index wraps backward: with 3 items, index 0 becomes 2.
            currentIndex--
            if (currentIndex < 0) {
                currentIndex = playList.size - 1
            }
            return playList[currentIndex].url
        }

    val currentVideoInfo: VideoInfoBo
        get() = getVideoInfo(currentIndex)


    private fun getPlayUrl(index: Int): String {
        // The clamp rewrites currentIndex, so the corrected index persists. For example, index 5
        // with 3 items becomes 2 for all later reads.
        if (index >= playList.size) {
            currentIndex = playList.size - 1
        } else if (index < 0) {
            currentIndex = 0
        }
        return playList[currentIndex].url
    }

    private fun getVideoID(index: Int): String {
        if (index >= playList.size) {
            currentIndex = playList.size - 1
        } else if (index < 0) {
            currentIndex = 0
        }
        return playList[currentIndex].videoId
    }

    private fun getVideoInfo(index: Int): VideoInfoBo {
        // This local shadows the field, so unlike getPlayUrl, clamping here leaves the current
        // index unchanged.
        var currentIndex = index
        if (currentIndex >= playList.size) {
            currentIndex = playList.size - 1
        } else if (currentIndex < 0) {
            currentIndex = 0
        }
        return playList[currentIndex]
    }

}

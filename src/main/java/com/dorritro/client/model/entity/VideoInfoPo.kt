/*
 * Holds the stored metadata for one video: playback progress, names and path, stream details and
 * timestamps. The class is open and Serializable, and videoId and url are open so subclasses can
 * override them. Equality and hashing use only videoId, so two instances with different urls or
 * metadata count as equal in hash collections and list lookups.
 */
package com.dorritro.client.model.entity

import com.dorritro.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
open class VideoInfoPo(open val videoId: String, open val url: String) : Serializable {

    var thumbUrl: String? = null

    var type = 0

    var lastPlayTime: Long = 0

    var lastPosition: Long = 0

    /**
     * This default, like createTime and updateTime, is the time the object was constructed, not a
     * time read from any file.
     */
    var lastModifyTime: Long = System.currentTimeMillis()

    var title: String? = null

    var displayName: String? = null

    var extension: String? = null

    var relativePath: String = "temp"

    var isNew = false

    var isHide = false

    var tag: String? = null

    var playCount = 0

    var size: Long = 0

    var hasRetriever = false

    var mediamime: String? = null

    var duration: Long = 0

    var videoWidth = 0

    var videoHeight = 0

    var videoRotation = 0

    var videoBitrate = 0

    var videoFrameRate = 0f

    var videoCodec: String? = null

    var audioChannel = 0

    var audioCodec: String? = null

    var audioSampleRate = 0

    var audioTacks = 0

    var createTime = System.currentTimeMillis()

    var updateTime = System.currentTimeMillis()

    var playEngine = 0

    var orientation = 0

    var thumbSource = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the runtime classes must match exactly, an instance of a subclass is never equal
        // to a plain VideoInfoPo with the same videoId.
        if (javaClass != other?.javaClass) return false

        other as VideoInfoPo

        return videoId == other.videoId
    }

    override fun hashCode(): Int {
        return videoId.hashCode()
    }

}

/*
 * Holds one play-history entry, keyed by a fixed videoId, with a changeable url, playback progress
 * and display data.
 */
package com.dorritro.client.model.entity

import com.dorritro.common.proguard.ProguardKeepClass

@ProguardKeepClass
class PlayHistoryPo(val videoId: String, var url: String) {

    var lastPlayTime: Long = 0

    var lastPosition: Long = 0

    var type = 0

    var thumbUrl: String? = null

    var title: String? = null

    var updateTime: Long = 0

    var createTime: Long = 0
}

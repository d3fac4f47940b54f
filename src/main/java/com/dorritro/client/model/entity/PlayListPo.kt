/*
 * Holds one playlist, identified by a fixed groupID, with its video entries stored as strings,
 * play progress and display data. createTime and updateTime default to the construction time.
 */
package com.dorritro.client.model.entity

import com.dorritro.common.proguard.ProguardKeepClass

@ProguardKeepClass
class PlayListPo(val groupID: String) {

    var title: String? = null

    var relativePath: String = "temp"

    var lastPlayIndex = 0

    var videoList: MutableList<String>? = null

    var videoCount = 0

    var lastPlayTime: Long = 0

    var thumbUrl: String? = null

    var tag: String? = null

    var isNew = false

    var createTime = System.currentTimeMillis()

    var updateTime = System.currentTimeMillis()
}

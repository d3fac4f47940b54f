/*
 * Mutable settings for one playback: source, headers, looping, speed and caching, plus run-time
 * fields for resume position and seek state.
 */
package com.dorritro.player.model

import java.io.BufferedInputStream
import java.io.File

class PlayModel(
    var videoId: String,
    var playTag: String,
    var url: String,
    @JvmField var mapHeadData: Map<String, String>?,
    @JvmField var isLooping: Boolean,
    @JvmField var speed: Float,
    @JvmField var isCache: Boolean,
    var cachePath: File?,
    @JvmField var overrideExtension: String?
) {
    var lastPlayPosition: Long = 0
    var onStartSeek: Boolean = false
    var inputStream: BufferedInputStream? = null

    /**
     * Builds a model from a stream instead of a URL, leaving url empty and storing the stream
     * after primary construction.
     */
    constructor(
        videoId: String,
        playTag: String,
        inputStream: BufferedInputStream,
        mapHeadData: Map<String, String>?,
        isLooping: Boolean,
        speed: Float,
        isCache: Boolean,
        cachePath: File?,
        overrideExtension: String?
    ) : this(videoId, playTag, "", mapHeadData, isLooping, speed, isCache, cachePath, overrideExtension) {
        this.inputStream = inputStream
    }
}

/*
 * Callback receiving progress, secondary progress, current position and duration values together.
 */
package com.dorritro.player.listener

interface VideoProgressListener {
    fun onProgress(progress: Long, secProgress: Long, currentPosition: Long, duration: Long)
}

/*
 * Callback through which a Bitmap is handed to the listener.
 */
package com.dorritro.player.listener

import android.graphics.Bitmap

interface VideoShotListener {
    fun getBitmap(bitmap: Bitmap)
}

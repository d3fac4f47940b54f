package com.dorritro.client.tmpdebug

import android.widget.ImageView
import com.dorritro.client.ui.localvideo.AddNetworkStreamActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeftIconDebugTest {
    @Test
    fun show() {
        val a = Robolectric.buildActivity(AddNetworkStreamActivity::class.java).setup().get()
        val v = a.window.decorView.findViewById<ImageView>(android.R.id.icon ?: 0)
        val id = a.resources.getIdentifier("left_icon", "id", "android")
        val left = a.window.decorView.findViewById<ImageView>(id)
        println("DEBUG left=$left drawable=${left?.drawable} vis=${left?.visibility}")
    }
}

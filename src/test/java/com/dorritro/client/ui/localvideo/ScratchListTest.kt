package com.dorritro.client.ui.localvideo

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorritro.client.R
import com.dorritro.client.TestMedia
import com.google.android.material.navigation.NavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScratchListTest {
    fun dump(v: View, d: Int = 0) {
        if (v.visibility == View.GONE) return
        println("  ".repeat(d) + v.javaClass.simpleName + " " + (if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else "") + " " + ((v as? TextView)?.text ?: ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1)
    }

    @Test
    fun drawer() {
        TestMedia.folder("Movies/a.mp4", "Camera/b.mp4")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        val list = Robolectric.buildActivity(LocalVideoActivity::class.java).setup().get()
        val nav = list.findViewById<NavigationView>(R.id.nav_view)
        val tb = list.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        fun find(v: View, t: String): View? { if (v is TextView && v.text.toString() == t && v.isShown) return v; if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), t)?.let { return it }; return null }
        fun clickable(view: View): View { var v: View? = view; while (v != null) { if (v.isClickable) return v; v = v.parent as? View }; return view }
        (0 until tb.childCount).map { tb.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val root = list.window.decorView
        root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idle()
        println("navvis=" + nav.visibility)
        val t = find(root, "Layout style")!!
        println("click on " + clickable(t) + " -> " + clickable(t).performClick())
        shadowOf(Looper.getMainLooper()).idle()
        println("visible=" + nav.menu.findItem(R.id.drawer_list_style_choose).isVisible)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val rv = nav.getChildAt(0) as ViewGroup
        println("rv children=" + rv.childCount + " layoutReq=" + rv.isLayoutRequested + " root=" + list.window.decorView.isLayoutRequested + " navvis=" + nav.visibility + " attached=" + rv.isAttachedToWindow)
        println("vri=" + list.window.decorView.parent)
        dump(nav)
    }
}

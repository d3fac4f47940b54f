/*
 * Holds the state shared by the player tests: the media root, the list activity and the controller
 * of the current VideoActivity. openList must run first. It builds the media, tells Robolectric's
 * MediaPlayer and MediaMetadataRetriever shadows that every file lasts 60 s at 1280x720, and opens
 * the list. play or start then builds the player from the intent that was started. advance, idle
 * and waitFor move the main looper's virtual clock, and reset restores, after each test, the
 * preferences and float windows that outlive it.
 */
package com.dorritro.client.ui.player

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.client.R
import com.dorritro.client.TestMedia
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.floatwindows.FloatViewManager
import com.dorritro.client.ui.localvideo.LocalVideoActivity
import com.dorritro.common.multitype.MultiTypeAdapter
import com.dorritro.common.util.pref.AppPref
import com.dorritro.common.util.pref.CommonPref
import com.dorritro.stubs.MediaStoreStandIn
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/**
 * The video list and the player as the user reaches them, for the player's and the float
 * window's tests: each video is a playable minute of 1280x720 for the player and the retriever.
 */
class PlayerDriver {
    val app get() = RuntimeEnvironment.getApplication()
    lateinit var media: File
    lateinit var list: LocalVideoActivity
    /**
     * Null when no player is running; leave sets it back to null, so a second leave does nothing.
     */
    var player: ActivityController<VideoActivity>? = null

    /** The list of the videos [names] (files under a media folder), once it shows them all. */
    fun openList(vararg names: String) {
        media = TestMedia.folder(*names)
        // Every MediaPlayer the shadow prepares reports a 60000 ms duration with a 0 ms
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        media.walkTopDown().filter { it.isFile }.forEach { file ->
            val row = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStoreStandIn.idOf(file))
            // Metadata is registered both under the absolute path and under the content URI
            // MediaStoreStandIn gives the file, so a lookup by either source finds it.
            for (source in listOf(file.absolutePath, row.toString())) {
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
            }
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        list = Robolectric.buildActivity(LocalVideoActivity::class.java).setup().get()
        waitFor("the rows") {
            // File(n).nameWithoutExtension turns "Movies/a.mp4" into the row title "a". A positive
            // duration shows the row has read the registered metadata.
            names.all { n -> position(File(n).nameWithoutExtension).let { it >= 0 && holder(it) != null && (adapter.items[it] as VideoInfoBo).duration > 0 } }
        }
    }

    private val recycler get() = list.findViewById<RecyclerView>(R.id.rv_video_list)
    private val adapter get() = recycler.adapter as MultiTypeAdapter
    private fun holder(position: Int) = recycler.findViewHolderForAdapterPosition(position)
    private fun position(title: String) = adapter.items.indexOfFirst { (it as? VideoInfoBo)?.title == title }

    /**
     * Throws when [title] has no bound row, because the holder lookup then returns null.
     */
    fun row(title: String, id: Int): View = holder(position(title))!!.itemView.findViewById(id)

    /** Taps the row of [title] and starts the player it asks for. */
    fun play(title: String): VideoActivity {
        row(title, R.id.container).performClick()
        // nextStartedActivity takes the intent the row tap started, and start builds the player
        // from it.
        return start(shadowOf(app).nextStartedActivity)
    }

    fun start(intent: Intent): VideoActivity {
        // setup takes the activity through create, start and resume; the following idle runs what
        // those steps posted.
        player = Robolectric.buildActivity(VideoActivity::class.java, intent).setup()
        idle()
        return player!!.get()
    }

    /** Back out of the player: it stops and is destroyed. */
    fun leave() {
        player?.get()?.finish()
        // The lifecycle is walked down in order through pause and stop to destroy, after finish
        // has been called.
        player?.pause()?.stop()?.destroy()
        player = null
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets [ms] pass on the clock. */
    fun advance(ms: Long) {
        var left = ms
        while (left > 0) {
            // Moves the clock in slices of at most 100 ms so callbacks due in between run in turn;
            // 250 ms becomes 100, 100 and 50.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 100)))
            left -= 100
        }
    }

    fun waitFor(what: String, check: () -> Boolean) {
        // Same polling as a plain wait, but with 500 rounds, about 5 s of virtual and real time
        // each.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    fun <T : View> view(id: Int): T = player!!.get().findViewById(id)

    fun text(id: Int) = view<TextView>(id).text.toString()

    /** A finger drag on [view] from ([x], [y]) by ([dx], [dy]), in the view's coordinates. */
    fun drag(view: View, x: Float, y: Float, dx: Float, dy: Float) {
        // One DOWN at t, ten MOVEs 16 ms apart each covering a further tenth of the offset, then
        // UP at t+176 on the end point. With x=50 and dx=100 the moves go 60, 70 … 150.
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, ex: Float, ey: Float, at: Long) {
            val event = MotionEvent.obtain(t, at, action, ex, ey, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, x, y, t)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, t + i * 16L)
        send(MotionEvent.ACTION_UP, x + dx, y + dy, t + 176)
    }

    /** The app's preferences and windows outlive a test: what the tests change goes back. */
    fun reset() {
        leave()
        // Iterates over a copy of the list. removeView is wrapped in runCatching so a window that
        // is not attached does not stop the cleanup; the list is cleared afterwards.
        FloatViewManager.getInstance().floatViewList.toList().forEach {
            runCatching { (app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(it.floatView) }
            it.floatView.release()
        }
        FloatViewManager.getInstance().floatViewList.clear()
        // Each key the tests change is overwritten with null in its own preference store.
        listOf("playback_rate", "playback_speed", "play_end_action", "playfrom", "floatwindows_number")
            .forEach { AppPref.instance().putString(it, null) }
        listOf("default_volume", "default_bright", "default_lock_screen", "paly_last_index", "PERFS_LAST_WINDOW_WIDTH", "PERFS_LAST_WINDOW_HEIGHT")
            .forEach { CommonPref.instance().putString(it, null) }
    }
}

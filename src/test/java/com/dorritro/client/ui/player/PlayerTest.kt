package com.dorritro.client.ui.player

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.dorritro.client.R
import com.dorritro.client.db.AppDatabase
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.player.util.PlayHelper
import com.dorritro.client.ui.player.widget.VideoPlayerView
import com.dorritro.client.ui.splash.SplashActivity
import com.dorritro.common.util.pref.AppPref
import com.dorritro.common.util.pref.CommonPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException

/** The full-screen player, reached from the video list. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    private val d = PlayerDriver()
    private val vd get() = d.view<VideoPlayerView>(R.id.vd_player)

    @After
    fun reset() = d.reset()

    @Test
    fun rowTapPlaysTheVideoFullScreenWithItsControls() {
        d.openList("Movies/a.mp4", "Movies/b.mp4")
        d.play("a")
        assertEquals("a", d.text(R.id.tv_title))
        assertTrue(d.view<View>(R.id.rl_controller).isShown)
        d.advance(3000)
        assertTrue(d.text(R.id.tv_current_time) in setOf("00:02", "00:03"))
        assertEquals("01:00", d.text(R.id.tv_duration))
    }

    @Test
    fun backSavesThePositionAndTheFabResumesTheLastVideo() {
        d.openList("Movies/a.mp4", "Movies/b.mp4")
        d.play("b")
        d.advance(5000)
        d.leave()
        assertEquals(File(d.media, "Movies/b.mp4").absolutePath, PlayHelper.getLastPlayUrl())
        val dao = AppDatabase.getInstance(d.app).videoInfoDao()
        val id = (d.list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_video_list).adapter as com.dorritro.common.multitype.MultiTypeAdapter)
            .items.filterIsInstance<VideoInfoBo>().first { it.title == "b" }.videoId
        d.waitFor("the saved position") { runBlocking(Dispatchers.IO) { dao.loadByID(id) }?.lastPosition in 4500L..5500L }
        d.waitFor("the remaining time") { (d.row("b", R.id.remain_duration) as TextView).text.isNotEmpty() }

        d.list.findViewById<View>(R.id.fab).performClick()
        d.start(shadowOf(d.app).nextStartedActivity)
        assertEquals("b", d.text(R.id.tv_title))
        assertTrue(vd.getCurrentPlayingPosition() >= 4500)
    }

    @Test
    fun playPauseSeekAndPreviousNextStopAtTheEnds() {
        d.openList("Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4")
        d.play("b")
        d.advance(1000)
        d.view<View>(R.id.iv_play).performClick()
        val paused = vd.getCurrentPlayingPosition()
        d.advance(2000)
        assertFalse(vd.isPlaying)
        assertEquals(paused, vd.getCurrentPlayingPosition())
        d.view<View>(R.id.iv_play).performClick()
        assertTrue(vd.isPlaying)

        // a horizontal drag seeks forward; so does the seek bar, to its middle
        val touch = d.view<View>(R.id.touch_layout)
        d.drag(touch, touch.width / 2f, touch.height / 2f, touch.width / 4f, 0f)
        assertTrue(vd.getCurrentPlayingPosition() > paused + 5000)
        val bar = d.view<SeekBar>(R.id.speed_bar)
        d.drag(bar, bar.width / 2f, bar.height / 2f, 0f, 0f)
        assertTrue(vd.getCurrentPlayingPosition() in 25_000L..35_000L)

        d.view<View>(R.id.iv_next).performClick()
        d.idle()
        val end = d.text(R.id.tv_title)
        assertNotEquals("b", end)
        assertFalse(d.view<View>(R.id.iv_next).isEnabled)
        // a downward swipe away from the edges plays the previous one
        d.drag(touch, touch.width / 2f, touch.height / 3f, 0f, touch.height / 3f)
        d.advance(200)
        assertEquals("b", d.text(R.id.tv_title))
        d.view<View>(R.id.iv_last).performClick()
        d.idle()
        assertFalse(d.text(R.id.tv_title) in setOf("b", end))
        assertFalse(d.view<View>(R.id.iv_last).isEnabled)
        assertTrue(d.view<View>(R.id.iv_next).isEnabled)
    }

    @Test
    fun aSeekWhilePausedPlaysOnAndPlayThenPausesAgain() {
        d.openList("Movies/a.mp4")
        d.play("a")
        d.advance(1000)
        d.view<View>(R.id.iv_play).performClick()
        val bar = d.view<SeekBar>(R.id.speed_bar)
        d.drag(bar, bar.width / 2f, bar.height / 2f, 0f, 0f)
        d.idle()
        assertTrue(vd.isPlaying)
        d.view<View>(R.id.iv_play).performClick()
        val paused = vd.getCurrentPlayingPosition()
        d.advance(2000)
        assertEquals(paused, vd.getCurrentPlayingPosition())
    }

    @Test
    fun menuKeyHidesTheShownControlsAndShowsThemAgain() {
        d.openList("Movies/a.mp4")
        val player = d.play("a")
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        assertFalse(d.view<View>(R.id.rl_controller).isShown)
        assertTrue(d.view<View>(R.id.tv_time_tip).isShown)
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        assertTrue(d.view<View>(R.id.rl_controller).isShown)
    }

    @Test
    fun fasterAndSlowerStepWithinTheRangeAndTheRateIsKept() {
        d.openList("Movies/a.mp4")
        d.play("a")
        d.view<View>(R.id.iv_quick).performClick()
        assertEquals(1.15f, vd.speed, 0.001f)
        assertEquals(1.15f, AppPref.instance().getFloat("playback_rate", 1f), 0.001f)
        repeat(20) { d.view<View>(R.id.iv_quick).performClick() }
        assertEquals("x3.0", d.text(R.id.tv_rate))
        assertEquals(d.app.getString(R.string.info_rate_max, 3.0f), ShadowToast.getTextOfLatestToast())
        repeat(30) { d.view<View>(R.id.iv_slow).performClick() }
        assertEquals("x0.2", d.text(R.id.tv_rate))

        d.leave()
        d.play("a")
        assertEquals("x0.2", d.text(R.id.tv_rate))
        // with playback_speed off a new player starts at 1x and a change is not kept
        d.leave()
        AppPref.instance().putBoolean("playback_speed", false)
        d.play("a")
        assertEquals("x1.0", d.text(R.id.tv_rate))
        d.view<View>(R.id.iv_quick).performClick()
        assertEquals(0.2f, AppPref.instance().getFloat("playback_rate", 1f), 0.001f)
    }

    @Test
    fun volumeKeysAndEdgeDragsSetVolumeAndBrightnessAndAreKept() {
        d.openList("Movies/a.mp4")
        val player = d.play("a")
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        val touch = d.view<View>(R.id.touch_layout)
        // upwards along the right edge: volume; along the left edge: brightness
        d.drag(touch, touch.width * 0.9f, touch.height * 0.7f, 0f, -touch.height * 0.3f)
        d.drag(touch, touch.width * 0.1f, touch.height * 0.7f, 0f, -touch.height * 0.3f)
        val brightness = player.window.attributes.screenBrightness
        d.leave()
        assertTrue(CommonPref.instance().getInt("default_volume") > 4)
        assertTrue(CommonPref.instance().getInt("default_bright") >= 10)
        assertEquals(CommonPref.instance().getInt("default_bright") / 100f, brightness, 0.001f)

        val again = d.play("a")
        assertEquals(brightness, again.window.attributes.screenBrightness, 0.001f)
    }

    @Test
    fun lockKeepsTheOrientationAndChildLockSwallowsInputUntilTapped() {
        d.openList("Movies/a.mp4")
        val player = d.play("a")
        d.view<View>(R.id.iv_lock_screen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.requestedOrientation)

        d.view<View>(R.id.iv_lock_screen).performLongClick()
        assertTrue(d.view<View>(R.id.child_lock_screen).isShown)
        val position = vd.getCurrentPlayingPosition()
        val touch = d.view<View>(R.id.touch_layout)
        d.drag(touch, touch.width / 2f, touch.height / 2f, touch.width / 4f, 0f)
        assertTrue(player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        assertTrue(vd.getCurrentPlayingPosition() < position + 1000)

        d.view<View>(R.id.child_lock_screen).performClick()
        assertFalse(d.view<View>(R.id.child_lock_screen).isShown)
        assertTrue(d.view<View>(R.id.rl_controller).isShown)
        d.leave()
        assertTrue(CommonPref.instance().getBoolean("default_lock_screen", false))
    }

    @Test
    fun pinchZoomsThePicture() {
        d.openList("Movies/a.mp4")
        d.play("a")
        val touch = d.view<View>(R.id.touch_layout)
        val before = vd.width
        val x = touch.width / 2f
        val y = touch.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        val props = Array(2) { i -> MotionEvent.PointerProperties().apply { id = i } }
        fun send(action: Int, count: Int, half: Float) {
            val coords = Array(count) { i -> MotionEvent.PointerCoords().apply { this.x = if (i == 0) x - half else x + half; this.y = y } }
            touch.dispatchTouchEvent(MotionEvent.obtain(t, t, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        send(MotionEvent.ACTION_DOWN, 1, 50f)
        send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 50f)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, 2, 50f + i * 15)
        assertTrue(vd.getRenderView()!!.layoutParams.width > before)
        assertTrue(d.text(R.id.notify_message).endsWith("%"))
    }

    @Test
    fun longPressNextChoosesWhatTheEndOfPlaybackDoes() {
        d.openList("Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4")
        val player = d.play("b")
        fun choose(which: Int) {
            d.view<View>(R.id.iv_next).performLongClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(which)
            assertEquals(which, AppPref.instance().getInt("play_end_action", 1))
        }
        choose(2) // repeat
        d.advance(61_000)
        assertEquals("b", d.text(R.id.tv_title))
        assertTrue(vd.isPlaying)
        choose(1) // next
        d.advance(61_000)
        assertNotEquals("b", d.text(R.id.tv_title))
        choose(0) // close
        d.advance(61_000)
        assertTrue(player.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun snapshotIsSavedAsAnImageUnderTheMediaFolder() {
        d.openList("Movies/a.mp4")
        d.play("a")
        d.advance(1000)
        d.view<View>(R.id.iv_snapshot).performClick()
        d.idle()
        assertTrue(d.view<View>(R.id.snapshot_area).isShown)
        d.view<View>(R.id.snapshot_save).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val image = File(d.media, "Pictures/PlayerX/a_00:01.jpg")
        assertTrue(image.length() > 0)
        assertFalse(d.view<View>(R.id.snapshot_area).isShown)
    }

    @Test
    fun playerErrorRestartsOnTheIjkEngine() {
        val file = d.run { openList("Movies/a.mp4"); File(media, "Movies/a.mp4") }
        ShadowMediaPlayer.addException(DataSource.toDataSource(file.absolutePath), IOException("no decoder"))
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        d.start(shadowOf(d.app).nextStartedActivity)
        d.advance(2000)
        assertEquals(1, vd.playerEngine)
        assertEquals(1, splash.videoRepo.playParam.currentVideoInfo.playEngine)
        assertTrue(vd.getCurrentPlayingPosition() >= 1000)
        // an error on the ijk engine too is reported, not retried
        vd.onError(1, 0)
        d.idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(d.app.getString(R.string.play_error_title), shadowOf(dialog).title)
    }
}

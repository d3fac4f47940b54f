/*
 * Tests of VideoActivity driven through PlayerDriver: open the list, play a row, then click
 * controls, send keys, drag on the touch layer and advance the clock, checking views,
 * VideoPlayerView state and preferences. Every video lasts 60 s, so positions and time labels
 * follow from the time advanced. reset after each test closes the player and clears the
 * preferences and float windows a test changed. The last two tests enter through SplashActivity
 * with an ACTION_VIEW intent and reconfigure ShadowMediaPlayer to make playback fail.
 */
package com.dorritro.client.ui.player

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.dorritro.client.R
import com.dorritro.client.constant.Constant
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

    /**
     * JUnit makes a new test instance for each test, so each test gets its own driver.
     */
    private val driver = PlayerDriver()
    /**
     * Read through the current player each time, so after a restart or a switch it refers to the
     * new activity's view.
     */
    private val vd get() = driver.view<VideoPlayerView>(R.id.vd_player)

    @After
    fun reset() = driver.reset()

    @Test
    fun rowTapPlaysTheVideoFullScreenWithItsControls() {
        driver.openList("Movies/a.mp4", "Movies/b.mp4")
        driver.play("a")
        assertEquals("a", driver.text(R.id.tv_title))
        assertTrue(driver.view<View>(R.id.rl_controller).isShown)
        driver.advance(3000)
        assertTrue(driver.text(R.id.tv_current_time) in setOf("00:02", "00:03"))
        // "01:00" comes from the 60000 ms duration the shadows report.
        assertEquals("01:00", driver.text(R.id.tv_duration))
    }

    @Test
    fun backSavesThePositionAndTheFabResumesTheLastVideo() {
        driver.openList("Movies/a.mp4", "Movies/b.mp4")
        driver.play("b")
        driver.advance(5000)
        driver.leave()
        // Leaving after 5 s of play stores b's absolute path as the last played URL.
        assertEquals(File(driver.media, "Movies/b.mp4").absolutePath, PlayHelper.getLastPlayUrl())
        val dao = AppDatabase.getInstance(driver.app).videoInfoDao()
        val id = (driver.list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_video_list).adapter as com.dorritro.common.multitype.MultiTypeAdapter)
            .items.filterIsInstance<VideoInfoBo>().first { it.title == "b" }.videoId
        // The saved position must land within half a second of the 5000 ms played.
        driver.waitFor("the saved position") { runBlocking(Dispatchers.IO) { dao.loadByID(id) }?.lastPosition in 4500L..5500L }
        driver.waitFor("the remaining time") { (driver.row("b", R.id.remain_duration) as TextView).text.isNotEmpty() }

        // The floating button replays the last video, and it resumes from the saved position
        // rather than from zero.
        driver.list.findViewById<View>(R.id.fab).performClick()
        driver.start(shadowOf(driver.app).nextStartedActivity)
        assertEquals("b", driver.text(R.id.tv_title))
        assertTrue(vd.getCurrentPlayingPosition() >= 4500)
    }

    @Test
    fun playPauseSeekAndPreviousNextStopAtTheEnds() {
        driver.openList("Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4")
        driver.play("b")
        driver.advance(1000)
        driver.view<View>(R.id.iv_play).performClick()
        val paused = vd.getCurrentPlayingPosition()
        driver.advance(2000)
        assertFalse(vd.isPlaying)
        // While paused, 2 s more of clock leave the position unchanged.
        assertEquals(paused, vd.getCurrentPlayingPosition())
        driver.view<View>(R.id.iv_play).performClick()
        assertTrue(vd.isPlaying)

        // a horizontal drag seeks forward; so does the seek bar, to its middle
        val touch = driver.view<View>(R.id.touch_layout)
        // A horizontal drag of a quarter of the width from the centre moves more than 5 s past the
        // paused point.
        driver.drag(touch, touch.width / 2f, touch.height / 2f, touch.width / 4f, 0f)
        assertTrue(vd.getCurrentPlayingPosition() > paused + 5000)
        val bar = driver.view<SeekBar>(R.id.speed_bar)
        driver.drag(bar, bar.width / 2f, bar.height / 2f, 0f, 0f)
        // A zero-length tap at the middle of the seek bar lands near 30 s of the 60, checked
        // within 25 to 35 s.
        assertTrue(vd.getCurrentPlayingPosition() in 25_000L..35_000L)

        driver.view<View>(R.id.iv_next).performClick()
        driver.idle()
        val end = driver.text(R.id.tv_title)
        assertNotEquals("b", end)
        // The next button is disabled once the video that is now playing is the last one in the
        // list.
        assertFalse(driver.view<View>(R.id.iv_next).isEnabled)
        // a downward swipe away from the edges plays the previous one
        driver.drag(touch, touch.width / 2f, touch.height / 3f, 0f, touch.height / 3f)
        // The extra 200 ms let the switch to the previous video finish before the title is read.
        driver.advance(200)
        assertEquals("b", driver.text(R.id.tv_title))
        driver.view<View>(R.id.iv_last).performClick()
        driver.idle()
        assertFalse(driver.text(R.id.tv_title) in setOf("b", end))
        // Going back from b reaches a third title, the first in the list, so previous is disabled
        // and next is enabled.
        assertFalse(driver.view<View>(R.id.iv_last).isEnabled)
        assertTrue(driver.view<View>(R.id.iv_next).isEnabled)
    }

    @Test
    fun aSeekWhilePausedPlaysOnAndPlayThenPausesAgain() {
        driver.openList("Movies/a.mp4")
        driver.play("a")
        driver.advance(1000)
        driver.view<View>(R.id.iv_play).performClick()
        val bar = driver.view<SeekBar>(R.id.speed_bar)
        driver.drag(bar, bar.width / 2f, bar.height / 2f, 0f, 0f)
        driver.idle()
        // A seek made while paused restarts playback; a second tap on play pauses it again and the
        // position then holds.
        assertTrue(vd.isPlaying)
        driver.view<View>(R.id.iv_play).performClick()
        val paused = vd.getCurrentPlayingPosition()
        driver.advance(2000)
        assertEquals(paused, vd.getCurrentPlayingPosition())
    }

    @Test
    fun menuKeyHidesTheShownControlsAndShowsThemAgain() {
        driver.openList("Movies/a.mp4")
        val player = driver.play("a")
        // Only the key's ACTION_UP is sent. The first one hides the controls but leaves the time
        // tip showing; the second brings the controls back.
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        assertFalse(driver.view<View>(R.id.rl_controller).isShown)
        assertTrue(driver.view<View>(R.id.tv_time_tip).isShown)
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        assertTrue(driver.view<View>(R.id.rl_controller).isShown)
    }

    @Test
    fun fasterAndSlowerStepWithinTheRangeAndTheRateIsKept() {
        driver.openList("Movies/a.mp4")
        driver.play("a")
        driver.view<View>(R.id.iv_quick).performClick()
        // One faster step from 1x gives 1.15, which is both applied and stored under
        // playback_rate.
        assertEquals(1.15f, vd.speed, 0.001f)
        assertEquals(1.15f, AppPref.instance().getFloat("playback_rate", 1f), 0.001f)
        repeat(20) { driver.view<View>(R.id.iv_quick).performClick() }
        // Twenty more steps stop at the 3.0 cap with the max-rate toast; thirty slower steps stop
        // at 0.2.
        assertEquals("x3.0", driver.text(R.id.tv_rate))
        assertEquals(driver.app.getString(R.string.info_rate_max, 3.0f), ShadowToast.getTextOfLatestToast())
        repeat(30) { driver.view<View>(R.id.iv_slow).performClick() }
        assertEquals("x0.2", driver.text(R.id.tv_rate))

        driver.leave()
        driver.play("a")
        assertEquals("x0.2", driver.text(R.id.tv_rate))
        // with playback_speed off a new player starts at 1x and a change is not kept
        driver.leave()
        AppPref.instance().putBoolean("playback_speed", false)
        driver.play("a")
        // With playback_speed false a new player starts at x1.0, and the next change is not
        // stored, so playback_rate keeps 0.2.
        assertEquals("x1.0", driver.text(R.id.tv_rate))
        driver.view<View>(R.id.iv_quick).performClick()
        assertEquals(0.2f, AppPref.instance().getFloat("playback_rate", 1f), 0.001f)
    }

    @Test
    fun volumeKeysAndEdgeDragsSetVolumeAndBrightnessAndAreKept() {
        driver.openList("Movies/a.mp4")
        val player = driver.play("a")
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        val touch = driver.view<View>(R.id.touch_layout)
        // upwards along the right edge: volume; along the left edge: brightness
        driver.drag(touch, touch.width * 0.9f, touch.height * 0.7f, 0f, -touch.height * 0.3f)
        driver.drag(touch, touch.width * 0.1f, touch.height * 0.7f, 0f, -touch.height * 0.3f)
        // Read before leave, while the player window still exists.
        val brightness = player.window.attributes.screenBrightness
        driver.leave()
        assertTrue(CommonPref.instance().getInt("default_volume") > 4)
        assertTrue(CommonPref.instance().getInt("default_bright") >= 10)
        // The brightness is stored as a percentage: a saved 45 stands for a window brightness of
        // 0.45.
        assertEquals(CommonPref.instance().getInt("default_bright") / 100f, brightness, 0.001f)

        val again = driver.play("a")
        assertEquals(brightness, again.window.attributes.screenBrightness, 0.001f)
    }

    @Test
    fun lockKeepsTheOrientationAndChildLockSwallowsInputUntilTapped() {
        driver.openList("Movies/a.mp4")
        val player = driver.play("a")
        driver.view<View>(R.id.iv_lock_screen).performClick()
        // A tap on the lock button fixes the orientation at portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.requestedOrientation)

        driver.view<View>(R.id.iv_lock_screen).performLongClick()
        assertTrue(driver.view<View>(R.id.child_lock_screen).isShown)
        val position = vd.getCurrentPlayingPosition()
        val touch = driver.view<View>(R.id.touch_layout)
        driver.drag(touch, touch.width / 2f, touch.height / 2f, touch.width / 4f, 0f)
        // Under the child lock the volume key is still consumed (dispatchKeyEvent returns true),
        // and the drag does not seek: the position moves less than 1 s.
        assertTrue(player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        assertTrue(vd.getCurrentPlayingPosition() < position + 1000)

        driver.view<View>(R.id.child_lock_screen).performClick()
        assertFalse(driver.view<View>(R.id.child_lock_screen).isShown)
        assertTrue(driver.view<View>(R.id.rl_controller).isShown)
        driver.leave()
        // The lock state is stored under default_lock_screen when the player is left.
        assertTrue(CommonPref.instance().getBoolean("default_lock_screen", false))
    }

    @Test
    fun pinchZoomsThePicture() {
        driver.openList("Movies/a.mp4")
        driver.play("a")
        val touch = driver.view<View>(R.id.touch_layout)
        val before = vd.width
        val x = touch.width / 2f
        val y = touch.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        // Two pointers with ids 0 and 1 are placed symmetrically about the centre of the touch
        // layer, and every event carries the same time t.
        val props = Array(2) { i -> MotionEvent.PointerProperties().apply { id = i } }
        fun send(action: Int, count: Int, half: Float) {
            val coords = Array(count) { i -> MotionEvent.PointerCoords().apply { this.x = if (i == 0) x - half else x + half; this.y = y } }
            touch.dispatchTouchEvent(MotionEvent.obtain(t, t, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        send(MotionEvent.ACTION_DOWN, 1, 50f)
        // ACTION_POINTER_DOWN shifted by index 1 adds the second pointer. The moves then widen the
        // half-gap by 15 per step, from 50 to 200, so the fingers go from 100 to 400 apart.
        send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 50f)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, 2, 50f + i * 15)
        assertTrue(vd.getRenderView()!!.layoutParams.width > before)
        assertTrue(driver.text(R.id.notify_message).endsWith("%"))
    }

    @Test
    fun longPressNextChoosesWhatTheEndOfPlaybackDoes() {
        driver.openList("Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4")
        val player = driver.play("b")
        // The dialog item index passed in is the same number checked under play_end_action, so the
        // test relies on each list index matching its Constant.Player value.
        fun choose(which: Int) {
            driver.view<View>(R.id.iv_next).performLongClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(which)
            assertEquals(which, AppPref.instance().getInt("play_end_action", Constant.Player.PLAYEND_NEXT))
        }
        choose(Constant.Player.PLAYEND_REPLAY)
        // 61 s of clock passes the 60 s end. Replay keeps b playing, next moves on, and return
        // finishes the activity.
        driver.advance(61_000)
        assertEquals("b", driver.text(R.id.tv_title))
        assertTrue(vd.isPlaying)
        choose(Constant.Player.PLAYEND_NEXT)
        driver.advance(61_000)
        assertNotEquals("b", driver.text(R.id.tv_title))
        choose(Constant.Player.PLAYEND_RETURN)
        driver.advance(61_000)
        assertTrue(player.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun snapshotIsSavedAsAnImageUnderTheMediaFolder() {
        driver.openList("Movies/a.mp4")
        driver.play("a")
        driver.advance(1000)
        driver.view<View>(R.id.iv_snapshot).performClick()
        driver.idle()
        assertTrue(driver.view<View>(R.id.snapshot_area).isShown)
        driver.view<View>(R.id.snapshot_save).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The image is named after the title and the mm:ss position, here 1 s into "a", under
        // Pictures/PlayerX in the media root.
        val image = File(driver.media, "Pictures/PlayerX/a_00:01.jpg")
        assertTrue(image.length() > 0)
        assertFalse(driver.view<View>(R.id.snapshot_area).isShown)
    }

    @Test
    fun anErrorAfterTheNetworkChangedRenewsThePlayerWhereItWas() {
        val file = driver.run { openList("Movies/a.mp4"); File(media, "Movies/a.mp4") }
        var players = 0
        ShadowMediaPlayer.setMediaInfoProvider {
            // players++ == 0 holds only for the first player prepared, so only that one gets an
            // error at 3000 ms; later players play cleanly.
            ShadowMediaPlayer.MediaInfo(60_000, 0).apply { if (players++ == 0) scheduleErrorAtOffset(3000, 1, 0) }
        }
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4")
        // The splash screen handles the ACTION_VIEW file intent by starting the player, which
        // driver.start then builds.
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        driver.start(shadowOf(driver.app).nextStartedActivity)
        driver.advance(2500)
        val connectivity = driver.app.getSystemService(ConnectivityManager::class.java)
        // The network is dropped at 2.5 s, just before the scheduled error. The renewed player
        // uses the system engine and goes on from where it was, reaching at least 4 s after 5.5 s
        // of clock.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        driver.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        driver.advance(3000)
        assertEquals(Constant.PLAY_ENGINE.SYSTEM, vd.playerEngine)
        assertTrue(vd.isPlaying)
        assertTrue(vd.getCurrentPlayingPosition() >= 4000)
    }

    @Test
    fun playerErrorRestartsOnTheIjkEngine() {
        val file = driver.run { openList("Movies/a.mp4"); File(media, "Movies/a.mp4") }
        // With the exception registered, setting this file as the data source throws IOException,
        // which sends playback to the IJK engine.
        ShadowMediaPlayer.addException(DataSource.toDataSource(file.absolutePath), IOException("no decoder"))
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        driver.start(shadowOf(driver.app).nextStartedActivity)
        driver.advance(2000)
        assertEquals(Constant.PLAY_ENGINE.IJK, vd.playerEngine)
        // The switch of engine is also recorded in the play parameters of the splash screen's
        // videoRepo.
        assertEquals(Constant.PLAY_ENGINE.IJK, splash.videoRepo.playParam.currentVideoInfo.playEngine)
        assertTrue(vd.getCurrentPlayingPosition() >= 1000)
        // an error on the ijk engine too is reported, not retried
        vd.onError(1, 0)
        driver.idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(driver.app.getString(R.string.play_error_title), shadowOf(dialog).title)
    }
}

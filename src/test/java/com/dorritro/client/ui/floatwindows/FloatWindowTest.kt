/*
 * Tests floating-window playback started from a list row's float-play button, driven through
 * PlayerDriver and the FloatViewManager singleton. Each test opens the list on test media and sets
 * the overlay permission through ShadowSettings. It then checks the window count, the playback
 * state across screen lock, the permission flow, the window limit or the window size. The @After
 * method calls driver.reset after every test.
 */
package com.dorritro.client.ui.floatwindows

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.dorritro.client.R
import com.dorritro.client.ui.floatwindows.utils.FloatDisplayUtils
import com.dorritro.client.ui.floatwindows.widget.FloatDisplayView
import com.dorritro.client.ui.player.PlayerDriver
import com.dorritro.client.ui.player.util.PlayHelper
import com.dorritro.common.util.ScreenUtils
import com.dorritro.common.util.pref.CommonPref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSettings
import java.io.File

/** Floating windows opened from the list. */
@RunWith(RobolectricTestRunner::class)
class FloatWindowTest {

    private val driver = PlayerDriver()
    /**
     * A getter, so each use fetches the current singleton rather than an instance captured when
     * the test object was created.
     */
    private val manager get() = FloatViewManager.getInstance()

    @After
    fun reset() = driver.reset()

    private fun floatPlay(title: String) {
        // Clicks the float-play button in the row titled title, then idles so the window exists
        // before the checks.
        driver.row(title, R.id.ll_play_video).performClick()
        driver.idle()
    }

    @Test
    fun theListsFloatPlayOpensAWindowThatGoesBackToFullScreen() {
        driver.openList("Movies/a.mp4", "Movies/b.mp4")
        ShadowSettings.setCanDrawOverlays(true)
        floatPlay("a")
        val window = manager.lastFloatDisplayView
        assertEquals(1, manager.floatWindowsCount)
        assertTrue(window.isAttachedToWindow)
        driver.advance(2000)
        // After 2000 ms the label reads position/duration, here 2 s into a one-minute video.
        assertTrue(window.findViewById<TextView>(R.id.float_time).text.startsWith("00:02/01:00"))

        // The switch button closes the window and starts the full-screen player; the test starts
        // that next activity and reads its title.
        window.findViewById<View>(R.id.float_switch).performClick()
        assertEquals(0, manager.floatWindowsCount)
        driver.start(shadowOf(driver.app).nextStartedActivity)
        assertEquals("a", driver.text(R.id.tv_title))
    }

    @Test
    fun aScreenLockPausesThePlayingWindowAndUnlockingResumesOnlyThat() {
        driver.openList("Movies/a.mp4")
        ShadowSettings.setCanDrawOverlays(true)
        floatPlay("a")
        val window = manager.lastFloatDisplayView
        fun lockAndUnlock() {
            // Screen off must pause the window, and user present (unlock) must resume it only if
            // it was playing before the lock.
            driver.app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
            driver.idle()
            assertFalse(window.isPlaying)
            driver.app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
            driver.idle()
        }
        lockAndUnlock()
        assertTrue(window.isPlaying)
        // Pausing the window by hand first means the unlock that follows must not resume it.
        window.findViewById<View>(R.id.float_play_pause).performClick()
        lockAndUnlock()
        assertFalse(window.isPlaying)
        // A closed window no longer listens for the screen.
        window.findViewById<View>(R.id.float_close).performClick()
        // The receiver is found by the class-name suffix among the application's registered
        // receivers.
        assertTrue(shadowOf(driver.app).registeredReceivers.none { it.broadcastReceiver.javaClass.name.endsWith("ScreenBroadcastReceiver") })
    }

    @Test
    fun afterTheOverlayPermissionIsGrantedTheFloatPlayGoesOn() {
        driver.openList("Movies/a.mp4")
        ShadowSettings.setCanDrawOverlays(false)
        floatPlay("a")
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        driver.idle()
        // The dialog's positive button asks for the overlay permission by starting an activity for
        // result from the list.
        val asked = shadowOf(driver.list).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        // The result comes back as RESULT_CANCELED, yet the window opens, so the permission, now
        // granted, is what decides.
        shadowOf(driver.list).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        assertEquals(1, manager.floatWindowsCount)
    }

    @Test
    fun theCountStopsAtTheSettingAndThenTheLastWindowIsReplaced() {
        driver.openList("Movies/a.mp4", "Movies/b.mp4")
        ShadowSettings.setCanDrawOverlays(true)
        // With the setting at 1, the three float plays below end with two windows, and the last
        // window captured after the second play is the one that then plays b.
        com.dorritro.common.util.pref.AppPref.instance().putInt("floatwindows_number", 1)
        floatPlay("a")
        floatPlay("a")
        val last = manager.lastFloatDisplayView
        floatPlay("b")
        assertEquals(2, manager.floatWindowsCount)
        // the last window now plays b: closing it records b as the last video
        last.findViewById<View>(R.id.float_close).performClick()
        // Closing a window records its current video as the last played url, so b's absolute path
        // shows that the window's video was replaced.
        assertEquals(File(driver.media, "Movies/b.mp4").absolutePath, PlayHelper.getLastPlayUrl())
        assertEquals(1, manager.floatWindowsCount)
    }

    @Test
    fun theWindowsSizeComesFromTheSavedWidthAndTheVideosRatio() {
        driver.openList("Movies/a.mp4")
        ShadowSettings.setCanDrawOverlays(true)
        CommonPref.instance().putInt(FloatDisplayView.PERFS_LAST_WINDOW_WIDTH, 200)
        floatPlay("a")
        val params = manager.lastFloatDisplayView.layoutParams as WindowManager.LayoutParams
        assertEquals(200, params.width)
        // The width is the saved 200, and the height is that width divided by the video's
        // width-to-height ratio: 112 here, as for 16:9, where 200 * 9 / 16 = 112.5 is truncated.
        assertEquals(112, params.height)

        // A saved width is capped at three quarters of the screen's shorter side.
        val cap = minOf(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) * 3 / 4
        CommonPref.instance().putInt(FloatDisplayView.PERFS_LAST_WINDOW_WIDTH, cap + 1)
        // A ratio of 2 gives a height of cap / 2, and a ratio of 0, meaning no known ratio, falls
        // back to 16:10, giving cap * 10 / 16.
        FloatDisplayUtils.initWMParams(2f).let { assertEquals(cap, it.width); assertEquals(cap / 2, it.height) }
        FloatDisplayUtils.initWMParams(0f).let { assertEquals(cap, it.width); assertEquals(cap * 10 / 16, it.height) }
        CommonPref.instance().putInt(FloatDisplayView.PERFS_LAST_WINDOW_HEIGHT, 160)
        // With a saved height of 160 and a ratio of 0.5, the height decides: the width becomes 160
        // * 0.5 = 80, and the saved width is not used.
        FloatDisplayUtils.initWMParams(0.5f).let { assertEquals(80, it.width); assertEquals(160, it.height) }
    }
}

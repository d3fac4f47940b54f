/*
 * Sends ACTION_VIEW intents addressed to the app's own package. It checks through the package
 * manager which activity the manifest routes each one to, builds SplashActivity with the intent
 * and takes the activity it starts. A started player is handed to PlayerDriver, which reads its
 * views and moves its clock. It covers a local file, http urls and uris that end on the list
 * instead of the player.
 */
package com.dorritro.client.ui.splash

import android.content.Intent
import android.net.Uri
import com.dorritro.client.R
import com.dorritro.client.TestMedia
import com.dorritro.client.ui.localvideo.LocalVideoActivity
import com.dorritro.client.ui.player.PlayerDriver
import com.dorritro.client.ui.player.VideoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** Another app sends ACTION_VIEW with a video's uri. */
@RunWith(RobolectricTestRunner::class)
class ViewIntentTest {

    /**
     * JUnit makes a new instance for each test, so each test has its own driver, which reset
     * clears after the test.
     */
    private val driver = PlayerDriver()

    @After
    fun reset() = driver.reset()

    /** The activity SplashActivity starts for [uri], as the manifest's filters route it. */
    private fun send(uri: String, type: String? = null): Intent {
        // Every source the shadow media player opens reports a 60 000 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(uri), type).setPackage(driver.app.packageName)
        val target = driver.app.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo?.name
        // An ftp uri matches no filter, so the lookup yields null; every other uri must resolve to
        // SplashActivity.
        assertEquals(if (uri.startsWith("ftp")) null else SplashActivity::class.java.name, target)
        // SplashActivity is built with the intent even when nothing resolves, so the ftp case
        // still passes through its handling.
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        // Takes the oldest activity start queued on the shadow application and removes it from the
        // queue.
        return shadowOf(driver.app).nextStartedActivity
    }

    @Test
    fun aFileUriPlaysThatVideo() {
        val file = File(TestMedia.folder("Movies/a.mp4"), "Movies/a.mp4")
        driver.start(send(Uri.fromFile(file).toString(), "video/mp4"))
        assertEquals("a", driver.text(R.id.tv_title))
        assertEquals(false, driver.view<android.view.View>(R.id.iv_next).isEnabled)
    }

    @Test
    fun anHttpUriReachesThePlayerWithoutItsQuery() {
        // The title must drop the query part "?token=1".
        driver.start(send("http://127.0.0.1:8080/b.mp4?token=1"))
        assertEquals("http://127.0.0.1:8080/b.mp4", driver.text(R.id.tv_title))
        // After 2000 ms of playback the current time shows something other than zero.
        driver.advance(2000)
        assertNotEquals("00:00", driver.text(R.id.tv_current_time))
        // an escaped path is decoded as text, not read as a pattern
        driver.leave()
        // %24 decodes to a dollar sign, which must appear literally in the title.
        driver.start(send("http://127.0.0.1:8080/v%24id.mp4"))
        assertEquals("http://127.0.0.1:8080/v\$id.mp4", driver.text(R.id.tv_title))
    }

    @Test
    fun aUriTheCodeRefusesOpensTheList() {
        val missing = File(TestMedia.folder("Movies/a.mp4"), "Movies/gone.mp4")
        // The missing file is never created, so its uri points at nothing.
        for (uri in listOf("ftp://x/y.mp4", Uri.fromFile(missing).toString())) {
            val next = send(uri, "video/mp4")
            assertEquals(LocalVideoActivity::class.java.name, next.component?.className)
        }
        // Both starts were taken from the queue above, so no later start may open VideoActivity.
        assertNotEquals(VideoActivity::class.java.name, shadowOf(driver.app).nextStartedActivity?.component?.className)
    }
}

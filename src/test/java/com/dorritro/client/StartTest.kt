/*
 * Checks the app's start path under Robolectric: the application class, the single launcher
 * activity, a splash that finishes after starting the video list, and a list screen that shows the
 * app title and has its navigation host fragment.
 */
package com.dorritro.client

import android.content.Intent
import android.os.Looper
import com.dorritro.client.ui.localvideo.LocalVideoActivity
import com.dorritro.client.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherStartsTheVideoList() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ApplicationEnter)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() also fails the test if more than one activity answers the launcher intent.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        assertEquals(SplashActivity::class.java.name, launcher)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // setup() takes the splash through create, start and resume; by the end of that it has
        // already started the next screen and is finishing.
        assertTrue(splash.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LocalVideoActivity::class.java.name, next.component?.className)

        val list = Robolectric.buildActivity(LocalVideoActivity::class.java, next).setup().get()
        // Running the main looper's pending tasks lets the work posted during setup finish before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // The title is read from the action bar, or from the activity when there is no action bar.
        assertEquals(app.getString(R.string.app_title), list.supportActionBar?.title ?: list.title)
        assertTrue(list.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) != null)
    }
}

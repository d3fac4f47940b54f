/*
 * Checks the list screen's back key under Robolectric. A first press shows the exit toast and a
 * second ends the process. A user who has used the app often gets a rating dialog first, whose
 * negative button ends it. A custom security manager turns System.exit into an ExitCalled
 * exception, which exitOf catches and returns as the exit status. The manager is installed before
 * each test, and the earlier one is restored after.
 */
package com.dorritro.client.ui.localvideo

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import com.dorritro.client.R
import com.dorritro.client.ui.localvideo.utils.Helper
import com.dorritro.common.util.pref.CommonPref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.security.Permission

/** Back on the list: a toast first, then the app ends its process (System.exit), here caught. */
@RunWith(RobolectricTestRunner::class)
class ExitAppTest {

    /**
     * Thrown from checkExit, so the exit status travels up the stack to exitOf instead of stopping
     * the test process.
     */
    private class ExitCalled(val status: Int) : SecurityException()

    private val previous = System.getSecurityManager()

    @Before
    fun catchExit() {
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            // An empty checkPermission lets every other check pass, so exit is the only action
            // intercepted.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw ExitCalled(status)
        })
        // Helper is process-wide: forget a back press of an earlier test.
        Helper::class.java.getDeclaredField("mExitTime").apply { isAccessible = true }
            .setLong(Helper.getInstance(), System.currentTimeMillis() - 10_000)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    @Suppress("DEPRECATION")
    fun restore() = System.setSecurityManager(previous)

    /**
     * Sends both down and up so the press is handled whichever of the two the screen reacts to;
     * idling then runs whatever the press posted.
     */
    private fun back(activity: Activity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the status passed to System.exit inside block. fail throws, so a block that finishes
     * without exiting fails the test.
     */
    private fun exitOf(block: () -> Unit): Int {
        try {
            block()
        } catch (e: ExitCalled) {
            return e.status
        }
        fail("the app did not end")
        return -1
    }

    @Test
    fun secondBackEndsTheApp() {
        // A use count of 1 keeps the rating prompt out of this path.
        CommonPref.instance().putInt("user_use_times", 1)
        val list = Robolectric.buildActivity(LocalVideoActivity::class.java).setup().get()

        back(list)
        assertEquals(list.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(list.isFinishing)

        // A second press soon after the first is expected to exit with status 0.
        assertEquals(0, exitOf { back(list) })
        assertTrue(list.isFinishing)
    }

    @Test
    fun frequentUserIsAskedToRateFirst() {
        // Ten uses, one earlier prompt and no rating given: the second back is expected to show
        // the rating dialog instead of exiting.
        CommonPref.instance().putInt("user_use_times", 10)
        CommonPref.instance().putInt("user_comment_pop_count", 1)
        CommonPref.instance().putBoolean("user_comment", false)
        val list = Robolectric.buildActivity(LocalVideoActivity::class.java).setup().get()

        back(list)
        back(list)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(list.isFinishing)
        // Showing the dialog raises the stored prompt count from 1 to 2.
        assertEquals(2, CommonPref.instance().getInt("user_comment_pop_count", 1))

        assertEquals(0, exitOf {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        })
        // Declining is expected to reset the use count to 1 before the app exits.
        assertEquals(1, CommonPref.instance().getInt("user_use_times", 1))
    }
}

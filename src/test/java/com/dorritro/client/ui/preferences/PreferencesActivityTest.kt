/*
 * Drives PreferencesActivity under Robolectric by finding rows by their shown text and clicking
 * them, then checks which preference page sits in fragment_placeholder. One test walks from the
 * start page into the interface and advanced pages and back. The other checks two things: that the
 * switch turned off here hides LocalVideoActivity's fab once that screen resumes, and that the
 * end-of-playback choice is stored as a String, which AppPref reads and writes as an int. Each
 * test first clears AppPref's static field.
 */
package com.dorritro.client.ui.preferences

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.dorritro.client.R
import com.dorritro.client.constant.Constant
import com.dorritro.client.ui.localvideo.LocalVideoActivity
import com.dorritro.common.util.pref.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PreferencesActivityTest {

    /** AppPref is process-wide, while each test has a new Application and preferences file. */
    @Before
    fun freshAppPref() {
        // Sets the private static sInst field to null by reflection; isAccessible is needed
        // because the field is not public.
        AppPref::class.java.getDeclaredField("sInst").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs every task queued on the main looper, so fragment transactions and click handlers
     * posted there finish before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks the row that shows [text], as a finger does. */
    private fun clickText(root: View, text: String) {
        // Depth-first search in child index order that returns the first TextView whose text
        // equals [text] exactly.
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View? = find(root) ?: throw AssertionError("no view shows \"$text\"")
        // The matched TextView need not be clickable itself, so the loop climbs to the first
        // clickable ancestor; if there is none, v ends null and the !! throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    /**
     * The page now in the placeholder; the cast throws if it is not a BasePreferenceFragment.
     */
    private fun page(activity: PreferencesActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_placeholder) as BasePreferenceFragment

    @Test
    fun categoriesOpenTheirPages() {
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        idle()
        val root = activity.window.decorView
        // The start page is identified by its adv_category entry.
        assertNotNull(page(activity).findPreference("adv_category"))

        clickText(root, activity.getString(R.string.interface_prefs_category))
        assertTrue(page(activity) is PreferencesUi)
        for (key in listOf("enable_display_fbtn", "show_rate_setting", "playback_speed", "playfrom",
                "play_end_action", "floatwindows_number", "rate_interval")) {
            assertNotNull(key, page(activity).findPreference(key))
        }

        // Going back returns to the category list, where the advanced row can be found.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        clickText(root, activity.getString(R.string.advanced_prefs_category))
        assertTrue(page(activity) is PreferencesAdvanced)
        assertNotNull(page(activity).findPreference("pref_key_using_media_codec"))
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun valuesSetHereAreWhatTheListAndThePlayerRead() {
        val app = RuntimeEnvironment.getApplication()
        // The list is set up with the media read permissions granted, so its fab starts out
        // visible.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        val list = Robolectric.buildActivity(LocalVideoActivity::class.java).setup()
        val fab = list.get().findViewById<View>(R.id.fab)
        assertEquals(View.VISIBLE, fab.visibility)
        // Pausing and stopping the list lets the later restart and resume run its return path
        // after the preference changes.
        list.pause().stop()

        val prefs = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        idle()
        val root = prefs.window.decorView
        clickText(root, prefs.getString(R.string.interface_prefs_category))
        clickText(root, prefs.getString(R.string.enable_display_fbtn_title))

        // A ListPreference keeps a String; the player reads an int.
        clickText(root, prefs.getString(R.string.play_end_action_title))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 2 is the third entry of the dialog's list; the assertion below ties it to
        // PLAYEND_REPLAY.
        dialog.listView.performItemClick(null, 2, 2)
        idle()
        assertEquals(Constant.Player.PLAYEND_REPLAY, AppPref.instance().getInt("play_end_action", Constant.Player.PLAYEND_NEXT))
        // The player's own choice is kept in the form the screen reads back.
        AppPref.instance().putInt("play_end_action", Constant.Player.PLAYEND_RETURN)
        // PLAYEND_RETURN written as an int is read back here as the String "0".
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(app).getString("play_end_action", null))

        list.restart().resume()
        assertEquals(View.GONE, fab.visibility)
    }
}

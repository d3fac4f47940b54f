/*
 * Checks that the about screen, with no ad filled, shows the app name followed by version 1.0,
 * leaves the ad container empty and stays open.
 */
package com.dorritro.client.ui.about

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.dorritro.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    /** No ad fills (the ads stand-in): the screen still shows the app's name and version. */
    @Test
    fun showsNameAndVersionWhenNoAdFills() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // Idling the main looper lets the work posted during setup run first, so the checks below
        // see the settled screen.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("${activity.getString(R.string.app_name)} 1.0",
            activity.findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.ad_native_container).childCount)
        assertFalse(activity.isFinishing)
    }
}

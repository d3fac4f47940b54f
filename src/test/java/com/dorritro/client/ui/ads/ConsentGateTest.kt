/*
 * Checks two ad-related gates. The toolbar's more item is visible only when the consent library
 * reports that privacy options are required. Skipping the ads splash starts the video list exactly
 * once and finishes the splash.
 */
package com.dorritro.client.ui.ads

import android.os.Looper
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dorritro.client.R
import com.dorritro.client.ui.about.AboutUsActivity
import com.dorritro.client.ui.localvideo.LocalVideoActivity
import com.dorritro.client.ui.splash.SplashAdsActivity
import com.google.android.ump.ConsentInformation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConsentGateTest {

    /**
     * Resets the class-level test flag after each test so that it does not carry over into later
     * tests.
     */
    @After
    fun notRequired() = ConsentInformation.setPrivacyOptionsRequiredForTests(false)

    private fun menuOf(required: Boolean): Menu {
        // The flag is set before the activity is built, so the menu is created under it.
        ConsentInformation.setPrivacyOptionsRequiredForTests(required)
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById<Toolbar>(R.id.toolbar).menu
    }

    @Test
    fun privacyEntryOnlyWhenRequired() {
        assertFalse(menuOf(false).findItem(R.id.action_more).isVisible)

        val menu = menuOf(true)
        assertTrue(menu.findItem(R.id.action_more).isVisible)
        // Triggering the item opens a popup, and the privacy entry is looked up in the popup's
        // menu, not in the toolbar's.
        menu.performIdentifierAction(R.id.action_more, 0)
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.privacy_settings))
    }

    @Test
    fun skippingTheAdsSplashOpensTheListOnceAndClosesTheSplash() {
        val splash = Robolectric.buildActivity(SplashAdsActivity::class.java).setup().get()
        splash.findViewById<View>(R.id.skip_view).performClick()
        // Running six seconds of looper time lets any delayed start also run, so a second start
        // would show up in the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(LocalVideoActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // nextStartedActivity takes the entry it returns, so a second call that returns null shows
        // there was only one start.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
    }
}

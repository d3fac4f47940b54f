/*
 * Shows the main preference list that the base fragment builds from R.xml.preferences and the
 * title resource. Each tap in the tree first asks the hosting activity to show an interstitial ad.
 * The keys "ui_category" and "adv_category" then open their own screens, and every other key goes
 * to the default handling.
 */
package com.dorritro.client.ui.preferences

import android.os.Bundle
import androidx.preference.Preference
import com.dorritro.client.R

class PreferencesFragment : BasePreferenceFragment() {

    override fun getXml(): Int {
        return R.xml.preferences
    }

    override fun getTitleId(): Int {
        return R.string.preferences
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The safe call skips the ad when the fragment is detached. A host that is not a
     * PreferencesActivity makes the cast throw.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        (activity as PreferencesActivity?)?.showInterstitialAds()

        when (preference.key) {
            "ui_category" -> {
                loadFragment(PreferencesUi())
                return true
            }

            "adv_category" -> {
                loadFragment(PreferencesAdvanced())
                return true
            }

            else -> return super.onPreferenceTreeClick(preference)
        }
    }

    companion object {
        const val TAG = "PreferencesFragment"
    }
}

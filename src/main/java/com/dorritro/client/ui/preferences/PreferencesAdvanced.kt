/*
 * Supplies the advanced settings XML and title that BasePreferenceFragment inflates and shows.
 */
package com.dorritro.client.ui.preferences

import com.dorritro.client.R

/** The advanced settings page. */
class PreferencesAdvanced : BasePreferenceFragment() {

    override fun getXml(): Int {
        return R.xml.preferences_adv
    }

    override fun getTitleId(): Int {
        return R.string.advanced_prefs_category
    }
}

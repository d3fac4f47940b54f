/*
 * Supplies the interface settings XML and title that BasePreferenceFragment inflates and shows.
 */
package com.dorritro.client.ui.preferences

import com.dorritro.client.R

/** The interface settings page. */
class PreferencesUi : BasePreferenceFragment() {

    override fun getXml(): Int {
        return R.xml.preferences_ui
    }

    override fun getTitleId(): Int {
        return R.string.interface_prefs_category
    }
}

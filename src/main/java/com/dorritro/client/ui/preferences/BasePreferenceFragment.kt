package com.dorritro.client.ui.preferences

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceFragmentCompat
import com.dorritro.client.R

/**
 * A settings page: shows the preferences of [getXml] and puts [getTitleId] in the host's toolbar.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

    /** The preferences XML of this page. */
    abstract fun getXml(): Int

    /** The string resource of this page's title. */
    abstract fun getTitleId(): Int

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(getXml(), rootKey)
    }

    override fun onStart() {
        super.onStart()
        (activity as AppCompatActivity?)?.supportActionBar?.title = getString(getTitleId())
    }

    /**
     * Shows [fragment] in place of this page, on the back stack, so that back or Up returns here.
     */
    protected fun loadFragment(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_placeholder, fragment)
            .addToBackStack(null)
            .commit()
    }
}

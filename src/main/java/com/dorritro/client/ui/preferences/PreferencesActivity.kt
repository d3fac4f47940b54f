/*
 * Hosts the settings screen: on first creation it puts a PreferencesFragment into the placeholder
 * container, then inflates the layout and sets up the toolbar with a back icon, title and white
 * title text, and finally calls the base class's interstitial setup. The toolbar's home button
 * first pops the fragment back stack and closes the activity only when nothing was there to pop.
 */
package com.dorritro.client.ui.preferences

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.dorritro.client.R
import com.dorritro.client.databinding.ActivityPreferencesBinding
import com.dorritro.client.ui.ads.AdsBaseActivity

class PreferencesActivity : AdsBaseActivity() {
    private lateinit var binding: ActivityPreferencesBinding
    private var nestedScrollView: NestedScrollView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment restored by the fragment manager, so adding one
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            val preferences: Fragment = PreferencesFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_placeholder, preferences).commit()
        }
        binding = ActivityPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mainToolbar)
        binding.mainToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp)
        binding.mainToolbar.setTitle(R.string.menu_setting)
        binding.mainToolbar.setTitleTextColor(resources.getColor(R.color.white))

        initInterstitialAds()
    }


    fun scrollUp() {
        nestedScrollView?.scrollTo(0, 0)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // popBackStackImmediate returns false when the back stack is empty, and only then does
            // the activity close.
            if (!supportFragmentManager.popBackStackImmediate()) {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun applyTheme() {
        val pref = PreferenceManager.getDefaultSharedPreferences(this)

        pref.getBoolean("enable_black_theme", false)
    }

}

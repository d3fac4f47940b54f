/*
 * Shows the about screen. It inflates the layout, makes the toolbar's navigation button close the
 * screen, and fills the version line with the app name and version name. It also starts a banner
 * ad and a native ad through the helpers inherited from AdsBaseActivity.
 */
package com.dorritro.client.ui.about

import android.os.Bundle
import com.dorritro.client.R
import com.dorritro.client.databinding.ActivityAboutBinding
import com.dorritro.client.ui.ads.AdsBaseActivity
import com.dorritro.common.util.VersionUtil

class AboutUsActivity : AdsBaseActivity() {

    private lateinit var binding: ActivityAboutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // The text is the app name, one space, then the version name that VersionUtil reports for
        // this context.
        binding.tvVersion.text = "${getString(R.string.app_name)} ${
            VersionUtil.getLocalVer(this).getVersionName(this)
        }"
        initMobBannerAds(binding.adViewContainer)

        showNativeAds(this, binding.adNativeContainer)
    }

    override fun onResume() {
        super.onResume()
        // The title is reapplied on every resume, after the base class has resumed, rather than
        // set once in onCreate.
        binding.toolbar.setTitle(R.string.about)
    }

    companion object {
        private const val TAG = "AboutUsActivity"
    }
}

/*
 * Shows a screen for entering a suggestion, with a toolbar whose back button closes it. The commit
 * button checks only whether the text box is empty: when it is empty, a hint toast is shown;
 * otherwise a success toast is shown and the screen closes. The shown code does not read the typed
 * text beyond that check. Banner and native ads load into their containers once the layout is set.
 */
package com.dorritro.client.ui.feedback

import android.os.Bundle
import android.widget.Toast

import com.dorritro.client.R
import com.dorritro.client.databinding.ActivityFeedbackBinding
import com.dorritro.client.ui.ads.AdsBaseActivity

class FeedbackActivity : AdsBaseActivity() {
    companion object {
        private const val TAG = "FeedbackActivity"
        const val ADMOB_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"
    }

    private lateinit var binding: ActivityFeedbackBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.txtCommit.setOnClickListener {
            // Only a zero-length text counts as empty, so text made only of spaces is accepted.
            if (binding.edtSuggest.text.isEmpty()) {
                Toast.makeText(this@FeedbackActivity, getString(R.string.feedback_tips), Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this@FeedbackActivity, getString(R.string.feedback_submit_suceful), Toast.LENGTH_LONG).show()
                finish()
            }
        }
        // Both ad calls need the inflated containers, so they run after setContentView.
        initMobBannerAds(binding.adViewContainer)
        showNativeAds(this@FeedbackActivity, binding.adNativeContainer)
    }

}

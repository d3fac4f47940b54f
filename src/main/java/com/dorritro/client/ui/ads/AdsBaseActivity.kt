/*
 * Base activity that gives subclasses banner, interstitial and native ads through one
 * MobAdsController, tied to the activity lifecycle. A banner can be loaded from two places: the
 * SDK-ready callback registered in initMobSdk, or the first global layout of the container passed
 * to initMobBannerAds. The callback loads only after that layout flag is set. Interstitials load
 * only from the callback, and only if initInterstitialAds ran first. The options menu shows an
 * overflow item only when the controller reports that privacy options are required, and that item
 * opens a privacy popup.
 */
package com.dorritro.client.ui.ads

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import com.google.android.gms.ads.AdSize
import com.dorritro.client.R
import com.dorritro.client.base.BaseActivity
import java.util.concurrent.atomic.AtomicBoolean

open class AdsBaseActivity : BaseActivity(), MobAdsController.OnAdListener {

    private var mobAdsController: MobAdsController? = MobAdsController()
    private var bannerViewContainer: ViewGroup? = null
    /**
     * Set to true by the first global layout of the banner container. The SDK callback reads it so
     * that it loads only into a container that has been laid out.
     */
    private val bannerViewContainerLayoutComplete: AtomicBoolean =
        AtomicBoolean(false)

    private var showBannerAds: Boolean = false
    private var interstitialAdsEnabled: Boolean = false

    /**
     * Converts the window width from pixels to dp and requests an anchored adaptive banner of that
     * width. On API 30 and above the width comes from the current window metrics, otherwise from
     * the display metrics. If any step throws, the fixed BANNER size is returned.
     */
    private fun getAdSize(): AdSize {
        try {
            val displayMetrics = resources.displayMetrics
            val adWidthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = windowManager.currentWindowMetrics
                windowMetrics.bounds.width()
            } else {
                displayMetrics.widthPixels
            }
            // The result is truncated. For example, 1080 px at density 2.625 is 411.43, so 411 dp
            // is used.
            val adWidth = (adWidthPixels / displayMetrics.density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

        } catch (e: Exception) {
            return AdSize.BANNER
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initMobSdk()
    }

    override fun onResume() {
        super.onResume()
        mobAdsController?.resumeAds()
    }

    override fun onPause() {
        // Ads are paused before the base class pauses; in the same way, they are destroyed before
        // super.onDestroy below.
        mobAdsController?.pauseAds()
        super.onPause()
    }

    override fun onDestroy() {
        mobAdsController?.destroyAds()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        try {
            menuInflater.inflate(R.menu.action_menu, menu)
            val menuItem: MenuItem? = menu?.findItem(R.id.action_more)
            // Any failure in this block, including a null controller, is swallowed, and the base
            // class result is still returned.
            menuItem?.isVisible = mobAdsController!!.isPrivacyOptionsRequired()

        } catch (_: Exception) {
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            // The popup anchors to the view whose id matches the selected item's id. If that
            // lookup fails, the empty catch skips the popup.
            val view: View = findViewById(item.itemId)
            val popup = PopupMenu(this, view)
            popup.menuInflater.inflate(R.menu.popup_menu, popup.menu)
            popup.show()
            popup.setOnMenuItemClickListener { popupItem ->
                when (popupItem.itemId) {
                    R.id.privacy_settings -> {
                        // Opens the consent manager's privacy options form with an empty
                        // completion callback. Every other popup item is reported as unhandled.
                        mobAdsController?.adsConsentManager?.showPrivacyOptionsForm(this) {}
                        return@setOnMenuItemClickListener true
                    }

                    else -> {
                        return@setOnMenuItemClickListener false
                    }
                }
            }

        } catch (_: Exception) {
        }
        return super.onOptionsItemSelected(item)
    }


    private fun initMobSdk() {
        mobAdsController?.initAdsManager(
            this,
            applicationContext,
            object : MobAdsController.OnInitializeMobileAdsSdk {
                override fun initAndLoadAds() {
                    // Loading is posted to the UI thread because it touches the container view.
                    runOnUiThread {
                        // A banner loads here only if initMobBannerAds was called and its
                        // container has already had a layout pass.
                        if (showBannerAds && bannerViewContainerLayoutComplete.get() && bannerViewContainer != null) {
                            mobAdsController?.initAndLoadBannerAds(
                                this@AdsBaseActivity,
                                bannerViewContainer!!, getAdSize(), this@AdsBaseActivity
                            )
                        }

                        // initInterstitialAds must run before this callback fires, since this is
                        // the only place interstitials are loaded.
                        if (interstitialAdsEnabled) {
                            mobAdsController?.initAndLoadInterstitialAds(this@AdsBaseActivity)
                        }
                    }
                }
            })
    }

    /**
     * Subclasses call this with an inflated container. The flag and the container are also read
     * later by the SDK callback.
     */
    fun initMobBannerAds(adViewContainer: ViewGroup) {
        showBannerAds = true
        bannerViewContainer = adViewContainer

        // Load the banner only once, on the first layout pass of the container.
        adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
            // getAndSet lets only the first layout pass load the banner; every later pass sees
            // true and does nothing.
            if (!bannerViewContainerLayoutComplete.getAndSet(true)) {
                mobAdsController?.initAndLoadBannerAds(
                    this@AdsBaseActivity,
                    adViewContainer, getAdSize(), this@AdsBaseActivity
                )
            }

        }
    }

    fun initInterstitialAds() {
        interstitialAdsEnabled = true
    }

    fun showInterstitialAds() {
        mobAdsController?.showInterstitialAds(this)
    }


    /**
     * Native ads go straight to the controller, with no SDK-ready or layout check.
     */
    fun showNativeAds(context: Activity, adViewContainer: ViewGroup) {
        mobAdsController?.refreshNativeAds(context, adViewContainer)
    }

    /**
     * Both listener callbacks are empty here, so subclasses may override them to react to banner
     * results.
     */
    override fun onAdLoaded(height: Int) {

    }

    override fun onAdFailedToLoad() {

    }
}

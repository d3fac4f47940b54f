/*
 * Wraps the Google Mobile Ads SDK for one screen: it gathers user consent, starts the SDK, and
 * loads banner, interstitial and native ads into views the caller supplies. initAdsManager must
 * run first because it assigns adsConsentManager, which the banner and interstitial methods read.
 * Once the SDK start is launched, the caller's initAndLoadAds callback runs; that callback is
 * where ad loading should begin. The class is itself the banner's AdListener, so banner results
 * come back through its own onAdLoaded and onAdFailedToLoad and are passed on to the OnAdListener
 * given with the banner. The current banner, interstitial and native ad are kept in fields so that
 * the pause, resume, destroy and show methods can reach them later.
 */
package com.dorritro.client.ui.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.dorritro.client.databinding.AdUnifiedBinding
import com.dorritro.common.mLog.MLog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MobAdsController : AdListener() {
    companion object{
        private val isInitializeCalled = AtomicBoolean(false)
        const val USE_TEST = false
        const val TEST_DEVICE_HASHED_ID = "ABCDEF012345"
        const val BANNER_ID = "YOUR_BANNER_AD_UNIT_ID"
        const val OPEN_APP_ID = "YOUR_OPEN_APP_AD_UNIT_ID"
        const val INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        const val NATIVE_ID = "YOUR_NATIVE_AD_UNIT_ID"
    }

    /**
     * Set before InterstitialAd.load and cleared by both load callbacks, so repeated load calls
     * while a request is pending do nothing.
     */
    private var isLoadingInterstitialAds = false
    /**
     * Per-instance guard, separate from the companion's process-wide flag, so each controller
     * still gets its own initAndLoadAds callback.
     */
    private val isListenerCalled = AtomicBoolean(false)
    /**
     * Assigned in initAdsManager; initAndLoadBannerAds, showInterstitialAds and
     * isPrivacyOptionsRequired read it, and reading a lateinit var before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adsConsentManager: GoogleMobileAdsConsentManager
    private var appOpenAd: AppOpenAd? = null
    private var bannerAds: AdView? = null
    private var interstitialAd: InterstitialAd? = null
    private var nativeAd: NativeAd? = null
    /**
     * Replaced on each initAndLoadBannerAds call, so only the listener from the latest banner load
     * gets results.
     */
    private var onAdListener : OnAdListener? = null
    interface OnAdListener{
        fun onAdFailedToLoad()
        /**
         * height is the banner AdView's height in pixels at the moment the SDK reports the load.
         */
        fun onAdLoaded(height: Int)
    }

    fun initAdsManager(
        context: Activity,
        applicationContext: Context,
        listener: OnInitializeMobileAdsSdk
    ) {
        try {
            adsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
            // Whether this callback runs before or after the check further down,
            // initializeMobileAdsSdk lets only the first of the two calls proceed.
            adsConsentManager.gatherConsent(context) { consentError ->
                MLog.info(this, "initAdsManager callback canRequestAds: ${adsConsentManager.canRequestAds} isPrivacyOptionsRequired: ${adsConsentManager.isPrivacyOptionsRequired}")
                if (adsConsentManager.canRequestAds) {
                    initializeMobileAdsSdk(context, listener)
                }
                if (adsConsentManager.isPrivacyOptionsRequired) {
                    // Regenerate the options menu to include a privacy setting.
                    context.invalidateOptionsMenu()
                }
            }
            // Try to load ads using consent obtained in the previous session.
            MLog.info(this, "initAdsManager canRequestAds: ${adsConsentManager.canRequestAds}")
            if (adsConsentManager.canRequestAds) {
                initializeMobileAdsSdk(context, listener)
            }
        }catch (e: Exception){

        }
    }
    private fun initializeMobileAdsSdk(context: Context, listener: OnInitializeMobileAdsSdk) {
        // The SDK flag lives in the companion, so the SDK is initialized at most once per process
        // across all instances. Both the consent callback and the previous-session check below can
        // reach here, and only the first call for each instance gets through.
        if (isListenerCalled.getAndSet(true)) {
            return
        }
        // A controller created after the SDK has already been started still reaches
        // listener.initAndLoadAds below; it only skips MobileAds.initialize.
        val initialize = !isInitializeCalled.getAndSet(true)

        // Both the initialize call and listener.initAndLoadAds run on an IO dispatcher thread, so
        // the listener has to move to the main thread before it creates or adds views. Because the
        // completion callback passed to initialize is empty, initAndLoadAds does not wait for
        // initialization to finish.
        CoroutineScope(Dispatchers.IO).launch {
            if (initialize) MobileAds.initialize(context){}
            listener.initAndLoadAds()
        }
    }
    fun isPrivacyOptionsRequired(): Boolean {
        return adsConsentManager.isPrivacyOptionsRequired
    }

    fun initAndLoadBannerAds(context: Context, adViewContainer: ViewGroup, adSize: AdSize, listener: OnAdListener?){
        MLog.info(this, "initAndLoadBannerAds canRequestAds = ${adsConsentManager.canRequestAds}")
        // Returns before onAdListener is stored when consent does not allow ad requests, so the
        // caller's listener hears nothing in that case.
        if(!adsConsentManager.canRequestAds) return
        try {
            onAdListener = listener
            // Each call creates a fresh AdView, and removeAllViews clears whatever the container
            // showed before, so the container holds only this banner.
            bannerAds =  AdView(context)
            bannerAds!!.adUnitId = BANNER_ID
            bannerAds!!.setAdSize(adSize)
            // Routes this banner's load results to the onAdLoaded and onAdFailedToLoad overrides
            // of this controller.
            bannerAds!!.adListener = this
            adViewContainer.removeAllViews()
            adViewContainer.addView(bannerAds)
            bannerAds!!.loadAd(AdRequest.Builder().build())
        }catch (e: Exception){
            MLog.info(this, "initAndLoadBannerAds exception:$e")
        }
    }
    /**
     * Touches only the banner. The null-safe call makes pause and resume no-ops before any banner
     * has been loaded.
     */
    fun pauseAds() {
        MLog.info(this, "pauseBannerAds")
        try {
            bannerAds?.pause()
        }catch (e: Exception){ }
    }
    fun resumeAds() {
        MLog.info(this, "resumeBannerAds")
        try {
            bannerAds?.resume()
        }catch (e: Exception){ }
    }
    /**
     * Releases the banner and the current native ad. The interstitial field is cleared only by the
     * show callbacks.
     */
    fun destroyAds() {
        MLog.info(this, "destroyBannerAds")
        try {
            bannerAds?.destroy()
            nativeAd?.destroy()
        }catch (e: Exception){ }
    }
    fun initAndLoadInterstitialAds(context: Context){
        MLog.info(this, "initAndLoadInterstitialAds loading: ${isLoadingInterstitialAds}")
        // Skips the request when one is already pending or an ad is already cached, so at most one
        // interstitial is held. Example: two calls in a row send one request, because the second
        // call sees isLoadingInterstitialAds set to true.
        if (!isLoadingInterstitialAds && interstitialAd == null) {
            isLoadingInterstitialAds = true
            try {
                InterstitialAd.load(
                    context, INTERSTITIAL_ID, AdRequest.Builder().build(),
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: InterstitialAd) {
                            interstitialAd = ad
                            isLoadingInterstitialAds = false
                        }

                        // Clearing the flag on failure lets a later showInterstitialAds call try
                        // the load again.
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            interstitialAd = null
                            isLoadingInterstitialAds = false
                        }
                    })
            }catch (e: Exception){ }
        }
    }
    fun showInterstitialAds(context: Activity){
        // With no cached ad this call shows nothing and only starts a load, so an ad appears on a
        // later call after onAdLoaded has stored it.
        if (interstitialAd !== null) {
            interstitialAd!!.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    // Clearing the field after dismissal or a failed show makes the next
                    // showInterstitialAds call start a new load instead of reusing this ad;
                    // nothing reloads automatically here.
                    override fun onAdDismissedFullScreenContent() {
                        interstitialAd = null
                        MLog.info(this, "onAdDismissedFullScreenContent")
                    }

                    override fun onAdShowedFullScreenContent() {
                        MLog.info(this, "onAdShowedFullScreenContent")
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        interstitialAd = null
                        MLog.info(this, "onAdFailedToShowFullScreenContent")
                    }
                }
            interstitialAd!!.show(context)
        } else {
            if(adsConsentManager.canRequestAds){
                initAndLoadInterstitialAds(context)
            }
        }
    }


    /**
     * Passed to initAdsManager and invoked at most once per controller, after the SDK start has
     * been launched.
     */
    fun interface OnInitializeMobileAdsSdk {
        fun initAndLoadAds()
    }

    /**
     * Serves the banner alone, since only bannerAds is given this controller as its listener; the
     * native loader uses its own listener object.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        MLog.info(this, "bannerAds onAdLoaded")
        if(bannerAds != null) {
            onAdListener?.onAdLoaded(bannerAds!!.height)
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        MLog.info(this, "bannerAds onAdFailedToLoad $loadAdError")
        onAdListener?.onAdFailedToLoad()
    }
    /**
     * Checks consent through getInstance rather than adsConsentManager, so this method does not
     * depend on initAdsManager having assigned the lateinit field.
     */
    fun refreshNativeAds(context: Activity, adViewContainer: ViewGroup){
        if (!GoogleMobileAdsConsentManager.getInstance(context.applicationContext).canRequestAds) return
        val builder = AdLoader.Builder(context, NATIVE_ID)
        builder.forNativeAd { nad ->
            if (context.isDestroyed || context.isFinishing) {
                nad.destroy()
                return@forNativeAd
            }
            try {
                // Only the latest native ad is kept: the previous one is destroyed before the new
                // one takes its place, so repeated refreshes do not keep old ads alive.
                nativeAd?.destroy()
                nativeAd = nad
                // A new layout is inflated for each ad and swapped in with removeAllViews, so the
                // container shows exactly one native ad view.
                val unifiedAdBinding = AdUnifiedBinding.inflate(context.layoutInflater)
                populateNativeAdView(nad, unifiedAdBinding)
                adViewContainer.removeAllViews()
                adViewContainer.addView(unifiedAdBinding.root)
            }catch (e: Exception){ }
        }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
    /**
     * Binds each view of the inflated layout to its matching NativeAdView slot, then fills it from
     * the ad. Text assets and the stars that are null become INVISIBLE, so the layout keeps their
     * space, while a missing icon is set to GONE and its space collapses.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, unifiedAdBinding: AdUnifiedBinding) {
        val nativeAdView = unifiedAdBinding.root

        nativeAdView.mediaView = unifiedAdBinding.adMedia
        nativeAdView.headlineView = unifiedAdBinding.adHeadline
        nativeAdView.bodyView = unifiedAdBinding.adBody
        nativeAdView.callToActionView = unifiedAdBinding.adCallToAction
        nativeAdView.iconView = unifiedAdBinding.adAppIcon
        nativeAdView.priceView = unifiedAdBinding.adPrice
        nativeAdView.starRatingView = unifiedAdBinding.adStars
        nativeAdView.storeView = unifiedAdBinding.adStore
        nativeAdView.advertiserView = unifiedAdBinding.adAdvertiser

        unifiedAdBinding.adHeadline.text = nativeAd.headline

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        val mediaContent: MediaContent? = nativeAd.mediaContent
        if (mediaContent != null) {
            unifiedAdBinding.adMedia.setMediaContent(mediaContent)
        }
        if (nativeAd.body == null) {
            unifiedAdBinding.adBody.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adBody.visibility = View.VISIBLE
            unifiedAdBinding.adBody.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            unifiedAdBinding.adCallToAction.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adCallToAction.visibility = View.VISIBLE
            unifiedAdBinding.adCallToAction.text = nativeAd.callToAction
        }
        val icon = nativeAd.icon
        if (icon == null) {
            unifiedAdBinding.adAppIcon.visibility = View.GONE
        } else {
            unifiedAdBinding.adAppIcon.setImageDrawable(icon.drawable)
            unifiedAdBinding.adAppIcon.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            unifiedAdBinding.adPrice.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adPrice.visibility = View.VISIBLE
            unifiedAdBinding.adPrice.text = nativeAd.price
        }
        if (nativeAd.store == null) {
            unifiedAdBinding.adStore.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adStore.visibility = View.VISIBLE
            unifiedAdBinding.adStore.text = nativeAd.store
        }
        val starRating = nativeAd.starRating
        if (starRating == null) {
            unifiedAdBinding.adStars.visibility = View.INVISIBLE
        } else {
            // RatingBar takes a Float while the ad supplies a Double, so a rating of 4.5 becomes
            // 4.5f.
            unifiedAdBinding.adStars.rating = starRating.toFloat()
            unifiedAdBinding.adStars.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            unifiedAdBinding.adAdvertiser.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adAdvertiser.text = nativeAd.advertiser
            unifiedAdBinding.adAdvertiser.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        nativeAdView.setNativeAd(nativeAd)

        // Get the video controller for the ad, if any.
        val videoMediaContent = nativeAd.mediaContent
        val vc = videoMediaContent?.videoController

        if (vc != null && videoMediaContent.hasVideoContent() == true) {
            vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            })
        }
    }
}

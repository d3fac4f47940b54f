/*
 * Gives fragments the banner setup used by AdsBaseActivity, through one MobAdsController
 * initialised in onCreate against the host activity. A banner loads either when the SDK-ready
 * callback finds the container already laid out, or on the container's first global layout after
 * initMobBannerAds. There is no interstitial, native-ad or menu handling here.
 */
package com.dorritro.client.ui.ads

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import com.dorritro.client.base.BaseFragment
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fragment counterpart; banner events go to the listener passed in, not to this fragment. The
 * banner is paused, resumed and destroyed with this fragment.
 */
open class AdsBaseFragment : BaseFragment() {

    private var mobAdsController: MobAdsController = MobAdsController()
    private var onAdListener: MobAdsController.OnAdListener? = null
    private var bannerViewContainer: ViewGroup? = null
    private val bannerViewContainerLayoutComplete: AtomicBoolean =
        AtomicBoolean(false)

    private var showBannerAds: Boolean = false

    private fun getAdSize(): AdSize {
        try {
            val displayMetrics = resources.displayMetrics
            val adWidthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // requireActivity throws once the fragment is detached; the catch then falls back
                // to the fixed BANNER size.
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                windowMetrics.bounds.width()
            } else {
                displayMetrics.widthPixels
            }
            val adWidth = (adWidthPixels / displayMetrics.density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth)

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
        mobAdsController.resumeAds()
    }

    override fun onPause() {
        mobAdsController.pauseAds()
        super.onPause()
    }

    override fun onDestroy() {
        mobAdsController.destroyAds()
        super.onDestroy()
    }


    private fun initMobSdk() {
        // If the fragment is not attached, requireActivity throws, the empty catch drops the
        // error, and no SDK callback is registered.
        try {
            mobAdsController.initAdsManager(
                requireActivity(),
                requireActivity().applicationContext,
                object : MobAdsController.OnInitializeMobileAdsSdk {
                    override fun initAndLoadAds() {

                        // The host activity is read again when the callback fires, not at
                        // registration time.
                        val hostActivity = activity ?: return
                        hostActivity.runOnUiThread {
                            // isAdded is checked again on the UI thread, because the fragment can
                            // be removed between posting this block and running it.
                            if (isAdded && showBannerAds && bannerViewContainerLayoutComplete.get() && bannerViewContainer != null) {
                                mobAdsController.initAndLoadBannerAds(
                                    hostActivity,
                                    bannerViewContainer!!, getAdSize(), onAdListener
                                )
                            }
                        }
                    }
                })

        } catch (_: Exception) {
        }
    }

    fun initMobBannerAds(adViewContainer: ViewGroup, listener: MobAdsController.OnAdListener?) {
        this.showBannerAds = true
        // The listener is stored for the SDK callback path, while the layout listener below
        // captures the parameter directly; both refer to the same object.
        this.onAdListener = listener
        this.bannerViewContainer = adViewContainer

        // Load the banner only once, on the first layout pass of the container.
        adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
            // Only the first layout pass loads the banner; later passes find the flag already
            // true.
            if (!bannerViewContainerLayoutComplete.getAndSet(true)) {
                mobAdsController.initAndLoadBannerAds(
                    requireActivity(),
                    adViewContainer, getAdSize(), listener
                )
            }
        }
    }
}

package com.dorritro.client.ui.splash

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import com.google.android.gms.ads.MobileAds
import com.dorritro.client.R
import com.dorritro.client.base.BaseActivity
import com.dorritro.client.common.utils.NavigationUtils
import com.dorritro.client.ui.ads.GoogleMobileAdsConsentManager
import com.dorritro.common.mLog.MLog

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A splash screen that gathers ad consent and initializes the Google Mobile Ads SDK.
 */
class SplashAdsActivity : BaseActivity() {

  /**
   * Hidden by default and made visible only when canRequestAds is true, so skipping is offered
   * only alongside ads.
   */
  private lateinit var skipView: TextView

  // The CountDownTimer is used to simulate a 5 second app loading time.
  private var secondsRemaining: Long = 0L
  private var countDownTimer: CountDownTimer? = null

  private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

  // Use an atomic boolean to initialize the Google Mobile Ads SDK only once.
  private val isMobileAdsInitializeCalled = AtomicBoolean(false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_splash_ads)
    skipView = findViewById(R.id.skip_view)

    // Log the Mobile Ads SDK version.
    MLog.debug(LOG_TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion())

    // Create a timer so the SplashActivity will be displayed for a fixed amount of time.
    createTimer(COUNTER_TIME_MILLISECONDS)

    googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
    // The callback can both log an error and still request ads, because canRequestAds is read
    // again after any failure.
    googleMobileAdsConsentManager.gatherConsent(this) { consentError ->
      if (consentError != null) {
        // Consent not obtained in current session.
        MLog.warn(LOG_TAG, String.format("%s: %s",consentError.errorCode,consentError.message))
      }

      MLog.info(LOG_TAG, "ConsentManager canRequestAds ",googleMobileAdsConsentManager.canRequestAds)
      if (googleMobileAdsConsentManager.canRequestAds) {
        skipView.visibility = View.VISIBLE
        initializeMobileAdsSdk()
      }

      if (secondsRemaining > 0) {
        // If the countdown timer is running, don't start the main activity as the countdown timer
        // will start it.
        googleMobileAdsConsentManager.canRequestAds
      }

    }

    // This reads canRequestAds as it stands now, so consent stored earlier can allow ads without
    // waiting for the callback.
    MLog.info(LOG_TAG, "onCreate canRequestAds ",googleMobileAdsConsentManager.canRequestAds)
    // This sample attempts to load ads using consent obtained in the previous session.
    if (googleMobileAdsConsentManager.canRequestAds) {
      skipView.visibility = View.VISIBLE
      initializeMobileAdsSdk()
    } else {
      startMainActivity()
    }

    // Set the skip view as clickable to allow users to skip the splash screen.
    skipView.setOnClickListener() {
      startMainActivity()
    }
  }

  /**
   * Create the countdown timer, which counts down to zero and then starts the main activity.
   *
   * @param milliseconds the number of milliseconds that the timer counts down from
   */
  private fun createTimer(milliseconds: Long) {
    // A 1000 ms interval over 5000 ms gives about one label update per second.
    val countDownTimer: CountDownTimer =
      object : CountDownTimer(milliseconds, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
          // toSeconds truncates, so the +1 makes the label count from 5 to 1. For example, 4300 ms
          // left gives 4 + 1 = 5.
          secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1
          skipView.text = this@SplashAdsActivity.getString(R.string.skip) + secondsRemaining
        }

        override fun onFinish() {
          // Zero marks the countdown as finished for the secondsRemaining check in the consent
          // callback.
          secondsRemaining = 0
          startMainActivity()
        }
      }
    countDownTimer.start()
    this.countDownTimer = countDownTimer
  }



  private fun initializeMobileAdsSdk() {
    // getAndSet returns the previous value, so only the first caller initializes. The consent
    // callback and the onCreate path below can both reach this.
    if (isMobileAdsInitializeCalled.getAndSet(true)) {
      return
    }

    // Initialize the Google Mobile Ads SDK.
    MobileAds.initialize(this) {}

  }

  /** Start the local video activity once: the countdown stops and the splash closes. */
  fun startMainActivity() {
    countDownTimer?.cancel()
    NavigationUtils.toLocalVideoActivity(this)
    finish()
  }

  companion object {

    /**
     * Duration of the splash countdown.
     */
    private const val COUNTER_TIME_MILLISECONDS = 5000L

    private const val LOG_TAG = "SplashAdsActivity"
  }
}

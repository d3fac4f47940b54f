/*
 * Manages banner and interstitial ads for the video screens through the Google Mobile Ads SDK.
 * initAdMob adds a banner to a layout inside a given root view and reports its height once through
 * OnAdLoadedListener. initAdsInPlay instead places a banner in a PopupWindow, which
 * showAdsmobInPlay shows and a Handler hides after a shrinking time budget. Both setups write the
 * same mAdView and mAdViewInflater fields, so the later call replaces the earlier banner
 * reference. Delayed work is posted with this object as its token, which lets destroyAdMob cancel
 * it before it dismisses the popup and destroys the banner.
 */
package com.dorritro.client.ui.localvideo;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorritro.android.player.R;
import com.dorritro.framework.util.NetworkUtils;
import com.dorritro.framework.util.ResolutionUtils;
import com.dorritro.framework.util.log.MLog;

public class AdMobController extends AdListener {
	public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public Context mContext;
	public AdView mAdView;
	public LinearLayout mAdViewInflater;
	public OnAdLoadedListener mOnAdLoadedListener;
	/**
	 * True only when initAdMob found a network; showAdMob and hideAdMob check it.
	 */
	public boolean mDisplayAds;
	/**
	 * The reported banner height: 0 until the banner from initAdMob loads, then 50.
	 */
	public int mAdViewHeight;
	/**
	 * Set after the first load, so the listener hears of the height only once even when the banner
	 * refreshes.
	 */
	public boolean mFristTimeReciverAd;

	private InterstitialAd mInterstitialAd;

	/**
	 * Allows one interstitial display per initInterstitialAd call; showInterstitialAd clears it
	 * after showing.
	 */
	private boolean mShowIntAd = true;
	private PopupWindow mAdViewPop;
	/**
	 * Set by the popup banner's own listener when an ad loads; the popup is only shown once this
	 * is true.
	 */
	private boolean mIsLoadAds = false;
	private Handler mHandler;
	/**
	 * The remaining popup display budget in milliseconds. Each hide subtracts the time shown, and
	 * showAdsmobInPlay does nothing once 1000 or less remain.
	 */
	private long mAdViewDisplayTime = 10000;
	/**
	 * Wall-clock time of the last popup show, used by hideAdsmobInPlay to charge the budget.
	 */
	private long mLastDisplayTime;

	public static interface OnAdLoadedListener {

		public void onAdLoaded(Object object);
	}

	public void initAdMob(Context context, View rootView, OnAdLoadedListener onAdLoad) {
		mContext = context;
		mOnAdLoadedListener = onAdLoad;
		mAdViewInflater = (LinearLayout) rootView.findViewById(R.id.adview_layout);
		// Without a network no AdView is created and mDisplayAds is false, so showAdMob and hideAdMob
		// do nothing.
		if (NetworkUtils.isNetworkAvailable(context)) {
			MLog.info(this, "initAdMob...");
			mDisplayAds = true;
			try {
				mAdView = new AdView(context);
				mAdView.setAdUnitId(AD_UNIT_ID);
				mAdView.setAdSize(AdSize.BANNER);
				mAdViewInflater.addView(mAdView);
				mAdViewHeight = 0;
				mFristTimeReciverAd = false;
				// Registers this controller as the listener, so its onAdLoaded below sets the
				// height and notifies the caller.
				mAdView.setAdListener(this);

				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			} catch (Exception e) {
			}
		} else {
			mDisplayAds = false;
			mAdViewHeight = 0;
		}
	}

	public void initInterstitialAd(Context context) {
		mInterstitialAd = new InterstitialAd(context);
		if (mInterstitialAd != null) {
			mShowIntAd = true;
			mInterstitialAd.setAdUnitId(AD_UNIT_ID);
			// After each close a fresh ad is requested, so a later showInterstitialAd call can
			// find a loaded one.
			mInterstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {
					AdRequest adRequest = new AdRequest.Builder().build();
					mInterstitialAd.loadAd(adRequest);
					MLog.info(this, "reload next ads");
				}

			});
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	public void showInterstitialAd() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			if (mShowIntAd) {
				mInterstitialAd.show();
				mShowIntAd = false;
			}
		}
	}

	public void initAdsInPlay(Context context, Handler handler) {
		mContext = context;
		if (mContext != null) {
			mHandler = handler;
			if (NetworkUtils.isNetworkAvailable(mContext)) {
				mAdView = new AdView(mContext);
				mAdView.setAdUnitId(AD_UNIT_ID);
				mAdView.setAdSize(AdSize.BANNER);
				LayoutInflater inflater = LayoutInflater.from(context);
				mAdViewInflater = (LinearLayout) inflater.inflate(R.layout.layout_consolebar_pop_adsmob, null);
				// -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants.
				mAdViewPop = new PopupWindow(mAdViewInflater, -1, -2);
				mAdViewInflater.addView(mAdView);
				mIsLoadAds = false;
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
				// Each setup restores the full 10000 ms budget.
				mAdViewDisplayTime = 10000;
				// This listener replaces the controller itself, so the controller's onAdLoaded and
				// height reporting are not used for the popup banner.
				mAdView.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {
						MLog.info(this, "onAdLoaded");
						mIsLoadAds = true;
					}
				});

				if (mHandler != null) {
					// A second request runs 100 ms later. Tagging it with this controller lets
					// destroyAdMob, or the next showAdsmobInPlay, remove it while it is still
					// pending.
					mHandler.postAtTime(new Runnable() {

						@Override
						public void run() {
							AdRequest adRequest = new AdRequest.Builder().build();
							if (mAdView != null) {
								mAdView.loadAd(adRequest);
							}
						}
					}, AdMobController.this, SystemClock.uptimeMillis() + 100);
				}
			}
		}
	}

	/**
	 * Example: with a 10000 ms budget, a show posts a hide 10000 ms later. If the popup is hidden
	 * after 4000 ms, the budget becomes 6000 and the next show posts its hide 6000 ms later. Once
	 * the budget runs out it falls to about 0, and later calls return at once. offsetTop is given
	 * in dp and converted to pixels.
	 */
	public void showAdsmobInPlay(View v, int offsetTop, int displayTime) {
		MLog.info(this, "showmAdViewPop mAdViewDisplayTime= " + mAdViewDisplayTime);
		if (mAdViewDisplayTime > 1000) {
			if (mHandler != null && !isShowingAdsmobInPlay()) {
				// The hide is posted even when the popup is not shown below. In that case
				// hideAdsmobInPlay finds it hidden and does nothing. A popup already showing keeps
				// the hide posted for it.
				mHandler.removeCallbacksAndMessages(AdMobController.this);
				mHandler.postAtTime(new Runnable() {

					@Override
					public void run() {
						hideAdsmobInPlay();
					}
				}, AdMobController.this, SystemClock.uptimeMillis() + mAdViewDisplayTime);
			}

			if (mAdViewPop != null && !mAdViewPop.isShowing() && mIsLoadAds) {
				// After it is placed, the popup is resized to a 50 dp strip across the full screen
				// width.
				int popHeight = (int) ResolutionUtils.convertDpToPixel(50, mContext);
				int popWidth = ResolutionUtils.getScreenWidth(mContext);
				int offSetTop = (int) ResolutionUtils.convertDpToPixel(offsetTop, mContext);
				MLog.info(this, "showmAdViewPop offSetTop= " + offSetTop);
				mAdViewPop.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, offSetTop);
				mAdViewPop.update(0, offSetTop, popWidth, popHeight);
				mLastDisplayTime = System.currentTimeMillis();
			}
			// While no ad has loaded, each call asks for one again, so a later call can show it.
			if (!mIsLoadAds && mAdView != null) {
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}
		}
	}

	public void hideAdsmobInPlay() {
		if (mAdViewPop != null && mAdViewPop.isShowing()) {
			mAdViewPop.dismiss();
			// The time shown is measured from mLastDisplayTime and charged to the budget, which
			// can go below zero.
			long usedtime = System.currentTimeMillis() - mLastDisplayTime;
			mAdViewDisplayTime = mAdViewDisplayTime - usedtime;
			MLog.info(this, "hide mAdViewPop mAdViewDisplayTime=" + mAdViewDisplayTime + " usedtime=" + usedtime);

		}
	}

	public boolean isShowingAdsmobInPlay() {
		return (mAdViewPop != null && mAdViewPop.isShowing());

	}

	public void setAvaviableAdsDisplayTime(long duration) {
		mAdViewDisplayTime = duration;
	}

	public void showAdMob() {
		if (mDisplayAds && mAdView != null) {
			mAdView.setVisibility(View.VISIBLE);
		}
	}

	public void hideAdMob() {
		if (mDisplayAds && mAdView != null) {
			mAdView.setVisibility(View.GONE);
		}
	}

	public int getAdMobViewHeight() {
		return mAdViewHeight;
	}

	/**
	 * Cancels both the delayed reload and any pending hide, since both were posted with this
	 * controller as token, before it tears down the views.
	 */
	public void destroyAdMob() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(this);
		}
		if (mAdViewPop != null && mAdViewPop.isShowing()) {
			mAdViewPop.dismiss();
		}
		if (mAdView != null) {
			try {
				mAdView.destroy();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onAdClosed() {
		MLog.info(this, "onAdClosed");

	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		MLog.info(this, "onAdFailedToLoad");

	}

	@Override
	public void onAdLeftApplication() {
		MLog.info(this, "onAdLeftApplication");

	}

	@Override
	public void onAdOpened() {
		MLog.info(this, "onAdOpened");

	}

	/**
	 * Called only for the banner from initAdMob, because the popup banner has its own listener.
	 */
	@Override
	public void onAdLoaded() {
		MLog.info(this, "onAdLoaded");
		mAdViewHeight = 50;
		if (!mFristTimeReciverAd && mOnAdLoadedListener != null) {
			mOnAdLoadedListener.onAdLoaded(mAdViewHeight);
		}
		mFristTimeReciverAd = true;
	}
}

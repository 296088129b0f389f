/*
 * Each show method creates an ad object, attaches a listener and starts loading. When the SDK
 * reports a load, the ad is shown at once in the given activity or container and the caller's
 * listener is told, while failures are logged under the given tag and, for splash and
 * interstitial, forwarded. The splash and interstitial objects are kept in fields, so a new
 * request of the same kind replaces the reference to the earlier one; a banner is held only by its
 * view.
 */
package com.lorromex.onlineRetailers.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * TopOn splash, interstitial and banner requests for one screen.
 */
public class AdToponUtils {

    /**
     * Each callback receives the ATSplashAd it concerns; onAdLoaded arrives only after show has
     * already been called on the ad.
     */
    public interface StartListener {
        void onAdLoaded(ATSplashAd splashAd);

        void onNoAdError(ATSplashAd splashAd);

        void onAdLoadTimeout(ATSplashAd splashAd);

        void onAdDismiss(ATSplashAd splashAd);
    }

    /**
     * Only load success and load failure are forwarded, so the caller is never told when the
     * interstitial closes.
     */
    public interface InterstitialListener {
        void onAdLoaded(ATInterstitial interstitialAd);

        void onNoAdError(ATInterstitial interstitialAd);
    }

    private final Activity activity;
    private final Context context;
    private final String tag;
    /**
     * Assigned before loading starts and read inside the anonymous listeners, so a callback works
     * on whichever ad the field holds at the moment it runs.
     */
    private ATSplashAd splashAd;
    private ATInterstitial interstitialAd;

    /**
     * activity is used to show ads and to build the banner view, while context creates the splash
     * and interstitial objects.
     */
    public AdToponUtils(Activity activity, Context context, String tag) {
        this.activity = activity;
        this.context = context;
        this.tag = tag;
    }

    /**
     * Loads the splash for adCodeId and shows it in container once loaded. adSetting is the
     * server's fallback source setting, not used by this request.
     */
    public void showSplashAd(String adCodeId, String adPosition, FrameLayout container, String adSetting, StartListener listener) {
        Log.d(tag, "splash " + adCodeId + " at " + adPosition);
        // The listener goes into the constructor, before the field is assigned, so its callbacks
        // read splashAd from the field; they only run after loadAd, by which time the field is
        // set.
        splashAd = new ATSplashAd(context, adCodeId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                // Shows into container as soon as loading completes, before the caller's
                // onAdLoaded runs.
                splashAd.show(activity, container);
                listener.onAdLoaded(splashAd);
            }

            @Override
            public void onAdLoadTimeout() {
                listener.onAdLoadTimeout(splashAd);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.e(tag, "splash no ad: " + adError.getFullErrorInfo());
                listener.onNoAdError(splashAd);
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo) {
                listener.onAdDismiss(splashAd);
            }
        });
        splashAd.loadAd();
    }

    /**
     * Loads the interstitial for adCodeId and shows it as soon as it is loaded.
     */
    public void showATInterstitialAd(String adCodeId, String adPosition, InterstitialListener listener) {
        Log.d(tag, "interstitial " + adCodeId + " at " + adPosition);
        // The ad object exists before its listener is attached, and load is called only after both
        // steps.
        interstitialAd = new ATInterstitial(context, adCodeId);
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // Shown directly from the load callback, so the caller does not choose when the
                // interstitial appears.
                interstitialAd.show(activity);
                listener.onAdLoaded(interstitialAd);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(tag, "interstitial no ad: " + adError.getFullErrorInfo());
                listener.onNoAdError(interstitialAd);
            }
        });
        interstitialAd.load();
    }

    /**
     * Loads a banner for adCodeId and puts it in container once it has loaded.
     */
    public void showBanner(String adCodeId, FrameLayout container) {
        // Built with the activity as its context, since the view is added to that activity's
        // container.
        ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(adCodeId);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                // Clearing first leaves only this banner in container, so repeated loads into the
                // same container do not pile up.
                container.removeAllViews();
                container.addView(bannerView);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // A failed banner is only logged, and container keeps whatever it held before.
                Log.e(tag, "banner no ad: " + adError.getFullErrorInfo());
            }
        });
        bannerView.loadAd();
    }
}

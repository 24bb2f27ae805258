/*
 * Keeps one MAX interstitial for the app. load creates and requests it with MaxManager's main
 * handler, and show plays it if ready or else reports failure and reloads. The listener callbacks
 * forward display and hide to the current AdCallback, then preload the next ad. Failed loads are
 * retried on the handler with growing delays, and onAdLoaded clears the retry counter.
 */
package com.evlaza.max;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

class InterstitialManager implements MaxAdListener {

    private static final InterstitialManager instance = new InterstitialManager();
    private Handler handler;
    private MaxInterstitialAd interstitialAd;
    private AdCallback callback;
    /**
     * Consecutive load failures; cleared in onAdLoaded and used as the backoff exponent.
     */
    private int retryCount;

    /**
     * Posted by onAdLoadFailed; rechecks readiness so an ad loaded in the meantime is not
     * requested again.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null && !interstitialAd.isReady()) {
                MaxLogger.log("Interstitial Ad Retry Load Start");
                interstitialAd.loadAd();
            }
        }
    };

    private InterstitialManager() {
    }

    static InterstitialManager getInstance() {
        return instance;
    }

    /**
     * The context is cast to Activity, so it must be one. A config without an interstitial id
     * leaves the ad null, so show only reports failure and loads nothing.
     */
    public void load(Context context, Handler handler, final AdConfig config) {
        this.handler = handler;
        if (config.hasInterstitialId()) {
            interstitialAd = new MaxInterstitialAd(config.getInterstitialId(), (Activity) context);
            interstitialAd.setListener(this);
            interstitialAd.loadAd();
        }
    }

    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    /**
     * The callback is stored only when an ad is shown and is cleared on hide or display failure.
     * When no ad is ready, the callback gets onFailed(1000) at once and a fresh load starts.
     */
    public void show(AdCallback callback) {
        if (isReady()) {
            this.callback = callback;
            interstitialAd.showAd();
        } else {
            if (callback != null) {
                callback.onFailed(1000);
            }
            loadAd();
        }
    }

    private void loadAd() {
        // Drops any pending retry first so a delayed retryRunnable does not fire on top of this
        // direct load.
        if (interstitialAd != null && !interstitialAd.isReady()) {
            if (handler != null) {
                handler.removeCallbacks(retryRunnable);
            }
            MaxLogger.log("Interstitial Ad Load Start");
            interstitialAd.loadAd();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        MaxLogger.log("Interstitial Ad Loaded %s", ad.getAdUnitId());
        retryCount = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        MaxLogger.log("Interstitial Ad Load Failed %s, %s", adUnitId, error.getCode());
        if (handler != null) {
            retryCount++;
            // Interstitial ad failed to load
            // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
            long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
            handler.postDelayed(retryRunnable, retryDelay);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        MaxLogger.log("Interstitial Ad Displayed", ad.getAdUnitId());
        if (callback != null) {
            callback.onShown();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        MaxLogger.log("Interstitial Ad Hidden %s", ad.getAdUnitId());
        if (callback != null) {
            callback.onHidden();
            callback = null;
        }
        // Interstitial ad is hidden. Pre-load the next ad
        loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        MaxLogger.log("Interstitial Ad Clicked %s", ad.getAdUnitId());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Interstitial ad failed to display. Load the next ad
        MaxLogger.log("Interstitial Ad Display Failed %s, %s", ad.getAdUnitId(), error.getCode());
        if (callback != null) {
            callback.onFailed(error.getCode());
            callback = null;
        }
        loadAd();
    }
}

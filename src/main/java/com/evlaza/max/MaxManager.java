/*
 * Public entry point. initialize stores the AdConfig and starts the AppLovin SDK. Once the SDK
 * reports ready, the rewarded and interstitial managers load with a shared main-thread handler,
 * and then the caller's listener runs. Show calls delegate to those managers, and the banner and
 * MREC helpers build, attach and load a view through BannerAdLoader, whose builder requires the
 * config stored here.
 */
package com.evlaza.max;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class MaxManager {

    private static final MaxManager instance = new MaxManager();

    public static MaxManager getInstance() {
        return instance;
    }

    /**
     * Shared with both managers for retry scheduling, so cancelAll clears their pending retries.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean initialized;
    private AdConfig config;

    private MaxManager() {
    }

    public void initialize(Activity activity, AdConfig config, InitListener listener) {
        // Stored before the SDK is ready, so banner builders accept it immediately while
        // isInitialized stays false until onSdkReady.
        this.config = config;
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(activity);
        appLovinSdk.setMediationProvider("max");
        appLovinSdk.getSettings().setMuted(false);
        // Reads the logger flag at this moment, so setVerboseLogging must be called before
        // initialize to affect SDK logging.
        appLovinSdk.getSettings().setVerboseLogging(MaxLogger.debugEnabled);
        AppLovinSdk.initializeSdk(activity, configuration -> onSdkReady(activity, config, listener, configuration));
    }

    private void onSdkReady(Activity activity, AdConfig config, InitListener listener, AppLovinSdkConfiguration configuration) {
        MaxLogger.log("Max sdk initialized");
        initialized = true;

        RewardedManager.getInstance().load(activity, mainHandler, config);
        InterstitialManager.getInstance().load(activity, mainHandler, config);

        if (listener != null) {
            listener.onSdkInitialized(configuration);
        }
    }

    public boolean isInitialized() {
        return config != null && initialized;
    }

    public void showDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    /**
     * Removes all runnables and messages posted through mainHandler, i.e. pending ad load retries;
     * ads already loaded are left as they are.
     */
    public void cancelAll() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void showRewarded(RewardCallback callback) {
        RewardedManager.getInstance().show(callback);
    }

    public void showInterstitial(AdCallback callback) {
        InterstitialManager.getInstance().show(callback);
    }

    public MaxAdView createBanner(Activity activity, ViewGroup container, int backgroundColor, boolean enabled, BannerAdListener listener) {
        return new BannerAdLoader().createBanner(activity)
                .setEnabled(enabled)
                .setBackgroundColor(backgroundColor)
                .setListener(listener)
                .attachTo(container);
    }

    public MaxAdView createMrec(Activity activity, ViewGroup container, int backgroundColor, boolean enabled, BannerAdListener listener) {
        return new BannerAdLoader().createMrec(activity)
                .setEnabled(enabled)
                .setBackgroundColor(backgroundColor)
                .setListener(listener)
                .attachTo(container);
    }

    public void setVerboseLogging(boolean verboseLogging) {
        MaxLogger.setDebugEnabled(verboseLogging);
    }

    AdConfig getConfig() {
        return config;
    }
}

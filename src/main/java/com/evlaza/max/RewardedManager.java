/*
 * Keeps one MAX rewarded ad. load obtains the SDK's rewarded instance for the configured id, and
 * show plays it if ready or else reports failure and reloads. Listener callbacks forward display,
 * reward and hide to the stored RewardCallback. Loads are retried on MaxManager's main handler
 * with growing delays, and each hide or display failure starts loading the next ad.
 */
package com.evlaza.max;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

class RewardedManager implements MaxRewardedAdListener {

    private static final RewardedManager instance = new RewardedManager();
    private Handler handler;
    private MaxRewardedAd rewardedAd;
    private RewardCallback callback;
    private int retryCount;
    private int fallbackRetryCount;

    /**
     * Posted by onAdLoadFailed; skips the request if the ad became ready in the meantime.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (rewardedAd != null && !rewardedAd.isReady()) {
                MaxLogger.log("Rewarded Ad Retry Load Start");
                rewardedAd.loadAd();
            }
        }
    };
    /**
     * Kept so onAdLoaded can tell the configured unit apart from any other reported id.
     */
    private AdConfig config;

    private RewardedManager() {
    }

    static RewardedManager getInstance() {
        return instance;
    }

    /**
     * The context must be an Activity for the cast. Without a rewarded id the ad stays null, and
     * show only reports failure.
     */
    public void load(Context context, Handler handler, AdConfig config) {
        this.handler = handler;
        this.config = config;
        if (config.hasRewardedId()) {
            rewardedAd = MaxRewardedAd.getInstance(config.getRewardedId(), (Activity) context);
            rewardedAd.setListener(this);
            rewardedAd.loadAd();
        }
    }

    public void show(AdCallback callback) {
        if (rewardedAd != null && rewardedAd.isReady()) {
            // When an ad is ready, callers must pass a RewardCallback or null, or this cast throws
            // ClassCastException.
            this.callback = (RewardCallback) callback;
            rewardedAd.showAd();
        } else {
            if (callback != null) {
                // The not-ready path accepts any AdCallback, since it is never stored.
                callback.onFailed(1000);
            }
            reloadAd();
        }
    }

    public void reloadAd() {
        loadAd();
    }

    private void loadAd() {
        // Cancels any pending retry so the delayed runnable and this direct load do not both send
        // a request.
        if (rewardedAd != null && !rewardedAd.isReady()) {
            if (handler != null) {
                handler.removeCallbacks(retryRunnable);
            }
            MaxLogger.log("Rewarded Ad Load Start");
            rewardedAd.loadAd();
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        MaxLogger.log("Rewarded Ad Video Started %s", ad.getAdUnitId());
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        MaxLogger.log("Rewarded Ad Video Completed %s", ad.getAdUnitId());
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
        MaxLogger.log("Rewarded Ad User Rewarded %s", ad.getAdUnitId());
        // The callback stays set until onAdHidden or onAdDisplayFailed clears it, so a reward
        // reported before either of those still reaches it.
        if (callback != null) {
            callback.onRewarded();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        MaxLogger.log("Rewarded Ad Loaded %s", ad.getAdUnitId());
        // Only a load of the configured unit resets retryCount, the exponent used by
        // onAdLoadFailed.
        if (TextUtils.equals(config.getRewardedId(), ad.getAdUnitId())) {
            retryCount = 0;
        } else {
            fallbackRetryCount = 0;
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        MaxLogger.log("Rewarded Ad Displayed %s", ad.getAdUnitId());
        if (callback != null) {
            callback.onShown();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        MaxLogger.log("Rewarded Ad onAdHidden %s", ad.getAdUnitId());
        if (callback != null) {
            callback.onHidden();
            callback = null;
        }
        // Rewarded ad is hidden. Pre-load the next ad
        loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        MaxLogger.log("Rewarded Ad onAdClicked %s", ad.getAdUnitId());
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        MaxLogger.log("Rewarded Ad Load Failed %s, %s", adUnitId, error.getCode());
        if (handler != null) {
            retryCount++;
            // Rewarded ad failed to load
            // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
            long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
            handler.postDelayed(retryRunnable, retryDelay);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Rewarded ad failed to display. Load the next ad
        MaxLogger.log("Rewarded Ad Display Failed %s, %s", ad.getAdUnitId(), error.getCode());
        // Here the reload starts before the callback hears onFailed with the SDK's error code. The
        // callback is then dropped so a later hide cannot reach it.
        loadAd();
        if (callback != null) {
            callback.onFailed(error.getCode());
            callback = null;
        }
    }
}

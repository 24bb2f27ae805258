/*
 * Shows rewarded and interstitial ads through MaxManager and turns their callbacks into logging,
 * analytics events and, for rewarded ads, a boolean result. showRewardVideo reports true when the
 * reward is granted, and false plus a short toast when showing fails. Closing the ad reports
 * nothing, so callers get a result only from those two paths. showInterstitial returns no result
 * and only logs.
 */
package app.ads;

import app.callback.Callback;
import app.util.AdEventLogger;

import android.widget.Toast;

import com.evlaza.max.AdCallback;
import com.evlaza.max.MaxManager;
import com.evlaza.max.RewardCallback;
import com.evlaza.sdk.App;
import com.evlaza.sdk.R;

import core.logging.AppLogger;

/**
 * Full-screen ad utility.
 */
public class FullscreenAds {

    public static void showRewardVideo(String path, Callback<Boolean> callback) {
        MaxManager.getInstance().showRewarded(new RewardCallback() {
            @Override
            public void onRewarded() {
                AppLogger.debug("show reward video : onRewarded");
                // Only the reward event reports success; being shown alone does not.
                callback.onResult(true);
            }

            @Override
            public void onFailed(int errorCode) {
                super.onFailed(errorCode);
                AppLogger.error("show reward video : onAdDisplayFailed %s", errorCode);
                callback.onResult(false);
                // The toast uses the application instance as its context, so it needs no activity
                // reference.
                Toast.makeText(App.getInstance(), R.string.ad_none, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShown() {
                super.onShown();
                AdEventLogger.logRewardedShown(path);
                AppLogger.debug("show reward video : onAdDisplayed");
            }

            @Override
            public void onHidden() {
                super.onHidden();
                AppLogger.error("show reward video : onAdHidden");
            }
        });
    }

    public static void showInterstitial(String path) {
        MaxManager.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onFailed(int errorCode) {
                super.onFailed(errorCode);
                AppLogger.debug("Interstitial ad show fail");
            }

            @Override
            public void onShown() {
                super.onShown();
                AppLogger.debug("Interstitial ad display");
                // The impression is counted in onShown rather than on request, so failed shows are
                // not logged as impressions.
                AdEventLogger.logInterstitialShown(path);
            }

            @Override
            public void onHidden() {
                super.onHidden();
                AppLogger.debug("Interstitial ad close");
            }
        });
    }

}

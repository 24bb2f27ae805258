/*
 * Creates AppLovin MAX banner and MREC ad views inside a caller-supplied FrameLayout through the
 * MaxManager singleton, and wires each one to a listener that logs load and display outcomes. The
 * show variants call the matching create method with autoShow set to true, and showBanner also
 * records a banner-shown event first. Both create methods return null when MaxManager is not
 * initialized, so every caller must handle a null view. The path string passes unchanged into the
 * analytics event that is logged when an ad is actually displayed.
 */
package app.ads;

import app.util.AdEventLogger;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.evlaza.max.BannerAdListener;
import com.evlaza.max.MaxManager;

import core.logging.AppLogger;

/**
 * Ad utility.
 */
public final class BannerAds {

    /**
     * Logs the banner-shown event before createBanner checks initialization, so the event is
     * recorded even when null is returned and no view exists.
     */
    public static MaxAdView showBanner(AppCompatActivity activity, FrameLayout bannerContainer, String path) {
        AdEventLogger.logBannerShown(path);
        return createBanner(activity, bannerContainer, path, true);
    }

    public static MaxAdView createMrecBanner(Activity activity, FrameLayout bannerContainer, String path, boolean autoShow) {
        // No ad view is created before MaxManager finishes initializing, and the null return is
        // the only sign of this.
        if (!MaxManager.getInstance().isInitialized()) {
            return null;
        }
        return MaxManager.getInstance().createMrec(activity, bannerContainer, 0, autoShow, new BannerAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Each override calls super first so BannerAdListener keeps its own handling, and
                // this listener only adds logging on top.
                super.onAdLoaded(ad);
                AppLogger.debug("show banner ad : onAdLoaded");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                super.onAdLoadFailed(adUnitId, error);
                AppLogger.error("show banner ad : onAdLoadFailed %s", error.getCode());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                super.onAdDisplayFailed(ad, error);
                AppLogger.debug("show banner ad : onAdDisplayFailed %s", error.getCode());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                super.onAdDisplayed(ad);
                AppLogger.debug("show banner ad : onAdDisplayed");
                // MREC displays are counted under their own event name, separate from standard MAX
                // banners.
                AdEventLogger.logMrecShown(path);
            }
        });
    }

    public static MaxAdView createBanner(Activity activity, FrameLayout bannerContainer, String path, boolean autoShow) {
        if (!MaxManager.getInstance().isInitialized()) {
            return null;
        }
        return MaxManager.getInstance().createBanner(activity, bannerContainer, 0, autoShow, new BannerAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                super.onAdLoaded(ad);
                AppLogger.debug("show banner ad : onAdLoaded");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                super.onAdLoadFailed(adUnitId, error);
                AppLogger.error("show banner ad : onAdLoadFailed %s", error.getCode());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                super.onAdDisplayFailed(ad, error);
                AppLogger.debug("show banner ad : onAdDisplayFailed %s", error.getCode());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                super.onAdDisplayed(ad);
                AppLogger.debug("show banner ad : onAdDisplayed");
                AdEventLogger.logMaxBannerShown(path);
            }
        });
    }

    public static MaxAdView showMrecBanner(Activity activity, FrameLayout bannerContainer, String path) {
        return createMrecBanner(activity, bannerContainer, path, true);
    }


}

/*
 * Sends ad and progress events to several analytics backends: Analytics (Firebase and Umeng),
 * Branch and Facebook App Events. Rewarded and interstitial shows log a shared impression event
 * and also a type-specific event that carries the placement path as content_type. Banner events go
 * only through Analytics.
 */
package app.util;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evlaza.sdk.App;

import io.branch.referral.util.BranchEvent;

/**
 * Ad event log utility.
 */
public final class AdEventLogger {

    public static void logInterstitialShown(String path) {
        Analytics.logEventWithContentType("custom_ad_interstitial_path", path);
        Analytics.logEvent("custom_ad_rv_and_iv_impression");
        logBranchEvent("custom_ad_rv_and_iv_impression", null);
        logFacebookEvent("custom_ad_rv_and_iv_impression", null);

        // Branch and Facebook receive the path in a fresh Bundle under the same content_type key
        // that Analytics uses.
        Bundle bundle = new Bundle();
        bundle.putString("content_type", path);
        logBranchEvent("custom_ad_interstitial_path", bundle);
        logFacebookEvent("custom_ad_interstitial_path", bundle);
    }

    public static void logRewardedShown(String path) {
        Analytics.logEventWithContentType("custom_ad_rewarded_video_path", path);
        Analytics.logEvent("custom_ad_rv_and_iv_impression");

        logBranchEvent("custom_ad_rv_and_iv_impression", null);
        logFacebookEvent("custom_ad_rv_and_iv_impression", null);

        Bundle bundle = new Bundle();
        bundle.putString("content_type", path);
        logBranchEvent("custom_ad_rewarded_video_path", bundle);
        logFacebookEvent("custom_ad_rewarded_video_path", bundle);
    }

    public static void logBannerShown(String path) {
        Analytics.logEventWithContentType("custom_ad_banner_path", path);
    }

    public static void logMaxBannerShown(String path) {
        Analytics.logEventWithContentType("custom_ad_banner_max_type_path", path);
    }

    public static void logMrecShown(String path) {
        Analytics.logEventWithContentType("custom_ad_banner_mrec_max_type_path", path);
    }

    /**
     * Unlike the Analytics helpers, this calls Firebase directly and does not send the event to
     * Umeng.
     */
    public static void logAllEvents(String event) {
        logFacebookEvent(event, null);
        FirebaseAnalytics.getInstance(App.getInstance()).logEvent(event, null);
        logBranchEvent(event, null);
    }

    public static void logFacebookEvent(String eventName, Bundle bundle) {
        AppEventsLogger logger = AppEventsLogger.newLogger(App.getInstance());
        logger.logEvent(eventName, bundle);
    }

    public static void logBranchEvent(String eventName, Bundle bundle) {
        BranchEvent branchEvent = new BranchEvent(eventName);
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Every bundle value is stored in its toString form, since addCustomDataProperty
                // takes string values.
                branchEvent.addCustomDataProperty(key, bundle.get(key).toString());
            }
        }
        branchEvent.logEvent(App.getInstance());
    }

    /**
     * Sends a milestone event only for levels 1, 5, 10 and 50, then always sends the generic
     * complete_level. For example, level 5 yields complete_level_5 and then complete_level, while
     * level 3 yields only complete_level.
     */
    public static void logLevelCompleted(int fbLevel) {
        if (fbLevel == 1) {
            logAllEvents("complete_level_1");
        } else if (fbLevel == 5) {
            logAllEvents("complete_level_5");
        } else if (fbLevel == 10) {
            logAllEvents("complete_level_10");
        } else if (fbLevel == 50) {
            logAllEvents("complete_level_50");
        }
        logAllEvents("complete_level");
    }
}

/*
 * Builds banner and MREC views for AppLovin MAX. createBanner or createMrec returns an inner
 * builder that reads the unit id from MaxManager's config when it is constructed and takes an
 * optional color and listener. build() then creates and sizes the view, and attachTo also adds it
 * to a container and starts the load. When no listener is given, the outer loader instance
 * receives the view's callbacks and only writes them to MaxLogger.
 */
package com.evlaza.max;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Fallback listener for views built without one; every callback only logs the unit id and, on
 * failure, the error code.
 */
public class BannerAdLoader implements MaxAdViewAdListener {

    public BannerAdBuilder createBanner(Activity activity) {
        return new BannerAdBuilder(activity, MaxAdFormat.BANNER);
    }
    public BannerAdBuilder createMrec(Activity activity) {
        return new BannerAdBuilder(activity, MaxAdFormat.MREC);
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        MaxLogger.log("Banner Ad Expanded, %s", ad.getAdUnitId());
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        MaxLogger.log("Banner Ad Collapsed, %s", ad.getAdUnitId());
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        MaxLogger.log("Banner Ad Loaded, %s", ad.getAdUnitId());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        MaxLogger.log("Banner Ad Displayed, %s", ad.getAdUnitId());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        MaxLogger.log("Banner Ad Hidden, %s", ad.getAdUnitId());
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        MaxLogger.log("Banner Ad Clicked, %s", ad.getAdUnitId());
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        MaxLogger.log("Banner Ad Load Failed, %s, %s", adUnitId, error.getCode());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        MaxLogger.log("Banner Ad Display Failed, %s, %s", ad.getAdUnitId(), error.getCode());
    }

    /**
     * Inner, non-static class so build() can hand the enclosing loader to the view as its default
     * listener.
     */
    public class BannerAdBuilder {

        private Activity activity;
        private MaxAdFormat format;
        /**
         * Applied to the view in build(); stays white unless setBackgroundColor is called.
         */
        private int backgroundColor = Color.WHITE;
        private boolean enabled = false;
        private BannerAdListener listener;
        private String adUnitId;

        /**
         * Throws a RuntimeException when MaxManager has no config or the id for this format is
         * empty, so an empty unit id never reaches MaxAdView. Any format other than BANNER takes
         * the MREC id.
         */
        BannerAdBuilder(Activity activity, MaxAdFormat format) {
            this.activity = activity;
            this.format = format;
            if (format == MaxAdFormat.BANNER) {
                if (MaxManager.getInstance().getConfig() == null || TextUtils.isEmpty(MaxManager.getInstance().getConfig().getBannerId())) {
                    throw new RuntimeException("please init max mediation first!!!");
                }
                adUnitId = MaxManager.getInstance().getConfig().getBannerId();
            } else {
                if (MaxManager.getInstance().getConfig() == null || TextUtils.isEmpty(MaxManager.getInstance().getConfig().getMrecId())) {
                    throw new RuntimeException("please init max mediation first!!!");
                }
                adUnitId = MaxManager.getInstance().getConfig().getMrecId();
            }
        }

        public BannerAdBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public BannerAdBuilder setListener(BannerAdListener listener) {
            this.listener = listener;
            return this;
        }

        public BannerAdBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Adds the view to the container before loadAd starts the request, then returns it;
         * build() alone neither attaches nor loads.
         */
        public MaxAdView attachTo(ViewGroup container) {
            MaxAdView adView = build();
            container.addView(adView);
            adView.loadAd();
            return adView;
        }

        public MaxAdView build() {
            MaxAdView adView = new MaxAdView(adUnitId, format, activity);
            // A supplied listener replaces the logging one entirely, so those log lines are then
            // not written.
            if (listener == null) {
                adView.setListener(BannerAdLoader.this);
            } else {
                adView.setListener(listener);
            }

            int width;
            int height;
            // Banners span the parent's width at 50dp high, and MREC gets a fixed 300x250dp box;
            // dpToPx converts both for the activity's density, e.g. at density 2 an MREC is
            // 600x500 px.
            if (format == MaxAdFormat.BANNER) {
                height = AppLovinSdkUtils.dpToPx(activity, 50);
                adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            } else {
                width = AppLovinSdkUtils.dpToPx(activity, 300);
                height = AppLovinSdkUtils.dpToPx(activity, 250);
                adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            }

            adView.setBackgroundColor(backgroundColor);
            return adView;
        }
    }
}

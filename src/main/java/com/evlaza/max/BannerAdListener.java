/*
 * Logs every banner event that the AppLovin MAX ad view reports through MaxLogger, each tagged
 * with the ad unit id. The two failure callbacks also log the MAX error code. No state is kept,
 * and nothing is done with the events beyond logging.
 */
package com.evlaza.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class BannerAdListener implements MaxAdViewAdListener {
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
    // A load failure has no MaxAd to read from, so the unit id arrives as a plain string. Only the
    // numeric error code is logged, not the error message.
    MaxLogger.log("Banner Ad Load Failed, %s, %s", adUnitId, error.getCode());
  }

  @Override
  public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    MaxLogger.log("Banner Ad Display Failed, %s, %s", ad.getAdUnitId(), error.getCode());
  }
}

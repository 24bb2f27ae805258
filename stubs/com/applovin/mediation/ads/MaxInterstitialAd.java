// Stand-in for the AppLovin MAX interstitial ad (stubs/): see FullscreenAd; logs under
// "MaxInterstitialAd".
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd {
  public MaxInterstitialAd(String adUnitId, Activity activity) {
    super("MaxInterstitialAd", adUnitId);
  }

  public void setListener(MaxAdListener listener) {
    this.listener = listener;
  }
}

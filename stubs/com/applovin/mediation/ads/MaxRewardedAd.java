// Stand-in for the AppLovin MAX rewarded ad (stubs/): one per ad unit; see FullscreenAd. Between
// displayed and hidden the video plays to the end and the user is rewarded. Logs under
// "MaxRewardedAd".
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAd {
  private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

  private MaxRewardedAd(String adUnitId) {
    super("MaxRewardedAd", adUnitId);
  }

  public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
    MaxRewardedAd rewardedAd = instances.get(adUnitId);
    if (rewardedAd == null) {
      rewardedAd = new MaxRewardedAd(adUnitId);
      instances.put(adUnitId, rewardedAd);
    }
    return rewardedAd;
  }

  public void setListener(MaxRewardedAdListener listener) {
    this.listener = listener;
  }

  @Override void onShown() {
    MaxRewardedAdListener rewardedListener = (MaxRewardedAdListener) listener;
    rewardedListener.onRewardedVideoStarted(ad);
    rewardedListener.onRewardedVideoCompleted(ad);
    Log.i(tag, "user rewarded " + ad.getAdUnitId());
    rewardedListener.onUserRewarded(ad, new com.applovin.mediation.MaxReward() {
    });
  }
}

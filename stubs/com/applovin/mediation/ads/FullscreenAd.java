// Stand-in for the AppLovin MAX full-screen ads (stubs/): a load gets a placeholder creative at
// once; showing it reports displayed, then hidden. Each call is written to android.util.Log under
// the ad's own tag.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd {
  final Handler handler = new Handler(Looper.getMainLooper());
  final String tag;
  final MaxAd ad;
  MaxAdListener listener;
  private boolean ready;

  FullscreenAd(String tag, String adUnitId) {
    this.tag = tag;
    this.ad = () -> adUnitId;
  }

  public void loadAd() {
    Log.i(tag, "loadAd " + ad.getAdUnitId());
    handler.post(() -> {
      ready = true;
      listener.onAdLoaded(ad);
    });
  }

  public boolean isReady() {
    return ready;
  }

  /**
   * Shows even when not loaded here, while MAX shows only a ready ad.
   */
  public void showAd() {
    Log.i(tag, "showAd " + ad.getAdUnitId());
    ready = false;
    handler.post(() -> {
      listener.onAdDisplayed(ad);
      onShown();
      listener.onAdHidden(ad);
    });
  }

  void onShown() {
  }
}

// Stand-in for the AppLovin MAX banner and MREC view (stubs/): a load shows a plain placeholder
// creative in the view and reports loaded and displayed. Each call is written to android.util.Log
// under "MaxAdView".
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
  private static final String TAG = "MaxAdView";
  private final MaxAdFormat format;
  private final MaxAd ad;
  private MaxAdViewAdListener listener;

  public MaxAdView(String adUnitId, MaxAdFormat format, Activity activity) {
    super(activity);
    this.format = format;
    this.ad = () -> adUnitId;
  }

  public void setListener(MaxAdViewAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    Log.i(TAG, "loadAd " + format + " " + ad.getAdUnitId());
    new Handler(Looper.getMainLooper()).post(() -> {
      TextView creative = new TextView(getContext());
      creative.setText("Ad");
      creative.setGravity(Gravity.CENTER);
      creative.setTextColor(Color.BLACK);
      creative.setBackgroundColor(format == MaxAdFormat.BANNER ? Color.YELLOW : Color.CYAN);
      removeAllViews();
      addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      listener.onAdLoaded(ad);
      listener.onAdDisplayed(ad);
    });
  }

  /**
   * This only logs and no refresh ever happens, unlike the real ad view, which reloads its ad on a
   * timer until it is stopped.
   */
  public void startAutoRefresh() {
    Log.i(TAG, "startAutoRefresh " + ad.getAdUnitId());
  }

  public void stopAutoRefresh() {
    Log.i(TAG, "stopAutoRefresh " + ad.getAdUnitId());
  }

  public void destroy() {
    Log.i(TAG, "destroy " + ad.getAdUnitId());
    removeAllViews();
  }
}

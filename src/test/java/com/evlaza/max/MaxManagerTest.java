/*
 * Calls the MAX listener methods of the rewarded and interstitial managers and the banner builder
 * directly under Robolectric. It reads scheduled main-looper work to check the backoff between
 * load retries. Each test gets the managers through getInstance and loads its own unit names, so
 * recorded loads can be told apart.
 */
package com.evlaza.max;

import static com.evlaza.sdk.TestSupport.idle;
import static com.evlaza.sdk.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.evlaza.sdk.TestSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxManagerTest {
  /**
   * A stub error built from a lambda that returns 204, passed to onAdLoadFailed as the failure in
   * every case.
   */
  private final MaxError noFill = () -> 204;
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Milliseconds from now until the next task on the main looper. A retry posted with a 2 s delay
   * reads 2000, because nothing moves the clock between the post and this read.
   */
  private static long nextDelayMillis() {
    return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
  }

  /**
   * Gives both managers units named after the prefix, such as backoff_rewarded and
   * backoff_interstitial, and leaves the MREC and banner units null.
   */
  private static void loadBoth(Activity activity, Handler handler, String unit) {
    AdConfig config = new AdConfig(unit + "_rewarded", unit + "_interstitial", null, null);
    RewardedManager.getInstance().load(activity, handler, config);
    InterstitialManager.getInstance().load(activity, handler, config);
  }

  @Test public void loadFailuresRetryAfterDoublingDelaysUpTo64sResetByALoad() throws Exception {
    Activity activity = TestSupport.startGame().get();
    loadBoth(activity, handler, "backoff");
    idle();
    MaxAdListener[] managers = {RewardedManager.getInstance(), InterstitialManager.getInstance()};
    String[] units = {"backoff_rewarded", "backoff_interstitial"};
    for (int i = 0; i < managers.length; i++) {
      // Each failure doubles the delay from 2 s, through 2, 4, 8, 16 and 32, and then stays at the
      // 64 s cap. Clearing the handler after each read leaves only the next retry to measure.
      for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64}) {
        managers[i].onAdLoadFailed(units[i], noFill);
        assertEquals(seconds * 1000, nextDelayMillis());
        handler.removeCallbacksAndMessages(null);
      }
      String unit = units[i];
      // A successful load resets the backoff, so the next failure schedules 2000 ms again.
      managers[i].onAdLoaded(() -> unit);
      managers[i].onAdLoadFailed(unit, noFill);
      assertEquals(2000, nextDelayMillis());
      handler.removeCallbacksAndMessages(null);
    }
  }

  @Test public void showWhenNotReadyFailsWithCode1000AndADirectLoadCancelsThePendingRetry() throws Exception {
    Activity activity = TestSupport.startGame().get();
    loadBoth(activity, handler, "show");
    RewardedManager.getInstance().onAdLoadFailed("show_rewarded", noFill);
    InterstitialManager.getInstance().onAdLoadFailed("show_interstitial", noFill);
    List<Integer> codes = new ArrayList<>();
    RewardCallback callback = new RewardCallback() {
      @Override public void onRewarded() {
      }

      @Override public void onFailed(int code) {
        codes.add(code);
      }
    };
    // Both loads failed, so neither ad is ready and each show reports code 1000 to onFailed at
    // once.
    MaxManager.getInstance().showRewarded(callback);
    MaxManager.getInstance().showInterstitial(callback);
    assertEquals(List.of(1000, 1000), codes);
    idle();
    // After the looper runs, nothing is left scheduled: the load that the show started removed the
    // 2 s retry that the failures had posted.
    assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    // Two loads per unit: the one from loadBoth and the one the failed show started.
    assertEquals(2, logs("MaxRewardedAd").stream().filter("loadAd show_rewarded"::equals).count());
    assertEquals(2, logs("MaxInterstitialAd").stream().filter("loadAd show_interstitial"::equals).count());
  }

  @Test public void isInitializedOnlyAfterTheSdkCallback() throws Exception {
    Activity activity = TestSupport.createGame().get();
    List<AppLovinSdkConfiguration> ready = new ArrayList<>();
    MaxManager.getInstance().initialize(activity, new AdConfig("r", "i", "m", "b"), ready::add);
    // initialize returns before the SDK answers; the flag and the callback wait for the looper to
    // run.
    assertFalse(MaxManager.getInstance().isInitialized());
    idle();
    assertTrue(MaxManager.getInstance().isInitialized());
    assertEquals(1, ready.size());
  }

  @Test public void bannerBuilderNeedsAConfigIdAndSizesEachFormat() throws Exception {
    Activity activity = TestSupport.createGame().get();
    // Building throws before a config with the unit is given, and an empty MREC id throws as well.
    assertThrows(RuntimeException.class, () -> new BannerAdLoader().createBanner(activity));
    MaxManager.getInstance().initialize(activity, new AdConfig("r", "i", "", "banner_unit"), null);
    assertThrows(RuntimeException.class, () -> new BannerAdLoader().createMrec(activity));

    MaxAdView banner = new BannerAdLoader().createBanner(activity).build();
    // Banners fill the width at 50 dp high, and the MREC below is 300 by 250 dp, both converted
    // with dpToPx.
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
    assertEquals(AppLovinSdkUtils.dpToPx(activity, 50), banner.getLayoutParams().height);
    MaxManager.getInstance().initialize(activity, new AdConfig("r", "i", "mrec_unit", "banner_unit"), null);
    MaxAdView mrec = new BannerAdLoader().createMrec(activity).build();
    assertEquals(AppLovinSdkUtils.dpToPx(activity, 300), mrec.getLayoutParams().width);
    assertEquals(AppLovinSdkUtils.dpToPx(activity, 250), mrec.getLayoutParams().height);

    // Without a listener of its own the view reports to the loader, which logs; a given one
    // replaces it.
    banner.loadAd();
    List<String> loaded = new ArrayList<>();
    // The MREC built with its own listener reports only to that listener, so its load reaches the
    // list and not the MAXMediation log.
    new BannerAdLoader().createMrec(activity).setListener(new BannerAdListener() {
      @Override public void onAdLoaded(MaxAd ad) {
        loaded.add(ad.getAdUnitId());
      }
    }).attachTo(activity.findViewById(android.R.id.content));
    // Running the looper delivers the load callbacks of both views.
    idle();
    assertTrue(logs("MAXMediation").contains("Banner Ad Loaded, banner_unit"));
    assertFalse(logs("MAXMediation").contains("Banner Ad Loaded, mrec_unit"));
    assertEquals(List.of("mrec_unit"), loaded);
  }
}

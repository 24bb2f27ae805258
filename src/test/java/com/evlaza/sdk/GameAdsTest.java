/*
 * Checks the full-screen and banner ad calls that the game makes on the delegate, before and after
 * the Unity activity is ready. Rewarded answers are read back from the last message sent to Unity.
 * Toggles are checked through the delegate's views and the recorded MaxAdView and analytics calls.
 */
package com.evlaza.sdk;

import static com.evlaza.sdk.TestSupport.idle;
import static com.evlaza.sdk.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.applovin.mediation.ads.MaxAdView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {

  /**
   * Parses the JSON after the method name in the newest Unity message. It fails when that message
   * is not a NativeShowRewardVideoAd call, and it throws when there are no messages.
   */
  private static JsonObject lastAnswerToTheGame() {
    List<String> messages = logs("Unity");
    String last = messages.get(messages.size() - 1);
    String prefix = "EvlaZaSystem.NativeShowRewardVideoAd ";
    assertTrue(last, last.startsWith(prefix));
    return JsonParser.parseString(last.substring(prefix.length())).getAsJsonObject();
  }

  @Test public void rewardedVideoRewardsTheGameOrAnswersNoAd() throws Exception {
    ActivityController<UnityPlayerActivity> game = TestSupport.createGame();
    // The activity is only created, not started, so ads aren't ready: the game gets its channel
    // back with status 0, and a no-ad toast appears.
    App.mUnityPlayerDelegate.gameShowRewardVideoAd("{\"channel\":\"before_ready\"}");
    JsonObject answer = lastAnswerToTheGame();
    assertEquals("before_ready", answer.get("channel").getAsString());
    assertEquals(0, answer.get("status").getAsInt());
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ad_none), ShadowToast.getTextOfLatestToast());

    game.start().resume();
    idle();
    // After start and resume, the request completes on the looper with status 1. The impression is
    // logged under FirebaseAnalytics, MobclickAgent, BranchEvent and AppEventsLogger.
    App.mUnityPlayerDelegate.gameShowRewardVideoAd("{\"channel\":\"extra_chance\"}");
    idle();
    answer = lastAnswerToTheGame();
    assertEquals("extra_chance", answer.get("channel").getAsString());
    assertEquals(1, answer.get("status").getAsInt());
    assertTrue(logs("FirebaseAnalytics").contains("custom_ad_rewarded_video_path content_type=extra_chance"));
    assertTrue(logs("MobclickAgent").contains("onEvent custom_ad_rv_and_iv_impression"));
    assertTrue(logs("BranchEvent").contains("custom_ad_rewarded_video_path {content_type=extra_chance}"));
    assertTrue(logs("AppEventsLogger").contains("custom_ad_rv_and_iv_impression"));
  }

  @Test public void interstitialIsShownAndLoggedOrReloadedWhenNoneIsReady() throws Exception {
    TestSupport.startGame();
    App.mUnityPlayerDelegate.gameShowInterstitialAd("{\"channel\":\"level_end\"}");
    // The first one is showing, so none is ready for the second call: it starts a new load.
    App.mUnityPlayerDelegate.gameShowInterstitialAd("{\"channel\":\"level_retry\"}");
    idle();
    // Only one showAd is recorded for the two calls, and the analytics events carry the first
    // channel.
    assertEquals(1, logs("MaxInterstitialAd").stream().filter(m -> m.startsWith("showAd")).count());
    assertTrue(logs("FirebaseAnalytics").contains("custom_ad_interstitial_path content_type=level_end"));
    assertTrue(logs("AppEventsLogger").contains("custom_ad_interstitial_path content_type=level_end"));
    assertTrue(logs("MAXMediation").contains("Interstitial Ad Load Start"));
  }

  @Test public void bannerAndMrecToggleTheirContainers() throws Exception {
    ActivityController<UnityPlayerActivity> game = TestSupport.createGame();
    UnityPlayerDelegate delegate = App.mUnityPlayerDelegate;
    // Before the activity starts, the MREC toggle is refused with a log line and no view is built.
    delegate.gameToggleMrec("{\"channel\":\"early\",\"status\":1}");
    assertTrue(logs("App").contains("gameToggleMrec, Ad not init success"));
    assertNull(delegate.mrecAd);

    game.start().resume();
    idle();
    MaxAdView banner = delegate.bannerAd;
    // Status 0 hides the banner container and stops refresh without destroying the view; status 1
    // shows the same view again.
    delegate.gameToggleBanner("{\"channel\":\"menu\",\"status\":0}");
    assertEquals(View.GONE, delegate.gameWindow.adContainer.getVisibility());
    assertTrue(logs("MaxAdView").contains("stopAutoRefresh banner_ad_unit"));
    delegate.gameToggleBanner("{\"channel\":\"menu\",\"status\":1}");
    assertEquals(View.VISIBLE, delegate.gameWindow.adContainer.getVisibility());
    assertSame(banner, delegate.bannerAd);
    assertTrue(logs("MaxAdView").contains("startAutoRefresh banner_ad_unit"));

    // The MREC is built on status 1 and logged with its channel. Status 0 destroys it and nulls
    // it, so turning it on again makes a new view.
    delegate.gameToggleMrec("{\"channel\":\"pause_menu\",\"status\":1}");
    idle();
    MaxAdView mrec = delegate.mrecAd;
    assertNotNull(mrec);
    assertEquals(View.VISIBLE, delegate.gameWindow.mrecContainer.getVisibility());
    assertTrue(logs("FirebaseAnalytics").contains("custom_ad_banner_mrec_max_type_path content_type=pause_menu"));
    delegate.gameToggleMrec("{\"channel\":\"pause_menu\",\"status\":0}");
    assertNull(delegate.mrecAd);
    assertEquals(View.GONE, delegate.gameWindow.mrecContainer.getVisibility());
    assertTrue(logs("MaxAdView").contains("destroy mrec_ad_unit"));
    delegate.gameToggleMrec("{\"channel\":\"pause_menu\",\"status\":1}");
    assertNotSame(mrec, delegate.mrecAd);
  }
}

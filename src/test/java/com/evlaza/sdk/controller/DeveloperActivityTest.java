/*
 * Drives the developer screen's controls under Robolectric against the stub SDKs and checks their
 * effects through the clipboard, toasts, the view tree and the messages the stubs log. Each test
 * first resets the app's singletons through TestSupport. One test starts the game so that MAX is
 * initialized before the developer activity opens. The other only creates the game, so MAX never
 * starts. Ad results are read back from the stubs' log tags and texts, so changing a stub's log
 * message breaks these assertions.
 */
package com.evlaza.sdk.controller;

import static com.evlaza.sdk.TestSupport.idle;
import static com.evlaza.sdk.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.evlaza.sdk.R;
import com.evlaza.sdk.TestSupport;
import com.evlaza.sdk.databinding.ActivityDeveloperBinding;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {

  @Test public void eachControlDoesItsJob() throws Exception {
    TestSupport.startGame();
    DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
    ActivityDeveloperBinding views = activity.mDataBinding;
    assertNotNull(activity.getSupportActionBar());

    views.pushToken.performClick();
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // Waits at most 100 rounds of a 20 ms sleep plus a main-looper idle, about 2 s, for the clip;
    // if none arrives, getPrimaryClip gives null and the next line fails.
    for (int i = 0; i < 100 && !clipboard.hasPrimaryClip(); i++) {
      Thread.sleep(20);
      idle();
    }
    // The stub stores the token in preferences on the first call, so this second getToken returns
    // the same value the click copied.
    assertEquals(FirebaseInstanceId.getInstance().getToken(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Copy Success", ShadowToast.getTextOfLatestToast());

    views.adMediationDebugger.performClick();
    assertTrue(logs("AppLovinSdk").contains("showMediationDebugger"));
    views.rewardAd.performClick();
    views.interstitialAd.performClick();
    // The full-screen stubs post their display, reward and hide callbacks to the main looper, and
    // idling runs them before the log checks.
    idle();
    assertTrue(logs("MaxRewardedAd").contains("showAd reward_ad_unit"));
    assertTrue(logs("MaxInterstitialAd").contains("showAd interstitial_ad_unit"));
    assertTrue(logs("FirebaseAnalytics").contains("custom_ad_rewarded_video_path content_type=test"));

    // Each pair is a toggle and its container: the first click shows the container with one ad
    // view once the posted load has run, and the second click hides and empties it.
    for (View[] toggle : new View[][] {{views.bannerAd, views.bannerContainer}, {views.mrecAd, views.mrecContainer}}) {
      toggle[0].performClick();
      idle();
      assertEquals(View.VISIBLE, toggle[1].getVisibility());
      assertEquals(1, ((android.view.ViewGroup) toggle[1]).getChildCount());
      toggle[0].performClick();
      assertEquals(View.INVISIBLE, toggle[1].getVisibility());
      assertEquals(0, ((android.view.ViewGroup) toggle[1]).getChildCount());
    }

    // Clicks every ImageButton child of the toolbar; the test expects one of them to finish the
    // activity.
    for (int i = 0; i < views.toolbar.getChildCount(); i++) {
      if (views.toolbar.getChildAt(i) instanceof ImageButton) {
        views.toolbar.getChildAt(i).performClick();
      }
    }
    assertTrue(activity.isFinishing());
  }

  @Test public void adButtonsFailWithoutACrashBeforeMaxHasStarted() throws Exception {
    // createGame leaves the Unity activity created but not started, so MAX is never initialized
    // and the ad buttons must not crash.
    TestSupport.createGame();
    DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
    activity.mDataBinding.rewardAd.performClick();
    assertEquals(activity.getString(R.string.ad_none), ShadowToast.getTextOfLatestToast());
    activity.mDataBinding.interstitialAd.performClick();
    activity.mDataBinding.bannerAd.performClick();
    idle();
    assertEquals(View.VISIBLE, activity.mDataBinding.bannerContainer.getVisibility());
    // Before MAX starts, the banner container is still made visible, but no ad view is added to
    // it.
    assertEquals(0, activity.mDataBinding.bannerContainer.getChildCount());
  }
}

/*
 * Checks what the Application does at process start, and how the Unity activity's lifecycle drives
 * the delegate's game window and banner. The delegate is read from the static
 * App.mUnityPlayerDelegate, so its state carries over as activities come and go.
 */
package com.evlaza.sdk;

import static com.evlaza.sdk.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.evlaza.max.MaxManager;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  @Test public void appStartRunsEveryInitStep() {
    // Each assertion matches the record of one init step: the debug flag, the process name and the
    // Prefs context, then the start calls of the SDKs, including a remote config fetch that fails
    // because no server answers.
    assertTrue(App.debuggable);
    assertEquals("com.evlaza.sdk", App.getInstance().processName);
    assertSame(App.getInstance(), app.util.Prefs.context);
    assertTrue(logs("SafeDK").contains("appClassOnCreateBefore com.evlaza.sdk"));
    assertTrue(logs("FirebaseApp").contains("initializeApp com.evlaza.sdk"));
    // This is the whole Branch record, in order, so no session is opened before an activity
    // starts.
    assertEquals("[d(), E(), getAutoInstance(com.evlaza.sdk)]", logs("Branch").toString());
    assertTrue(logs("UMConfigure").contains("init appKey=umeng_app_key channel=googleplay deviceType=1"));
    assertTrue(logs("UMGameAgent").contains("init com.evlaza.sdk"));
    assertTrue(logs("FirebaseRemoteConfig").contains("fetchAndActivate: no server"));
    assertTrue(logs("DoKit").contains("install com.evlaza.sdk productId=YOUR_DOKIT_PRODUCT_ID plugins=1"));
    assertNotNull(App.mUnityPlayerDelegate);
  }

  @Test public void unityActivityLifecycleDrivesTheGameWindowAndAds() throws Exception {
    ActivityController<UnityPlayerActivity> game = TestSupport.startGame();
    UnityPlayerDelegate delegate = App.mUnityPlayerDelegate;
    // Starting the game ties the delegate to this activity, lays the game window, opens a Branch
    // session with no intent data and initializes MAX. After that the banner sits visible in the
    // ad container.
    assertSame(game.get(), delegate.activity);
    assertNotNull(game.get().findViewById(R.id.game_window));
    assertTrue(logs("Branch").contains("session UnityPlayerActivity data=null"));
    assertTrue(MaxManager.getInstance().isInitialized());
    assertTrue(delegate.adsReady);
    assertEquals(View.VISIBLE, delegate.gameWindow.adContainer.getVisibility());
    assertSame(delegate.bannerAd, delegate.gameWindow.adContainer.getChildAt(0));
    assertTrue(logs("FirebaseAnalytics").contains("custom_ad_banner_path content_type=game_bottom"));
    assertTrue(logs("FirebaseAnalytics").contains("custom_ad_banner_max_type_path content_type=game_bottom"));

    game.pause().stop();
    // Stopping pauses the banner's auto refresh, and starting again resumes it.
    assertTrue(logs("MaxAdView").contains("stopAutoRefresh banner_ad_unit"));
    game.start().resume();
    assertTrue(logs("MaxAdView").contains("startAutoRefresh banner_ad_unit"));
    // The game's placeholder and one overlay: a restart lays no second window.
    assertEquals(2, game.get().<ViewGroup>findViewById(android.R.id.content).getChildCount());

    game.pause().stop().destroy();
    // Destroy clears the activity and the ready flag, and it destroys the banner view.
    assertNull(delegate.activity);
    assertFalse(delegate.adsReady);
    assertTrue(logs("MaxAdView").contains("destroy banner_ad_unit"));

    // A new Unity activity shows its banner in its own window.
    UnityPlayerActivity next = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    TestSupport.idle();
    // The delegate built a new banner for the new activity and placed it in that activity's ad
    // container.
    assertSame(next, delegate.bannerAd.getContext());
    assertSame(delegate.bannerAd, delegate.gameWindow.adContainer.getChildAt(0));
  }
}

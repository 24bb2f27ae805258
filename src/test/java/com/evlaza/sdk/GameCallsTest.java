/*
 * Checks the delegate's game calls that don't involve ads: level progress, custom events, remote
 * config reads, vibration and the init notice. Each result is read from the records kept per tag,
 * or from Prefs and the shadowed Vibrator.
 */
package com.evlaza.sdk;

import static com.evlaza.sdk.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import app.util.Prefs;

import com.unity3d.player.UnityPlayerActivity;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

  @Test public void levelsReachUmengAndKeepTheHighestCompleted() throws Exception {
    TestSupport.startGame();
    UnityPlayerDelegate delegate = App.mUnityPlayerDelegate;
    delegate.gameEnterLevel(5);
    delegate.gameCompleteLevel(5);
    delegate.gameEnterLevel(2);
    delegate.gameCompleteLevel(2);
    delegate.gameExitLevel(6);
    // The filter keeps the level entries. setPlayerLevel appears only for 5, because completing 2
    // afterwards doesn't raise the stored best, and exiting 6 counts as a failure.
    assertEquals("[startLevel 5, finishLevel 5, setPlayerLevel 5, startLevel 2, finishLevel 2, failLevel 6]",
        logs("UMGameAgent").stream().filter(m -> m.contains("evel")).collect(Collectors.toList()).toString());
    assertEquals(5, Prefs.getInt("pref_finished_max_level", 0));
    // Level 5 gets its own numbered event and level 2 doesn't; each completion also sends the
    // generic complete_level.
    assertEquals("[complete_level_5, complete_level, complete_level]", logs("AppEventsLogger").toString());
    assertEquals(2, logs("BranchEvent").stream().filter("complete_level {}"::equals).count());
    assertTrue(logs("FirebaseAnalytics").contains("complete_level_5"));
  }

  @Test public void loggedEventsReachFirebaseAndUmengWithTheirSupportedParams() throws Exception {
    TestSupport.startGame();
    // The boolean boost is dropped, so Firebase and Umeng both see only level and mode; undefined
    // params send the bare event name.
    App.mUnityPlayerDelegate.gameLogEvent("level_win", "{\"level\":3,\"mode\":\"hard\",\"boost\":true}");
    App.mUnityPlayerDelegate.gameLogEvent("menu_open", "undefined");
    assertTrue(logs("FirebaseAnalytics").contains("level_win level=3 mode=hard"));
    assertTrue(logs("MobclickAgent").contains("onEvent level_win {level=3, mode=hard}"));
    assertTrue(logs("FirebaseAnalytics").contains("menu_open"));
    assertTrue(logs("MobclickAgent").contains("onEvent menu_open"));
  }

  @Test public void remoteConfigIsReadUnderTheDebugKey() throws Exception {
    TestSupport.startGame();
    // The game's key is looked up with _debug appended, and a key with no value comes back as an
    // empty string.
    assertEquals("1", App.mUnityPlayerDelegate.gameObtainRemoteConfig("remote_unity_show_banner"));
    assertEquals("", App.mUnityPlayerDelegate.gameObtainRemoteConfig("remote_unity_unknown"));
    assertTrue(logs("FirebaseUtils").contains("Get Remote Config: remote_unity_show_banner_debug = 1"));
  }

  @Test public void vibratorRunsOnlyWhileTheGameIsAlive() throws Exception {
    ActivityController<UnityPlayerActivity> game = TestSupport.startGame();
    // An 80 ms vibration runs while the game is alive. Destroying the game stops the vibration and
    // nulls the vibrator, and after that a call does nothing.
    App.mUnityPlayerDelegate.gameVibrator(80);
    Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    assertTrue(shadowOf(vibrator).isVibrating());
    assertEquals(80, shadowOf(vibrator).getMilliseconds());

    game.pause().stop().destroy();
    assertFalse(shadowOf(vibrator).isVibrating());
    App.mUnityPlayerDelegate.gameVibrator(120);
    assertFalse(shadowOf(vibrator).isVibrating());
    assertNull(App.mUnityPlayerDelegate.vibrator);
  }

  @Test public void initCompletedIsLogged() {
    // Runs without starting an activity, because the delegate already exists from app start.
    App.mUnityPlayerDelegate.gameInitCompleted();
    assertTrue(logs("App").contains("gameInitCompleted"));
  }
}

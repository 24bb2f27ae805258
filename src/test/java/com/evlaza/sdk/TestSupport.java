package com.evlaza.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.AppUpdater;
import app.util.Prefs;

import com.evlaza.max.MaxManager;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as the app does, from a state like a new process's. */
public final class TestSupport {

  /**
   * Robolectric keeps static state between tests; the app's process-wide singletons are emptied
   * here as a new process would have them.
   */
  public static void newProcess() throws ReflectiveOperationException {
    clear(MaxManager.getInstance(), "initialized", "config");
    for (String[] manager : new String[][] {
        {"com.evlaza.max.RewardedManager", "rewardedAd"},
        {"com.evlaza.max.InterstitialManager", "interstitialAd"}}) {
      // Each manager's singleton is reached by class name through its static instance field, then
      // its handler, ad, callback and retry count are cleared.
      Field instance = Class.forName(manager[0]).getDeclaredField("instance");
      instance.setAccessible(true);
      clear(instance.get(null), "handler", manager[1], "callback", "retryCount");
    }
    clear(AppUpdater.getInstance(), "appUpdateManager", "installStateListener", "updateDownloaded");
    Prefs.prefs = null;
  }

  /** The Unity activity created but not started: MAX is not started yet. */
  public static ActivityController<UnityPlayerActivity> createGame() throws ReflectiveOperationException {
    newProcess();
    return Robolectric.buildActivity(UnityPlayerActivity.class).create();
  }

  /** The Unity activity resumed and MAX initialized. */
  public static ActivityController<UnityPlayerActivity> startGame() throws ReflectiveOperationException {
    // Idles after the full lifecycle so that posted callbacks, such as the AppLovin stub's
    // initialized report, have run before the caller asserts.
    ActivityController<UnityPlayerActivity> controller = createGame().start().postCreate(null).resume().visible();
    idle();
    return controller;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The messages written to android.util.Log under the tag, oldest first. */
  public static List<String> logs(String tag) {
    List<String> messages = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      messages.add(item.msg);
    }
    return messages;
  }

  /**
   * Sets each field to a new process's value: false, 0 or null. Only fields declared on the
   * object's own class are found. A field of another primitive type, such as long, makes set
   * throw.
   */
  private static void clear(Object target, String... names) throws ReflectiveOperationException {
    for (String name : names) {
      Field field = target.getClass().getDeclaredField(name);
      field.setAccessible(true);
      Class<?> type = field.getType();
      field.set(target, type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : null);
    }
  }
}

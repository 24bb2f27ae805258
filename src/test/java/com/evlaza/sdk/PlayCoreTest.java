/*
 * Checks the in-app update and review flows against Play Core's fakes. After the game starts, the
 * test swaps AppUpdater's manager for a fake. It then calls the private handleUpdateInfo by
 * reflection with the fake's answer, because starting the game alone gets only a failed check.
 */
package com.evlaza.sdk;

import static com.evlaza.sdk.TestSupport.idle;
import static com.evlaza.sdk.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.AppUpdater;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Task;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayCoreTest {

  /** What the check does with the update info that Play answers. */
  private static void handleUpdateInfo(Activity activity, FakeAppUpdateManager fake) throws Exception {
    // The fake answers through a Task, so the looper must run before getResult holds the info.
    Task<AppUpdateInfo> info = fake.getAppUpdateInfo();
    idle();
    Method handle = AppUpdater.class.getDeclaredMethod("handleUpdateInfo", Activity.class, AppUpdateInfo.class);
    handle.setAccessible(true);
    handle.invoke(AppUpdater.getInstance(), activity, info.getResult());
  }

  /** Play Core's fake, recording the type of each update flow started. */
  private static FakeAppUpdateManager recordingFake(Activity activity, List<Integer> flows) {
    // Calls the fake's own method after recording, so its install state still moves through
    // accept, download and complete.
    return new FakeAppUpdateManager(activity) {
      @Override public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
        flows.add(type);
        return super.startUpdateFlowForResult(info, type, activity, requestCode);
      }
    };
  }

  /**
   * Searches the view tree depth-first and returns the first TextView whose text equals the string
   * exactly, or null.
   */
  private static TextView findText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test public void flexibleUpdateDownloadsThenRestartCompletesIt() throws Exception {
    ActivityController<UnityPlayerActivity> game = TestSupport.startGame();
    AppUpdater updater = AppUpdater.getInstance();
    // Without a Play service the first check fails and is logged, but the install state listener
    // is still registered.
    assertNotNull(updater.installStateListener);
    assertTrue(logs("App").contains("check update error"));

    List<Integer> flows = new ArrayList<>();
    FakeAppUpdateManager fake = recordingFake(game.get(), flows);
    updater.appUpdateManager = fake;
    game.pause().resume();
    idle();
    // The fake offers no update yet, so a resume shows no restart prompt.
    assertNull(findText(game.get().getWindow().getDecorView(), "RESTART"));

    fake.setUpdateAvailable(2);
    handleUpdateInfo(game.get(), fake);
    // With version 2 available, a flexible flow starts, and the downloaded flag is already set
    // before the download runs.
    assertTrue(updater.updateDownloaded);
    assertEquals(List.of(AppUpdateType.FLEXIBLE), flows);
    fake.userAcceptsUpdate();
    fake.downloadStarts();
    fake.downloadCompletes();

    game.pause().resume();
    idle();
    View decor = game.get().getWindow().getDecorView();
    assertNotNull(findText(decor, "An update has just been downloaded."));
    TextView restart = findText(decor, "RESTART");
    // After the download completes, the next resume shows the prompt with a blue RESTART action.
    // Clicking it completes the update, which the fake shows as its install splash.
    assertEquals(Color.BLUE, restart.getCurrentTextColor());
    restart.performClick();
    idle();
    assertTrue(fake.isInstallSplashScreenVisible());
  }

  @Test public void noUpdateStartsNothingAndAnImmediateUpdateInProgressIsResumed() throws Exception {
    TestSupport.newProcess();
    AppUpdater updater = AppUpdater.getInstance();
    // Starts from a new process, with the install state listener removed before the game starts.
    updater.unregisterListener();
    ActivityController<UnityPlayerActivity> game = TestSupport.startGame();
    List<Integer> flows = new ArrayList<>();
    FakeAppUpdateManager fake = recordingFake(game.get(), flows);
    updater.appUpdateManager = fake;

    fake.setUpdateNotAvailable();
    handleUpdateInfo(game.get(), fake);
    assertFalse(updater.updateDownloaded);
    // With no update available, no flow starts and the flag stays false.
    assertTrue(flows.isEmpty());

    fake.setUpdateAvailable(3);
    Task<AppUpdateInfo> info = fake.getAppUpdateInfo();
    idle();
    // This manual start is the first IMMEDIATE entry. With the flag set, the resume check finds
    // the update in progress and starts the immediate flow again, which gives the second entry.
    fake.startUpdateFlowForResult(info.getResult(), AppUpdateType.IMMEDIATE, game.get(), 11);
    fake.userAcceptsUpdate();
    fake.downloadStarts();
    updater.updateDownloaded = true;
    game.pause().resume();
    idle();
    assertEquals(List.of(AppUpdateType.IMMEDIATE, AppUpdateType.IMMEDIATE), flows);
  }

  @Test public void appRateLaunchesTheReviewFlowOrWarnsWhenItCannotBeRequested() throws Exception {
    TestSupport.startGame();
    FakeReviewManager reviews = new FakeReviewManager(App.getInstance());
    Task<ReviewInfo> request = reviews.requestReviewFlow();
    idle();
    // A review request from the fake completes the flow and logs success.
    App.mUnityPlayerDelegate.launchReviewFlow(reviews, request.getResult());
    idle();
    assertTrue(logs("App").contains("User rate app complete"));

    // The Play Store's review service can't be bound, so the request fails.
    shadowOf(App.getInstance()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
    App.mUnityPlayerDelegate.gameOpenAppRate();
    // Play Core binds on a thread of its own.
    for (int i = 0; i < 100 && !logs("App").contains("OpenAppRate Error"); i++) {
      Thread.sleep(50);
      idle();
    }
    assertTrue(logs("App").contains("OpenAppRate Error"));
  }
}

/*
 * Sets up process-wide services when the app starts. Multidex is installed in attachBaseContext.
 * onCreate then records the static instance, the process name and the debug flag before running
 * the core, Branch, Umeng and remote-config setup, and each setup step branches on that flag. Only
 * in the main process does it register activity lifecycle callbacks and build DoKit. Those
 * callbacks drive one static UnityPlayerDelegate from the Unity activity's create, start, pause,
 * resume and destroy events, and start a Branch session on every Unity start.
 */
package com.evlaza.sdk;

import app.util.AppMetaData;
import app.util.CrashlyticsTree;
import app.util.DoraemonHook;
import app.util.LifecycleCallbacks;
import app.util.Prefs;
import app.util.RemoteConfigHelper;
import app.util.SdkInitializer;
import core.logging.AppLogger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.didichuxing.doraemonkit.DoKit;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
  /**
   * Assigned at the start of onCreate, so it is null before the Application is created.
   */
  public static App instance;
  /**
   * Read elsewhere as App.debuggable: UnityPlayerDelegate uses it to pick debug remote-config keys
   * and to enable MAX verbose logging.
   */
  public static boolean debuggable;
  /**
   * Created only in the main process by initUnityCallbacks; in any other process it stays null.
   */
  public static UnityPlayerDelegate mUnityPlayerDelegate;
  public String processName;

  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installing here, before onCreate, lets classes in secondary dex files load during the rest
    // of startup.
    MultiDex.install(this);
  }

  @Override public void onCreate() {
    // SafeDK instrumentation hooks
    Logger.d("SafeDK|SafeDK: App> Lcom/evlaza/sdk/App;->onCreate()V");
    DexBridge.appClassOnCreateBefore(this);
    super.onCreate();
    instance = this;
    processName = AppMetaData.getProcessName(this);
    // Must be computed before the init calls below, since initLogger, initBranch and initUmeng all
    // branch on it.
    debuggable = isDebuggable(this);
    // Core setup runs first so the logger sink is in place before Branch, Umeng and remote config
    // start logging.
    initCore();
    initBranch();
    initUmeng();
    //Init RemoteConfig
    RemoteConfigHelper.getInstance().fetchRemoteConfig();

    // Secondary processes of the same app get a process name that differs from the package name,
    // so they skip the Unity hooks and DoKit.
    if (TextUtils.equals(getPackageName(), processName)) {
      initUnityCallbacks();
      List pluginList = new ArrayList<>();
      pluginList.add(new DoraemonHook());
      DoKit.Builder builder = new DoKit.Builder(this);
      builder.productId("YOUR_DOKIT_PRODUCT_ID").customKits(pluginList).build();
    }
  }

  public final void initCore() {
    // The sink is chosen before Prefs and the SDK initializer run, so anything they log reaches
    // the right sink.
    initLogger();
    Prefs.setContext(this);
    SdkInitializer.init(this);
  }

  public final void initBranch() {
    if (debuggable) {
      Branch.d();
      Branch.E();
    } else {
      Branch.e();
    }
    Branch.getAutoInstance(this);
  }

  public final void initLogger() {
    if (debuggable) {
      AppLogger.setSink(new AppLogger.DebugLogSink());
    } else {
      AppLogger.setSink(new CrashlyticsTree());
    }
  }

  public final void initUmeng() {
    // Umeng logging follows the debug flag, while encryption is on in every build.
    UMConfigure.setLogEnabled(debuggable);
    UMConfigure.setEncryptEnabled(true);
    Bundle bundle = AppMetaData.getMetaData(this);
    // The app key is read from manifest meta-data, and the channel is fixed to "googleplay".
    UMConfigure.init(
        this, bundle.getString("com.umeng.sdk.AppKey"), "googleplay",
        UMConfigure.DEVICE_TYPE_PHONE, null);
    UMGameAgent.init(this);
    // Umeng's own crash capture is turned off, and page tracking is left to the manual
    // pause/resume calls in the lifecycle callbacks.
    MobclickAgent.setCatchUncaughtExceptions(false);
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    UMConfigure.setProcessEvent(true);
  }

  public final void initUnityCallbacks() {
    mUnityPlayerDelegate = new UnityPlayerDelegate();
    // Every activity reports pause and resume to Umeng. Only UnityPlayerActivity instances are
    // forwarded to the delegate.
    registerActivityLifecycleCallbacks(new LifecycleCallbacks() {
      @Override public void onActivityCreated(Activity activity, Bundle bundle) {
        super.onActivityCreated(activity, bundle);
        if (activity instanceof UnityPlayerActivity) {
          mUnityPlayerDelegate.setActivity(activity);
        }
      }

      @Override public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        if (activity instanceof UnityPlayerActivity) {
          // The delegate drops its activity and ad views here. The next Unity activity gets its
          // own activity reference again through onActivityCreated.
          mUnityPlayerDelegate.release();
        }
      }

      @Override public void onActivityPaused(Activity activity) {
        MobclickAgent.onPause(activity);
        UMGameAgent.onPause(activity);
        super.onActivityPaused(activity);
        if (activity instanceof UnityPlayerActivity) {
          mUnityPlayerDelegate.pauseAds();
        }
        AppLogger.log("onActivityPaused ------------ %s", activity.getClass().getName());
      }

      @Override public void onActivityResumed(Activity activity) {
        MobclickAgent.onResume(activity);
        UMGameAgent.onResume(activity);
        super.onActivityResumed(activity);
        if (activity instanceof UnityPlayerActivity) {
          mUnityPlayerDelegate.resumeAds();
        }
        AppLogger.log("onActivityResumed ------------ %s", activity.getClass().getName());
      }

      // attachGameWindow returns early if the overlay already exists, but the Branch session below
      // still starts on every start of the Unity activity.
      @Override public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        if (activity instanceof UnityPlayerActivity) {
          mUnityPlayerDelegate.attachGameWindow();
          onUnityActivityStarted(App.this, activity);
        }
      }
    });
  }

  /**
   * The result comes from the FLAG_DEBUGGABLE bit of the application flags; any exception while
   * reading them yields false.
   */
  public final boolean isDebuggable(Context context) {
    boolean debuggable = false;

    try {
      ApplicationInfo appinfo = context.getApplicationInfo();
      debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
    } catch (Exception ex) {
    }

    return debuggable;
  }

  public static void onUnityActivityStarted(App app, Activity activity) {
    app.startBranchSession(activity);
  }

  public final void startBranchSession(Activity activity) {
    // The session is initialized with the activity's launch intent data, which may be null, and
    // the callback only logs, ignoring the referral data and any error.
    Branch.sessionBuilder(activity).withCallback((referringObject, linkProperties, error) -> {
      AppLogger.log("BRANCH SDK onInitFinished");
    }).withData(activity.getIntent().getData()).init();
  }

  public static App getInstance() {
    return instance;
  }
}

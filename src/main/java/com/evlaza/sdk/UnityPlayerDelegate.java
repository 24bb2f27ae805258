/*
 * Links the Unity game activity to native services: MAX banner, MREC and fullscreen ads, Umeng
 * level tracking, analytics, remote config, Play in-app review, vibration and app updates. App's
 * lifecycle callbacks drive it in order: setActivity on create, attachGameWindow on start (inflate
 * the overlay, check for updates, initialize MAX), pauseAds and resumeAds, and release on destroy.
 * The game* methods take plain values or JSON strings parsed with Gson. They share the activity,
 * the overlay binding, the two lazily created ad views and the adsReady flag, which blocks banner
 * and MREC toggles until MAX reports initialization.
 */
package com.evlaza.sdk;

import app.unity.UnityBridge;
import app.ads.BannerAds;
import app.ads.FullscreenAds;
import app.util.AdEventLogger;
import app.util.Analytics;
import app.util.AppMetaData;
import app.util.AppUpdater;
import app.util.GsonHolder;
import app.util.Prefs;
import app.util.RemoteConfigHelper;
import core.logging.AppLogger;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.evlaza.max.AdConfig;
import com.evlaza.max.MaxManager;
import com.evlaza.sdk.databinding.GameWindowBinding;
import com.evlaza.sdk.model.ShowVideo;
import com.evlaza.sdk.model.ToggleBanner;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.game.UMGameAgent;

public class UnityPlayerDelegate {
  public Activity activity;
  public Vibrator vibrator;
  /**
   * Set true only by the MAX init callback, and reset by release.
   */
  public boolean adsReady;
  /**
   * Filled by attachGameWindow; release leaves it in place, and the next attach replaces it
   * because the new activity's content has no game_window child.
   */
  public GameWindowBinding gameWindow;
  /**
   * Created on the first successful showBanner and reused afterwards; it is destroyed only by
   * release.
   */
  public MaxAdView bannerAd;
  /**
   * Created on the first MREC show; unlike the banner, it is destroyed whenever the MREC is
   * hidden.
   */
  public MaxAdView mrecAd;

  public UnityPlayerDelegate() {
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  /**
   * Drops the activity reference and its ad views and marks ads unready, so toggle calls are
   * ignored until MAX initializes again.
   */
  public void release() {
    activity = null;
    adsReady = false;
    if (bannerAd != null) {
      bannerAd.destroy();
      bannerAd = null;
    }
    if (mrecAd != null) {
      mrecAd.destroy();
      mrecAd = null;
    }

    if (vibrator != null) {
      vibrator.cancel();
      vibrator = null;
    }
    AppUpdater.getInstance().unregisterListener();
    MaxManager.getInstance().cancelAll();
  }

  /**
   * unity activity onPause
   */
  public void pauseAds() {
    // Only visible containers are touched, because hiding the banner through gameToggleBanner has
    // already stopped its refresh.
    if (bannerAd != null && gameWindow.adContainer.getVisibility() == View.VISIBLE) {
      bannerAd.stopAutoRefresh();
    }
    if (mrecAd != null && gameWindow.mrecContainer.getVisibility() == View.VISIBLE) {
      mrecAd.stopAutoRefresh();
    }
  }

  /**
   * unity activity onResume
   */
  public void resumeAds() {
    if (bannerAd != null && gameWindow.adContainer.getVisibility() == View.VISIBLE) {
      bannerAd.startAutoRefresh();
    }
    if (mrecAd != null && gameWindow.mrecContainer.getVisibility() == View.VISIBLE) {
      mrecAd.startAutoRefresh();
    }

    // The update check resumes on every resume, whether or not any ad is showing.
    AppUpdater.getInstance().resumeUpdate(activity, gameWindow.getRoot());
  }

  // Unity Activity OnStart()
  public void attachGameWindow() {
    FrameLayout contentLayout = activity.findViewById(android.R.id.content);
    View gameWindow = contentLayout.findViewById(R.id.game_window);
    // The early return keeps a restart after onStop from adding a second overlay or initializing
    // MAX again.
    if (gameWindow != null) {
      return;
    }
    // Inflated with no parent and without attaching, so that the next line can add it with
    // explicit full-size layout params.
    this.gameWindow = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.game_window, null, false);
    // The overlay covers the whole Unity view.
    contentLayout.addView(this.gameWindow.getRoot(), new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    AppUpdater.getInstance().checkForUpdate(activity, this.gameWindow.getRoot());

    initMaxSdk();
  }

  public void gameCompleteLevel(int lvl) {
    AppLogger.log("gameCompleteLevel %s", lvl);
    UMGameAgent.finishLevel(String.valueOf(lvl));
    // Keeps a high-water mark: with a stored value of 5, level 3 leaves it unchanged, while level
    // 7 stores 7 and sets the Umeng player level to 7. finishLevel is reported either way.
    int maxLevel = Prefs.getInt("pref_finished_max_level", 0);
    if (lvl > maxLevel) {
      Prefs.putInt("pref_finished_max_level", lvl);
      UMGameAgent.setPlayerLevel(lvl);
    }
    AdEventLogger.logLevelCompleted(lvl);
  }

  public void gameEnterLevel(int lvl) {
    AppLogger.log("gameEnterLevel %s", lvl);
    UMGameAgent.startLevel(String.valueOf(lvl));
  }

  public void gameExitLevel(int lvl) {
    AppLogger.log("gameExitLevel %s", lvl);
    // Leaving a level is reported to Umeng as a failed level.
    UMGameAgent.failLevel(String.valueOf(lvl));
  }

  public void gameInitCompleted() {
    AppLogger.log("gameInitCompleted");
  }

  public void gameLogEvent(String eventName, String params) {
    AppLogger.log("gameLogEvent %s, param:%s", eventName, params);
    Analytics.logEventWithParams(eventName, params);
  }

  public String gameObtainRemoteConfig(String key) {
    if (App.debuggable) {
      // Debug builds read a separate key, so a key such as "ad_gap" is looked up as
      // "ad_gap_debug".
      key = key + "_debug";
    }
    AppLogger.log("gameObtainRemoteConfig %s", key);
    return RemoteConfigHelper.getInstance().getRemoteString(key);
  }

  public void gameOpenAppRate() {
    AppLogger.log("gameOpenAppRate");
    final ReviewManager reviewManager = ReviewManagerFactory.create(activity);
    // Review is a two-step flow: request the ReviewInfo, then launch the flow only if that request
    // succeeded.
    reviewManager.requestReviewFlow().addOnCompleteListener(task -> onReviewTaskComplete(reviewManager, task));
  }

  public void gameShowInterstitialAd(String json) {
    AppLogger.log("gameShowInterstitialAd %s", json);
    ShowVideo showVideo = GsonHolder.getGson().fromJson(json, new TypeToken<ShowVideo>() {
    }.getType());
    // Only the channel from the parsed ShowVideo is used.
    FullscreenAds.showInterstitial(showVideo.getChannel());
  }

  public void gameShowRewardVideoAd(String json) {
    AppLogger.log("gameShowRewardVideoAd %s", json);
    ShowVideo showVideo = GsonHolder.getGson().fromJson(json, new TypeToken<ShowVideo>() {
    }.getType());
    Analytics.logEvent("custom_unity_game_need_video");
    // The result is sent back to Unity as ShowVideo JSON with the same channel and a status of 1
    // for true or 0 for false.
    FullscreenAds.showRewardVideo(showVideo.getChannel(), ok -> {
      AppLogger.log("unity showRewardVideoAd callback %s", ok);
      UnityBridge.getInstance()
          .showRewardVideoAd(GsonHolder.getGson().toJson(new ShowVideo(showVideo.getChannel(), ok ? 1 : 0)));
    });
  }

  public void gameToggleBanner(String json) {
    AppLogger.log("gameToggleBanner %s", json);
    // Toggles that arrive before MAX is initialized are dropped, not queued.
    if (!adsReady) {
      AppLogger.warn("gameToggleBanner, Ad not init success");
      return;
    }
    ToggleBanner toggleBanner = GsonHolder.getGson().fromJson(json, new TypeToken<ToggleBanner>() {
    }.getType());
    // Status 1 shows the banner; any other value hides it, stopping refresh but keeping the view
    // for reuse.
    if (toggleBanner.getStatus() == 1) {
      showBanner(toggleBanner.getChannel());
    } else {
      if (bannerAd != null) {
        bannerAd.stopAutoRefresh();
      }
      gameWindow.adContainer.setVisibility(View.GONE);
    }
  }

  public void gameToggleMrec(String json) {
    AppLogger.log("gameToggleMrec %s", json);
    if (!adsReady) {
      AppLogger.warn("gameToggleMrec, Ad not init success");
      return;
    }
    ToggleBanner toggleMrec = GsonHolder.getGson().fromJson(json, new TypeToken<ToggleBanner>() {
    }.getType());
    if (toggleMrec.getStatus() == 1) {
      AdEventLogger.logMrecShown(toggleMrec.getChannel());
      gameWindow.mrecContainer.setVisibility(View.VISIBLE);
      // The first show creates the MREC view; later shows restart refresh on the existing one.
      if (mrecAd == null) {
        mrecAd = BannerAds.createMrecBanner(activity, gameWindow.mrecContainer, toggleMrec.getChannel(), false);
      } else {
        mrecAd.startAutoRefresh();
      }
    } else {
      if (mrecAd != null) {
        mrecAd.stopAutoRefresh();
        mrecAd.destroy();
        mrecAd = null;
      }
      gameWindow.mrecContainer.setVisibility(View.GONE);
    }
  }

  public void gameVibrator(long duration) {
    AppLogger.log("gameVibrator duration: %s", duration);
    // After release the activity is null, so vibration requests do nothing.
    if (activity == null) {
      return;
    }
    // The service is fetched once and cached; release cancels it and clears the cache.
    if (vibrator == null) {
      vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }
    if (vibrator.hasVibrator()) {
      // API 26 and above use a one-shot VibrationEffect at the default amplitude; older versions
      // use the duration-only overload.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
      } else {
        vibrator.vibrate(duration);
      }
    }
  }

  public final void initMaxSdk() {
    MaxManager.getInstance().setVerboseLogging(App.debuggable);
    Bundle bundle = AppMetaData.getMetaData(activity);
    if (bundle == null) {
      // Without manifest meta-data MAX is never initialized, so adsReady stays false and every
      // banner or MREC toggle is ignored.
      return;
    }
    String rewardId = bundle.getString("com.unit.RewardAd");
    String interstitialId = bundle.getString("com.unit.InterstitialAd");
    String mrecId = bundle.getString("com.unit.MRecAd");
    String bannerId = bundle.getString("com.unit.BannerAd");
    MaxManager.getInstance()
        .initialize(activity, new AdConfig(rewardId, interstitialId, mrecId, bannerId), this::onMaxInitialized);
  }

  private void onMaxInitialized(AppLovinSdkConfiguration configuration) {
    // The flag is set before the first banner is shown, so later toggles still work if that
    // initial show throws; any such exception is swallowed.
    adsReady = true;
    try {
      showBanner("game_bottom");
    } catch (Exception e) {
    }
  }

  public final void showBanner(String channel) {
    // When remote config disables banners, neither the container nor the ad view changes, so a
    // status-1 toggle has no effect.
    if (RemoteConfigHelper.getInstance().isBannerEnabled()) {
      AdEventLogger.logBannerShown(channel);
      gameWindow.adContainer.setVisibility(View.VISIBLE);
      if (bannerAd == null) {
        bannerAd = BannerAds.createBanner(activity, gameWindow.adContainer, channel, false);
      } else {
        bannerAd.startAutoRefresh();
      }
    }
  }

  private void onReviewTaskComplete(ReviewManager reviewManager, Task<ReviewInfo> task) {
    // On failure, the exception is logged if one is present and no review flow is launched.
    if (task.isSuccessful()) {
      // We can get the ReviewInfo object
      ReviewInfo reviewInfo = task.getResult();
      launchReviewFlow(reviewManager, reviewInfo);
    } else {
      // There was some problem, log or handle the error code.
      if (task.getException() != null) {
        AppLogger.warn(task.getException(), "OpenAppRate Error");
      }
    }
  }

  public final void launchReviewFlow(ReviewManager reviewManager, ReviewInfo reviewInfo) {
    Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
    // The listener only logs that the flow completed and does not read its result.
    flow.addOnCompleteListener(result -> AppLogger.log("User rate app complete"));
  }
}

/*
 * Hosts the Unity game view in a single task-root activity and connects it to the app's login,
 * ads, analytics and rewards. Lifecycle, input and memory callbacks are forwarded to one
 * UnityPlayer. The public game* methods take level numbers or JSON strings, parse them with Gson,
 * and then toggle ads, vibrate, log or open deep links. Results go back to the game through
 * UnityMessenger. onCreate sets up ads before showOfflineReward, because that method's polling
 * reads the ad observer. gameInitCompleted sets mGameInitComplete, which gates every later push of
 * user info, and the view model's mLuckyPlay flag gates the lucky bag, daily slot and offline
 * reward.
 */
package com.evlaza.games.controller.unity_match_game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.Observable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.applovin.mediation.ads.MaxAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ishumei.smantifraud.SmAntiFraud;
import com.evlaza.common.helper.TimeConstants;
import com.evlaza.common.helper.callback.Callback;
import com.evlaza.common.helper.callback.CollectCallback;
import com.evlaza.common.helper.callback.RxErrorHandler;
import com.evlaza.common.helper.device.DeviceIds;
import com.evlaza.common.helper.display.DisplayUtils;
import com.evlaza.common.helper.prefs.SharedPrefs;
import com.evlaza.common.utils.net.ApiErrors;
import com.evlaza.common.widget.event.LoginSuccessEvent;
import com.evlaza.common.widget.event.LogoutEvent;
import com.evlaza.common.widget.loading.LoadingManager;
import com.evlaza.games.app.App;
import com.evlaza.games.app.config.AppConfig;
import com.evlaza.games.base.BaseLoginActivity;
import com.evlaza.games.controller.unity_match_game.fragment.LoginDialog;
import com.evlaza.games.controller.unity_match_game.fragment.LuckyBagDialog;
import com.evlaza.games.controller.unity_match_game.fragment.LuckyBagRuleDialog;
import com.evlaza.games.controller.unity_match_game.fragment.RateUsDialog;
import com.evlaza.games.controller.unity_match_game.fragment.SpecialRewardDialog;
import com.evlaza.games.controller.unity_match_game.unity.UnityMessenger;
import com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.evlaza.games.databinding.ActivityUnityMatchGameBinding;
import com.evlaza.games.push.types.CustomPushContent;
import com.evlaza.games.utils.AmountFormatter;
import com.evlaza.games.utils.ApkInstallUtils;
import com.evlaza.games.utils.ConfigUtils;
import com.evlaza.games.utils.DailyFlags;
import com.evlaza.games.utils.DeepLinks;
import com.evlaza.games.utils.GameStats;
import com.evlaza.games.utils.UpdateManager;
import com.evlaza.games.utils.event.BranchLinkEvent;
import com.evlaza.games.utils.event.RemoteConfigActiveEvent;
import com.evlaza.games.utils.event.UrlEvent;
import com.evlaza.games.widget.LuckyBagLayout;
import com.evlaza.games.widget.ad.AdAvailability;
import com.evlaza.games.widget.ad.AdContainerHelper;
import com.evlaza.games.widget.ad.AdLifecycleObserver;
import com.evlaza.games.widget.ad.AdRewardRepository;
import com.evlaza.games.widget.analytics.Analytics;
import com.evlaza.games.widget.reward.RewardDialogHelper;
import com.evlaza.games.widget.types.CommonUnityParams;
import com.evlaza.games.widget.types.GameEnvironment;
import com.evlaza.games.widget.types.LuckyBagPositioned;
import com.evlaza.games.widget.types.ShowReward;
import com.evlaza.games.widget.types.ShowVideo;
import com.evlaza.games.widget.types.ToggleBanner;
import com.evlaza.max.MaxAdConfig;
import com.evlaza.max.MaxAdManager;
import com.evlaza.model.R;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.common.types.VersionInfo;
import com.evlaza.model.joy.types.LuckyBagInfo;
import com.evlaza.model.user_info.types.Self;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import e.a.d0.g_2;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.s;

/**
 * Extends BaseLoginActivity, which supplies mViewModel, mDataBinding and the progress and dialog
 * helpers used here. The binding provides gameView, adContainer, mrecContainer and parent. It
 * implements IUnityPlayerLifecycleEvents so that the player's quit and unload callbacks arrive in
 * this class.
 */
@Route(path = "/unity_match_game/activity")
public class UnityMatchGameActivity extends BaseLoginActivity<UnityMatchGameViewModel, ActivityUnityMatchGameBinding>
        implements IUnityPlayerLifecycleEvents {

    /**
     * onActivityResult compares against this code, and a result other than RESULT_OK only produces
     * a message; nothing retries the update.
     */
    public static final int UPDATE_REQUEST_CODE = 320;
    /**
     * A RESULT_OK reply for this request is acted on only when its "type" extra is 2, which opens
     * the login dialog.
     */
    private static final int GAME_OPTION_REQUEST = 156;
    private static boolean active;
    @Inject
    Gson mGson;
    @Inject
    EventBus mBus;
    @Inject
    AdRewardRepository mAdRewardRepository;
    /**
     * Injected from the "push_content" extra. checkLogin reads it, and its redirect URL opens only
     * when the user is already logged in at creation.
     */
    @Autowired(name = "push_content")
    CustomPushContent mPushContent;
    /**
     * Created in onCreate and set to null in onDestroy. Most overrides below dereference it
     * without a check, so they rely on onCreate having completed.
     */
    protected UnityPlayer mUnityPlayer;
    private AdLifecycleObserver mAdLifecycleObserver;
    /**
     * Created on the first banner show and reused after that. Its auto refresh is stopped and
     * started by gameToggleBanner and by onPause and onResume while the container is visible.
     */
    private MaxAdView mBannderAd;
    /**
     * The MREC counterpart of mBannderAd, handled the same way by gameToggleMrec and by the pause
     * and resume callbacks.
     */
    private MaxAdView mMRecAd;
    /**
     * Holds a link that needs a non-guest login until onLoginSuccessEvent can open it. It is
     * cleared after one use.
     */
    private String mDelayDeepLink;
    private Vibrator mVibrator;
    /**
     * Set only inside the ad SDK's init callback. Until then, the banner and MREC toggles return
     * without doing anything.
     */
    private boolean mInitAdSuccess = false;
    /**
     * Guards luckyPlayInit so that the floating lucky bag is added only once per instance.
     * onDestroy resets it.
     */
    private boolean mLuckyPlayInit;
    /**
     * Stays null unless lucky play is active. Each use checks for null because a click callback or
     * an Rx callback can run after onDestroy has released it.
     */
    private LuckyBagLayout mLuckyBagLayout;
    /**
     * Set by gameInitCompleted. Until it is true, neither the property callback nor the login
     * event sends anything to the game.
     */
    private boolean mGameInitComplete = false;
    /**
     * Stops later polling ticks from opening a second offline-reward dialog. Nothing resets it, so
     * the dialog opens at most once per instance.
     */
    private boolean mShowOfflineRewardDialog = false;

    @Override
    protected int getLayoutId() {
        // The layout comes from the app module's R, while the animation resources come from
        // com.evlaza.model.R.
        return com.sand.sort.puzzle.R.layout.activity_unity_match_game;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();
        // Gives the layout's binding expressions access to the view model's observables.
        mDataBinding.setViewmodel(mViewModel);
    }

    @Override
    protected void bindView() {

    }

    @Override
    protected EventBus getBus() {
        return mBus;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode other than RESULT_OK, or missing data, is ignored. If the "type" extra is
        // absent, it defaults to 0, so no login dialog opens.
        if (requestCode == GAME_OPTION_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            int type = data.getIntExtra("type", 0);
            if (type == 2) {
                showLoginDialog();
            }
        } else if (requestCode == UPDATE_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            h.a.a.g("Update flow failed! Result code: %d", resultCode);
        }
    }

    public static boolean isActive() {
        return active;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE key events go straight to the player. Other key events take the normal
        // route and reach onKeyDown and onKeyUp, which also inject them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player has to learn about rotation and other configuration changes itself, because
        // the activity handles them instead of being recreated.
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unity runs in a single activity; drop extra instances
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // The "unity" extra passes through the override hook. The result is written back into the
        // intent before the UnityPlayer is constructed.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        // This flag is static, so isActive() reports whether any instance is live. It is set again
        // in onResume and cleared in the live instance's onDestroy.
        active = true;
        // Passing this as the second argument registers the activity for the quit and unload
        // callbacks below.
        mUnityPlayer = new UnityPlayer(this, this);
        mDataBinding.gameView.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Order matters: initAd creates mAdLifecycleObserver, and showOfflineReward's poll calls
        // isRewardReady on it without a null check.
        setViewListener();
        initAd();
        checkLogin();
        checkVersion();
        showOfflineReward();
    }

    /**
     * The base version returns the extra unchanged, which is null when the intent has no "unity"
     * extra. Subclasses can override it to rewrite the arguments.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onDestroy() {
        h.a.a.a("Unity Activity onDestroy");
        // An extra instance, finished in onCreate, set up nothing and leaves the live one's state.
        if (mUnityPlayer == null) {
            super.onDestroy();
            return;
        }
        // Detaches the shared callback from the four view-model observables so that their changes
        // stop calling nativeSetUserInfo on a destroyed activity.
        removeOnPropertyChangedCallbacks();
        // Pairs with the register call in checkLogin.
        LoadingManager.getInstance().unregister();
        active = false;
        UpdateManager.getInstance().release();
        if (mLuckyBagLayout != null) {
            mLuckyBagLayout.release();
            mLuckyBagLayout = null;
        }
        if (mUnityPlayer != null) {
            // Releases the player and its view. Clearing the field afterwards stops later code
            // from reaching a destroyed player through it.
            mUnityPlayer.destroy();
            mUnityPlayer = null;
        }
        mLuckyPlayInit = false;
        if (mVibrator != null) {
            // Stops any vibration started by gameVibrator that is still running.
            mVibrator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionevent) {
        // Every generic motion event goes to the player. The activity's own handling of these
        // events is bypassed.
        return mUnityPlayer.injectEvent(motionevent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialEvent(UrlEvent event) {
        String url = event.getUrl();
        // Matching is by substring. For example, any URL that contains "/gp/wheel" shows an
        // interstitial on channel "quit_joy_spin" with no callback. Other URLs are ignored.
        if (url.contains("/gp/wheel")) {
            showInterstitial("quit_joy_spin", null);
        } else if (url.contains("/wallet/cashout.html?bonus_cash=1")) {
            showInterstitial("quit_withdraw", null);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBranchLinkEvent(BranchLinkEvent event) {
        // Because the subscription is sticky, a link posted before this activity registered is
        // still delivered. When lucky play is off, the link is dropped, but the event is still
        // removed so it is not replayed.
        if (mViewModel.mLuckyPlay.get()) {
            // Logged-out users and guests get the link stored in mDelayDeepLink instead, and
            // onLoginSuccessEvent opens it after a real login.
            if (event.requiresLogin() && (!App.getInstance().isLogin() || App.getInstance().isGuest())) {
                mDelayDeepLink = event.getLink();
            } else {
                DeepLinks.open(event.getLink());
            }
        }
        mBus.removeStickyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent keyevent) {
        return mUnityPlayer.injectEvent(keyevent);
    }

    @Override
    public boolean onKeyUp(int keycode, KeyEvent keyevent) {
        return mUnityPlayer.injectEvent(keyevent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // The daily slot opens only for users who are not new, while lucky play is on, and after
        // the game has finished initialising.
        if (!App.getInstance().getSelf().isIs_new() && mViewModel.mLuckyPlay.get() && mGameInitComplete) {
            showDailySlot();
        }
        // Guests keep the pending link. It opens once after a non-guest login and is then cleared.
        if (!TextUtils.isEmpty(mDelayDeepLink) && !App.getInstance().isGuest()) {
            DeepLinks.open(mDelayDeepLink);
            mDelayDeepLink = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent. The player receives the
        // same intent.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
        // A "login_interceptor" extra set to true opens the login dialog.
        if (intent.getBooleanExtra("login_interceptor", false)) {
            showLoginDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        // Only ads whose containers are visible are paused; hidden ads were already stopped by
        // their toggle methods.
        if (mBannderAd != null && mDataBinding.adContainer.getVisibility() == View.VISIBLE) {
            mBannderAd.stopAutoRefresh();
        }
        if (mMRecAd != null && mDataBinding.mrecContainer.getVisibility() == View.VISIBLE) {
            mMRecAd.stopAutoRefresh();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRemoteConfigActiveEvent(RemoteConfigActiveEvent event) {
        // The event is sticky, so a remote config that became active before registration still
        // triggers the newcomer reward check. Removing the event stops that check from running
        // again.
        obtainNewcomerRedEnvelopReward();
        mBus.removeStickyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        mUnityPlayer.resume();
        // The update manager gets the root view on every resume, and onDestroy releases it.
        UpdateManager.getInstance().resume(this, mDataBinding.getRoot());
        // Refresh restarts only for ads that were visible when the activity paused, which mirrors
        // onPause.
        if (mBannderAd != null && mDataBinding.adContainer.getVisibility() == View.VISIBLE) {
            mBannderAd.startAutoRefresh();
        }
        if (mMRecAd != null && mDataBinding.mrecContainer.getVisibility() == View.VISIBLE) {
            mMRecAd.startAutoRefresh();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mLuckyBagLayout != null) {
            // The floating bag is started and stopped along with the activity's visible lifetime.
            // It exists only after luckyPlayInit.
            mLuckyBagLayout.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLuckyBagLayout != null) {
            mLuckyBagLayout.stop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        return mUnityPlayer.injectEvent(touchEvent);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL is forwarded as low memory; lower trim levels reach
        // only the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onUnityPlayerQuitted() {
        h.a.a.a("onUnityPlayerQuitted");
        // When the player quits, the whole app process ends, not just this activity.
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    @Override
    public void onUnityPlayerUnloaded() {
        h.a.a.a("onUnityPlayerUnloaded");
        // When the player is unloaded, the task moves to the background and the activity is not
        // finished.
        moveTaskToBack(true);
    }

    @Override
    public void onWindowFocusChanged(boolean flag) {
        super.onWindowFocusChanged(flag);
        mUnityPlayer.windowFocusChanged(flag);
    }

    public void showRateDialog() {
        // The dialog is built from the "/dialog/rate_us" path and cast to RateUsDialog before it
        // is shown.
        showDialog((RateUsDialog) c.b.a.a.b.a.c().a("/dialog/rate_us").navigation());
    }

    /**
     * If initAd has not run, the request is dropped with a message and the callback is never
     * called.
     */
    public void showInterstitial(@NonNull String channel, @Nullable Callback<Boolean> callback) {
        if (mAdLifecycleObserver != null) {
            mAdLifecycleObserver.showInterstitialAd(channel, callback);
        } else {
            h.a.a.c("show Interstitial Ad error, not init");
        }
    }

    /**
     * As with interstitials, the callback is not called when the observer is missing. The caller
     * then gets no reply.
     */
    public void showRewardVideoAd(String from, @NonNull String channel, g_2<AdRewardInfo> callback) {
        if (mAdLifecycleObserver != null) {
            mAdLifecycleObserver.showRewardVideoAd(from, channel, callback);
        } else {
            h.a.a.c("show Reward Ad error, not init");
        }
    }

    private void initAd() {
        // The test-mode flag is set before init.
        MaxAdManager.getInstance().setTestMode(AppConfig.AD_TEST_MODE);
        // The four unit IDs are passed into MaxAdConfig in this order. The callback marks the SDK
        // as ready for the banner and MREC toggles.
        MaxAdManager.getInstance().init(this, new MaxAdConfig("MAX_AD_UNIT_ID_1", "MAX_AD_UNIT_ID_2",
                "MAX_AD_UNIT_ID_3", "MAX_AD_UNIT_ID_4"), sdkConfiguration -> {
            mInitAdSuccess = true;
        });
        // The observer is stored in a field and registered with the activity's lifecycle in the
        // same step, so every show method below goes through this one instance.
        addLifecycleObserver(mAdLifecycleObserver =
                new AdLifecycleObserver(this, mAdRewardRepository));
    }

    private void checkLogin() {
        // A logged-out user goes down the guest login path. A logged-in user gets the view model's
        // login work and, if a push redirect URL is present, that link opened.
        if (!App.getInstance().isLogin()) {
            loginWithGuest(null);
        } else {
            mViewModel.doOnLogin();
            if (mPushContent != null && !TextUtils.isEmpty(mPushContent.redirect_url())) {
                DeepLinks.open(mPushContent.redirect_url());
            }
        }
        // The registration happens in both branches, and onDestroy undoes it.
        LoadingManager.getInstance().register(this);
    }

    @Override
    public void loginWithGuest(CollectCallback callback) {
    }

    @Override
    public void loginWithFacebook(String accessToken, boolean fake, CollectCallback collectCallback) {
        // The progress indicator shown here is hidden by handleLoginSuccess or by
        // handleLoginError, whichever subscriber runs.
        showProgress();
        // When fake is true, the Facebook token is bound to the current uid instead of starting a
        // new login.
        if (fake) {
            addDisposable(mViewModel.bindFacebook(App.getInstance().getUid(), accessToken)
                    .subscribe(self -> handleLoginSuccess(collectCallback),
                            handleLoginError()));
        } else {
            addDisposable(mViewModel.loginWithFacebook(accessToken)
                    .subscribe(self -> handleLoginSuccess(collectCallback),
                            handleLoginError()));
        }
    }

    @Override
    public void loginWithGoogle(String accessToken, boolean fake, CollectCallback collectCallback) {
        showProgress();
        // When fake is true, the Google token is bound to the current uid, as in
        // loginWithFacebook.
        if (fake) {
            addDisposable(mViewModel.bindGoogle(App.getInstance().getUid(), accessToken)
                    .subscribe(self -> handleLoginSuccess(collectCallback),
                            handleLoginError()));
        } else {
            addDisposable(mViewModel.loginWithGoogle(accessToken)
                    .subscribe(self -> handleLoginSuccess(collectCallback),
                            handleLoginError()));
        }
    }

    private g_2<Throwable> handleLoginError() {
        // Passes the error to the shared handler and then hides the progress indicator that the
        // login methods showed.
        return error -> {
            RxErrorHandler.HANDLE_ERROR.accept(error);
            hideProgress();
        };
    }

    private void handleLoginSuccess(CollectCallback collectCallback) {
        hideProgress();
        // The callback is optional. Either way, success only hides the progress indicator.
        if (collectCallback != null) {
            collectCallback.call();
        }
    }

    private void getOfflineReward() {
        // Runs only after a rewarded video succeeds, from showOfflineRewardImpl.
        addDisposable(mViewModel.getOfflineReward()
                .subscribe(reward -> {
                    // An amount of zero or less sends nothing to the game.
                    if (reward.rewardAmount() > 0) {
                        showRewardDialog(reward.rewardAmount());
                    }
                }, RxErrorHandler.HANDLE_ERROR));

    }

    private void showRewardDialog(int rewardAmount) {
        // The game receives both the raw amount and the AmountFormatter text for it.
        UnityMessenger.getInstance()
                .sendReward(mGson.toJson(ShowReward.create(rewardAmount, AmountFormatter.format(rewardAmount))));
    }

    private void checkVersion() {
    }

    private static void onGuestLogin(CollectCallback collectCallback, Self self) throws Exception {
        if (collectCallback != null) {
            collectCallback.call();
        }
    }

    private void onVersionInfo(VersionInfo info) throws Exception {
        if (info.need_upgrade() && info.force_update() != null && info.force_update()) {
            openUpgrade(info);
        } else if (ApkInstallUtils.hasPendingInstall()) {
            ApkInstallUtils.clearPendingInstall();
            UpdateManager.getInstance().showInstallDialog(this, mDataBinding.getRoot());
        }

        boolean fakeEnable = !info.fake();
        AdAvailability.setEnabled(fakeEnable);
        boolean adEnable = AdAvailability.isEnabled();
        if (mViewModel.mLuckyPlay.get() != adEnable) {
            mViewModel.mLuckyPlay.set(adEnable);
            if (adEnable) {
                luckyPlayInit();
            }
        }
    }

    private void openUpgrade(VersionInfo info) {
        c.b.a.a.b.a.c()
                .a("/upgrade/activity")
                .withParcelable("version_info", info)
                .greenChannel()
                .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(this, R.anim.fade_in, R.anim.base_hold))
                .navigation();
    }

    /**
     * For example, if "match_3_finished_max_level" holds 5, completing level 3 records only
     * finishLevel. Completing level 6 also logs the new high, stores 6 and sets the player level.
     */
    public void gameCompleteLevel(int levelNumber) {
        h.a.a.a("gameCompleteLevel %s", levelNumber);
        UMGameAgent.finishLevel(String.valueOf(levelNumber));
        int matchMaxLevel = SharedPrefs.getInt("match_3_finished_max_level", 0);
        if (levelNumber > matchMaxLevel) {
            GameStats.logLevelReached(levelNumber);
            SharedPrefs.putInt("match_3_finished_max_level", levelNumber);
            UMGameAgent.setPlayerLevel(levelNumber);
        }
    }

    public void gameEnterLevel(int levelNumber) {
        h.a.a.a("gameEnterLevel %s", levelNumber);
        UMGameAgent.startLevel(String.valueOf(levelNumber));
    }

    public void gameExitLevel(int levelNumber) {
        h.a.a.a("gameExitLevel %s", levelNumber);
        // Leaving a level is reported as a failed level.
        UMGameAgent.failLevel(String.valueOf(levelNumber));
    }

    public void gameInitCompleted() {
        h.a.a.a("gameInitCompleted");
        // The flag is set before the callbacks are attached, so later changes to the observables
        // push fresh user info.
        mGameInitComplete = true;
        // Sends the first snapshot of user info. After this, the property callback sends an update
        // on each change.
        nativeSetUserInfo();
        addOnPropertyChangedCallbacks();
        // When lucky play is already on, the bag and daily slot start here. Otherwise, nothing
        // here sets them up.
        if (mViewModel.mLuckyPlay.get()) {
            luckyPlayInit();
            showDailySlot();
        }
    }

    public void gameLogEvent(String eventName, String extra) {
        h.a.a.a("gameLogEvent %s, param:%s", eventName, extra);
        Analytics.logUnityEvent(eventName, extra);
    }

    public String gameObtainRemoteConfig(String configKey) {
        if (AppConfig.DEBUG) {
            // In debug builds, a key such as "level_cfg" is looked up as "level_cfg_debug".
            configKey += "_debug";
        }
        h.a.a.a("gameObtainRemoteConfig %s", configKey);
        return ConfigUtils.getString(configKey);
    }

    public void gameOpenAppPage(String scheme) {
        h.a.a.a("gameOpenAppPage, scheme is %s", scheme);
        scheme = "sandsort://" + scheme;
        if (TextUtils.equals("sandsort://slide_menu", scheme)) {
            showLoginDialog();
        } else if (TextUtils.equals("sandsort://rate_app", scheme)) {
            showRateDialog();
        } else {
            logOpenAppPageEvent(scheme);
            DeepLinks.open(scheme);
        }
    }

    public void gameShowInterstitialAd(String jsonData) {
        h.a.a.a("gameShowInterstitialAd %s", jsonData);
        Type type = new TypeToken<ShowVideo>() {}.getType();
        // Only the channel of the parsed ShowVideo is used, and no callback is passed.
        ShowVideo showVideo = mGson.fromJson(jsonData, type);
        showInterstitial(showVideo.channel(), null);
    }

    public void gameShowRewardVideoAd(String jsonData) {
        h.a.a.a("gameShowRewardVideoAd %s", jsonData);
        Type type = new TypeToken<ShowVideo>() {}.getType();
        ShowVideo showVideo = mGson.fromJson(jsonData, type);
        // The event is logged before the ad is requested, so it counts requests, not completed
        // views.
        Analytics.logEvent("custom_unity_game_need_video");
        showRewardVideoAd("extra_game_chances", showVideo.channel(), info -> {
            h.a.a.a("unity showRewardVideoAd callback %s", info.isError());
            // The reply echoes the channel, with status 1 when the ad reported no error and 0
            // otherwise.
            UnityMessenger.getInstance()
                    .sendAdReward(mGson.toJson(ShowVideo.create(showVideo.channel(), !info.isError() ? 1 : 0)));
        });
    }

    public void gameToggleBanner(String jsonData) {
        h.a.a.a("gameToggleBanner %s", jsonData);
        // Calls made before the ad SDK finishes init are dropped, not queued. The game has to
        // toggle again later.
        if (!mInitAdSuccess) {
            h.a.a.g("gameToggleBanner, Ad not init success");
            return;
        }
        Type type = new TypeToken<ToggleBanner>() {}.getType();
        ToggleBanner toggleBanner = mGson.fromJson(jsonData, type);
        // A status of 1 shows the banner, and any other value hides it.
        if (toggleBanner.status() == 1) {
            GameStats.logBannerShow(toggleBanner.channel());
            mDataBinding.adContainer.setVisibility(View.VISIBLE);
            // The first show builds the banner inside the container. Later shows restart the
            // existing view's refresh.
            if (mBannderAd == null) {
                mBannderAd = AdContainerHelper.showBanner(this, mDataBinding.adContainer,
                        toggleBanner.channel(), false);
            } else {
                mBannderAd.startAutoRefresh();
            }
        } else {
            // Hiding keeps the view for reuse and only stops refreshing. It can be null here if
            // the first call asked to hide.
            if (mBannderAd != null) {
                mBannderAd.stopAutoRefresh();
            }
            mDataBinding.adContainer.setVisibility(View.GONE);
        }
    }

    public void gameToggleMrec(String jsonData) {
        h.a.a.a("gameToggleMrec %s", jsonData);
        if (!mInitAdSuccess) {
            h.a.a.g("gameToggleBanner, Ad not init success");
            return;
        }
        Type type = new TypeToken<ToggleBanner>() {}.getType();
        ToggleBanner toggleBanner = mGson.fromJson(jsonData, type);
        // Follows the banner logic, using the MREC container and the mMRecAd field.
        if (toggleBanner.status() == 1) {
            GameStats.logMrecShow(toggleBanner.channel());
            mDataBinding.mrecContainer.setVisibility(View.VISIBLE);
            if (mMRecAd == null) {
                mMRecAd = AdContainerHelper.showMrec(this, mDataBinding.mrecContainer,
                        toggleBanner.channel(), false);
            } else {
                mMRecAd.startAutoRefresh();
            }
        } else {
            if (mMRecAd != null) {
                mMRecAd.stopAutoRefresh();
            }
            mDataBinding.mrecContainer.setVisibility(View.GONE);
        }
    }

    public void gameToggleLuckyBag(String jsonData) {
        h.a.a.a("gameToggleLuckyBag %s", jsonData);
        // Calls are ignored until lucky play has added the floating bag.
        if (mLuckyBagLayout != null) {
            Type type = new TypeToken<LuckyBagPositioned>() {}.getType();
            LuckyBagPositioned positioned = mGson.fromJson(jsonData, type);
            if (positioned.status() == 0) {
                // INVISIBLE hides the bag but keeps its place in the layout.
                mLuckyBagLayout.setVisibility(View.INVISIBLE);
            } else {
                mLuckyBagLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLuckyBagLayout.getLayoutParams();
                // The percentages scale the screen size. For example, a rowPercent of 0.25 on a
                // 1080 pixel wide screen gives a left margin of 270. rowPercent sets the
                // horizontal margin and columnPercent the vertical one.
                params.leftMargin = (int) (DisplayUtils.getScreenWidth() * positioned.rowPercent());
                params.topMargin = (int) (DisplayUtils.getScreenHeight() * positioned.columnPercent());
                mLuckyBagLayout.setLayoutParams(params);
            }
        }
    }

    public void gameVibrator(long ms) {
        h.a.a.a("gameVibrator duration: %s", ms);
        // The vibrator service is fetched on first use and kept for onDestroy to cancel.
        if (mVibrator == null) {
            mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (mVibrator.hasVibrator()) {
            // API 26 and above use a one-shot effect at the default amplitude, and older versions
            // use the duration-only call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mVibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                mVibrator.vibrate(ms);
            }
        }
    }

    private void nativeSetUserInfo() {
        // Collects environment details, some of them fixed values, together with the user's mac
        // key, token and device identifiers.
        GameEnvironment env = GameEnvironment
                .builder()
                .env(AppConfig.getEnv())
                .appChannel("googleplay_lite_us_sand")
                .appVersion("1.3.0")
                .appVersionCode(69)
                .mac(App.getInstance().getSelf().getMac_key())
                .token(App.getInstance().getSelf().getToken())
                .shumeiDeviceId(SmAntiFraud.getDeviceId())
                .deviceTimezone(Uri.encode(org.threeten.bp.p.n().h()))
                .deviceId(DeviceIds.getDeviceId().toString())
                .appLanguage("en")
                .deviceLanguage(App.getInstance().getLocale().getLanguage())
                .deviceCountry(App.getInstance().getRegion())
                .isOversea(true)
                .packageId("unity.evlaza.level_challenge.sandSort")
                .build();
        // fake is the inverse of mLuckyPlay. Balances are read from the view model's observables
        // at the moment of the call.
        CommonUnityParams params = CommonUnityParams.builder()
                .uid(App.getInstance().getUid())
                .avatarUrl(App.getInstance().getSelf().getAvatar_url())
                .cashBalance(mViewModel.mCashObservable.get())
                .joyBalance(mViewModel.mJoyBalance.get())
                .fake(!mViewModel.mLuckyPlay.get())
                .isGuest(App.getInstance().isGuest())
                .environment(env)
                .build();
        // Sends the whole snapshot each time, not just the field that changed.
        UnityMessenger.getInstance().sendUserInfo(mGson.toJson(params));
    }

    private void showDailySlot() {
        // Runs only for logged-in users on a day that is not yet marked.
        if (App.getInstance().isLogin() && !DailyFlags.isShownToday("slot_daily_shown")) {
            // The first eligible call only creates the key with 0 and opens nothing. A later call,
            // with the key present, marks today and opens the lucky slot. So on a fresh install
            // the slot appears from the second trigger onward.
            if (!SharedPrefs.contains("slot_daily_shown")) {
                SharedPrefs.putLong("slot_daily_shown", 0L);
            } else {
                DailyFlags.markShownToday("slot_daily_shown");
                DeepLinks.open("sandsort://lucky_slot");
            }
        }
    }

    private void removeOnPropertyChangedCallbacks() {
        mViewModel.mCashObservable.removeOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mJoyBalance.removeOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mLuckyPlay.removeOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mObservableUser.removeOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    private void addOnPropertyChangedCallbacks() {
        mViewModel.mCashObservable.addOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mJoyBalance.addOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mLuckyPlay.addOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mObservableUser.addOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    /**
     * One callback serves all four observables and ignores propertyId. Any change resends the full
     * user info, but only after game init.
     */
    private Observable.OnPropertyChangedCallback mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (mGameInitComplete) {
                nativeSetUserInfo();
            }
        }
    };

    private void logOpenAppPageEvent(String scheme) {
        // Only these three schemes are logged. Any other scheme opens without an event.
        if (TextUtils.equals("sandsort://joy_redeem", scheme)) {
            Analytics.logEvent("custom_unity_game_joy");
        } else if (TextUtils.equals("sandsort://bonus_cash", scheme)) {
            Analytics.logEvent("custom_unity_game_cash");
        } else if (TextUtils.equals("sandsort://lucky_slot", scheme)) {
            Analytics.logEvent("custom_unity_game_slot");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setViewListener() {
        // Returning false lets the touch continue to the player after it is tracked.
        mUnityPlayer.setOnTouchListener((v, event) -> {
            SmAntiFraud.track("onTouch", String.valueOf(v.getId()), event);
            return false;
        });
    }

    private void luckyPlayInit() {
        // Adds the floating bag on the first call only. onVersionInfo and gameInitCompleted can
        // both call it.
        if (!mLuckyPlayInit) {
            mLuckyPlayInit = true;
            addFloatWindow();
        }
    }

    private void addFloatWindow() {
        // The bag goes into the parent RelativeLayout at the top left, 16dp and 120dp in, until
        // gameToggleLuckyBag moves it.
        mLuckyBagLayout = new LuckyBagLayout(this);
        mLuckyBagLayout.setUserRegion(App.getInstance().getRegion());
        mLuckyBagLayout.setMaxProgress(ConfigUtils.getLuckyBagMaxProgress());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.leftMargin = DisplayUtils.dpToPx(16);
        lp.topMargin = DisplayUtils.dpToPx(120);
        mLuckyBagLayout.setLayoutParams(lp);
        mDataBinding.parent.addView(mLuckyBagLayout);
        mLuckyBagLayout.setOnClickListener(v -> {
            SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
            // Clicks do nothing for logged-out users.
            if (App.getInstance().isLogin() && mLuckyBagLayout != null) {
                int progress = SharedPrefs.getInt("lucky_bag_progress", 0);
                // For example, with a maximum of 10, a stored progress of 7 opens the rule dialog,
                // while 10 or more opens the bag.
                if (progress < mLuckyBagLayout.getMMaxProgress()) {
                    Analytics.logEvent("custom_lucky_bag", "not_reward");
                    LuckyBagRuleDialog ruleDialog = (LuckyBagRuleDialog) c.b.a.a.b.a.c()
                            .a("/main/lucky_bag_rule_dialog")
                            .withInt("max_progress", mLuckyBagLayout.getMMaxProgress())
                            .navigation();
                    showDialog(ruleDialog);
                } else {
                    openLuckyBag();
                }
            }
        });
        // The bag is started here because onStart, which also starts it, has usually already run
        // by the time this view is created.
        mLuckyBagLayout.start();
    }

    private void openLuckyBag() {
        int bagId = SharedPrefs.getInt("lucky_bag_id", 0);
        // A non-zero stored ID means an earlier bag was received but not opened. It is reopened
        // without a new request.
        if (bagId != 0) {
            showLuckyBagDialog(bagId);
        } else {
            if (mLuckyBagLayout != null) {
                // The bag is disabled while the request is in flight so repeated clicks cannot
                // send it again. Both outcomes enable it again.
                mLuckyBagLayout.setEnabled(false);
            }
            addDisposable(mViewModel.luckyBagReceiveReward()
                    .subscribe(luckyBagInfo -> {
                        if (mLuckyBagLayout != null) {
                            mLuckyBagLayout.setEnabled(true);
                        }
                        // Joy rewards are shown straight away. Other reward types go through the
                        // bag dialog with the returned ID.
                        if (TextUtils.equals(luckyBagInfo.rewardType(), "joy")) {
                            Analytics.logEvent("custom_lucky_bag", "get_reward_joy");
                            showLuckyBagRewardDialog(luckyBagInfo);
                        } else {
                            showLuckyBagDialog(luckyBagInfo.id());
                        }
                    }, error -> {
                        if (mLuckyBagLayout != null) {
                            mLuckyBagLayout.setEnabled(true);
                        }
                        RxErrorHandler.HANDLE_ERROR.accept(error);
                    }));
        }
    }

    private void showLuckyBagDialog(int id) {
        Analytics.logEvent("custom_lucky_bag", "get_reward_cash");
        // The ID is stored before the dialog shows, so closing the dialog without opening the bag
        // keeps it for the next click. The open action clears it before the open request starts.
        SharedPrefs.putInt("lucky_bag_id", id);
        LuckyBagDialog bagDialog = (LuckyBagDialog) c.b.a.a.b.a.c()
                .a("/main/lucky_bag_dialog")
                .navigation();
        bagDialog.setOpenAction(() -> {
            SharedPrefs.putInt("lucky_bag_id", 0);
            addDisposable(mViewModel.luckyBagOpen(id)
                    .subscribe(this::showLuckyBagRewardDialog, RxErrorHandler.HANDLE_ERROR));
        });
        showDialog(bagDialog);
    }

    private void showLuckyBagRewardDialog(LuckyBagInfo info) {
        // Any reward resets the stored progress to 0, and the bag redraws its progress.
        SharedPrefs.putInt("lucky_bag_progress", 0);
        if (mLuckyBagLayout != null) {
            mLuckyBagLayout.refreshProgress();
        }
        ShowReward reward = ShowReward.create(info.rewardAmount(), AmountFormatter.format(info.rewardAmount()));
        UnityMessenger.getInstance().sendReward(mGson.toJson(reward));
    }

    private void obtainNewcomerRedEnvelopReward() {
        // Only new users with lucky play on who have not already claimed get the reward.
        if (!App.getInstance().getSelf().isIs_new()
                || !mViewModel.mLuckyPlay.get()
                || SharedPrefs.getBoolean("has_get_red_envelope_reward", false)) {
            return;
        }

        int luckyBagGold = ConfigUtils.getNewcomerRewardAmount();
        h.a.a.a("Obtain Newcomer Red Envelop Reward : %s", luckyBagGold);
        addDisposable(mViewModel.getNewcomerRedEnvelopeReward(luckyBagGold)
                .subscribe(bonusInfo -> {
                    // The claimed flag is set on any success, even when the amount is zero.
                    SharedPrefs.putBoolean("has_get_red_envelope_reward", true);
                    if (bonusInfo.rewardAmount() > 0) {
                        int amount = bonusInfo.rewardAmount();
                        SpecialRewardDialog rewardDialog = (SpecialRewardDialog) c.b.a.a.b.a.c()
                                .a("/unity_match_game/special_reward_dialog")
                                .withString("reward_amount", App.getInstance().getCurrencySymbol() + AmountFormatter.format(amount))
                                .navigation();
                        // The reward-collect dialog follows once the special reward dialog is
                        // dismissed.
                        rewardDialog.setOnDismissCallback(this::showRewardCollect);
                        showDialog(rewardDialog);
                    }
                }, error -> {
                    int code = ApiErrors.getErrorCode(error);
                    // For the specific code 23509, the reward is also marked as claimed, so it is
                    // not requested again. Other errors leave it open for a retry.
                    if (code == 23509) {
                        SharedPrefs.putBoolean("has_get_red_envelope_reward", true);
                    }
                    RxErrorHandler.HANDLE_ERROR.accept(error);
                }));
    }

    private void showRewardCollect() {
        // The second argument, 2, is passed to RewardDialogHelper as given.
        new RewardDialogHelper(this, 2)
                .show();
    }

    private void showLoginDialog() {
        LoginDialog loginDialog = (LoginDialog) c.b.a.a.b.a.c()
                .a("/unity_match_game/login_dialog")
                .navigation();
        showDialog(loginDialog);
    }

    private void showOfflineReward() {
        h.a.a.a("showOfflineReward -- isLogin: %s  OfflineRewardShown: %s",
                App.getInstance().isLogin(),
                ConfigUtils.isOfflineRewardEnabled());

        // Runs only for logged-in users, with offline reward enabled in config and lucky play on.
        if (App.getInstance().isLogin() && ConfigUtils.isOfflineRewardEnabled()
                && mViewModel.mLuckyPlay.get()) {
            long lastTime = SharedPrefs.getLong("user_offline_time", 0L);
            // A stored value of 0 means no time has been recorded yet.
            if (lastTime != 0) {
                // Both instants are in TimeConstants.DEFAULT_ZONE. The dialog flow starts only
                // when the two checks on them pass.
                org.threeten.bp.t.f_2 lastInstant = s.L(org.threeten.bp.d_2.p(lastTime), TimeConstants.DEFAULT_ZONE);
                org.threeten.bp.t.f_2 nowInstant = s.J(TimeConstants.DEFAULT_ZONE);
                if (nowInstant.j(lastInstant) && nowInstant.m() - lastInstant.m() > 60) {
                    // Poll every 2 seconds, at most 6 times, until a reward ad is ready
                    addDisposable(e.a.f_2.g(0, 2, TimeUnit.SECONDS).x(6)
                            .k(e.a.b0.c.a.a())
                            .r(aLong -> {
                                // The flag makes sure only one of the ticks opens the dialog. A
                                // tick where no reward ad is ready, or where the activity is
                                // finishing, does nothing. If all six ticks miss, no dialog opens
                                // on this launch.
                                if (!mShowOfflineRewardDialog) {
                                    h.a.a.a("Check Ad and show offline reward dialog");
                                    if (mAdLifecycleObserver.isRewardReady() && !isFinishing()) {
                                        mShowOfflineRewardDialog = true;
                                        showOfflineRewardImpl();
                                    }
                                }
                            }, RxErrorHandler.LOG_ERROR));
                }
            } else {
                // On the first eligible launch, the current time is recorded and no dialog is
                // shown.
                SharedPrefs.putLong("user_offline_time", org.threeten.bp.s.J(TimeConstants.DEFAULT_ZONE).m());
            }
        }
    }

    private void showOfflineRewardImpl() {
        Analytics.logEvent("custom_show_offline_reward");
        // The stored time moves to now as soon as the dialog shows, so the next check counts from
        // this showing.
        SharedPrefs.putLong("user_offline_time", org.threeten.bp.s.J(TimeConstants.DEFAULT_ZONE).m());
        SpecialRewardDialog rewardDialog = (SpecialRewardDialog) c.b.a.a.b.a.c()
                .a("/unity_match_game/special_reward_dialog")
                .withString("reward_amount",
                        getString(com.sand.sort.puzzle.R.string.offline_reward))
                .navigation();
        // Collecting plays a rewarded video on channel "offline_reward". Only a video without
        // error asks the server for the reward.
        rewardDialog.setCollectAction(() -> {
            Analytics.logEvent("custom_obtain_offline_reward");
            showRewardVideoAd("extra_game_chances", "offline_reward", info -> {
                if (!info.isError()) {
                    getOfflineReward();
                }
            });
        });
        showDialog(rewardDialog);
    }
}

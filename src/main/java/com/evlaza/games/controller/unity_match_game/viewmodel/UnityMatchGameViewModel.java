/*
 * Backs a game screen by wrapping reward, login, account-binding, lucky-bag and ad-reward requests
 * in observables that update app-wide state through App.getInstance() and deliver most results on
 * the Android main thread. The constructor calls registerEventBus and subscribes to the app's
 * user-property stream, which copies cash and joy amounts into the bindable fields the view reads.
 * Because of this, balance refetches started here reach the UI indirectly, through App's update
 * methods and that stream. Bus handlers react to login, logout, push-token, web and refresh events
 * by refetching balances, refreshing the user, or doing uploads gated by preference flags. The
 * level reward table is parsed from an asset once and cached for three methods to share.
 */
package com.evlaza.games.controller.unity_match_game.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableLong;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.assets.AssetUtils;
import com.evlaza.common.utils.prefs.AppPrefs;
import com.evlaza.common.utils.prefs.UserPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.widget.event.CashAutoRefreshEvent;
import com.evlaza.common.widget.event.LoginSuccessEvent;
import com.evlaza.common.widget.event.LogoutEvent;
import com.evlaza.common.widget.event.UpdateSelfInfoEvent;
import com.evlaza.games.app.App;
import com.evlaza.games.push.PushTokenEvent;
import com.evlaza.games.utils.event.BranchDataEvent;
import com.evlaza.games.utils.event.RefreshJoyEvent;
import com.evlaza.games.utils.observable.ObservableUser;
import com.evlaza.games.widget.ad.AdAvailability;
import com.evlaza.games.widget.ad.AdRewardRepository;
import com.evlaza.games.widget.analytics.Analytics;
import com.evlaza.model.ad.types.AdScreenReward;
import com.evlaza.model.auth.AuthRepository;
import com.evlaza.model.base.types.WebEvent;
import com.evlaza.model.cash.CashApi;
import com.evlaza.model.cash.types.BalanceResult;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.common.types.RewardBean;
import com.evlaza.model.common.types.VersionInfo;
import com.evlaza.model.joy.JoyApi;
import com.evlaza.model.joy.types.LuckyBagInfo;
import com.evlaza.model.plugin_game.PluginGameApi;
import com.evlaza.model.plugin_game.types.GameLevelReward;
import com.evlaza.model.plugin_game.types.GameProgressRewardData;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.Self;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnityMatchGameViewModel extends BaseViewModel {
    private final EventBus mBus;
    private CashApi mCashApi;
    private JoyApi mJoyApi;
    /**
     * Stays null until the first of levelChallengeReward, specialNewbReward or
     * getUnityGameLevelConfig parses the asset JSON. It is then reused and never reset, so later
     * calls skip the asset read.
     */
    private List<GameLevelReward> mGameLevelRewards;
    private final Gson mGson;
    private final CommonApi mCommonApi;
    private final PluginGameApi mPluginGameApi;
    private final AuthRepository mAuthRepository;
    private final UserRepository mUserRepository;
    private final AdRewardRepository mAdRewardRepository;

    /**
     * Starts at 0 and is written only by observeUserProperty, as is mCashObservable below.
     */
    public final ObservableLong mJoyBalance = new ObservableLong(0);
    public final ObservableLong mCashObservable = new ObservableLong(0);
    /**
     * Seeded with the user known at construction and replaced on login, logout and self-info
     * events.
     */
    public final ObservableUser mObservableUser = new ObservableUser(App.getInstance().getSelf());
    /**
     * Read once at construction; nothing in this class updates it afterwards.
     */
    public final ObservableBoolean mLuckyPlay = new ObservableBoolean(AdAvailability.isLuckyPlayAvailable());

    @Inject
    public UnityMatchGameViewModel(EventBus bus, CashApi cashApi, JoyApi joyApi,
                                   Gson gson,
                                   CommonApi commonApi,
                                   PluginGameApi pluginGameApi,
                                   AuthRepository authRepository,
                                   UserRepository userRepository,
                                   AdRewardRepository adRewardRepository
    ) {
        this.mBus = bus;
        this.mCashApi = cashApi;
        this.mJoyApi = joyApi;
        this.mGson = gson;
        this.mCommonApi = commonApi;
        this.mPluginGameApi = pluginGameApi;
        this.mAuthRepository = authRepository;
        this.mUserRepository = userRepository;
        this.mAdRewardRepository = adRewardRepository;

        // Registering inside the constructor means a sticky BranchDataEvent that was posted before
        // this object existed is delivered as soon as registration completes.
        registerEventBus();

        observeUserProperty();
    }

    @Override
    protected EventBus getBus() {
        return mBus;
    }

    public void uploadPluginGameRecord(String gameRecord) {
        // Fire-and-forget: the result is discarded, errors go to the shared error consumer, and
        // the subscription is tracked by addDisposable.
        addDisposable(mPluginGameApi.uploadPluginGameRecord(gameRecord)
                .subscribe(RxUtils.emptyConsumer(), RxUtils.ERROR_CONSUMER));
    }

    public Observable<GameProgressRewardData> levelChallengeReward(int consecutiveWinNum) {
        // The server receives a zero-based count while GameProgressRewardData.create gets the
        // original one. For example, consecutiveWinNum 3 sends 2 to the API and passes 3 to
        // create.
        return mPluginGameApi.levelChallengeReward("unity.evlaza.level_challenge.sandSort", consecutiveWinNum - 1)
                .map(bean -> {
                    if (mGameLevelRewards == null) {
                        String jsonConfig = AssetUtils.readText("unity_game_progress_config.json");
                        mGameLevelRewards = mGson.fromJson(jsonConfig, new TypeToken<List<GameLevelReward>>() {
                        }.getType());
                    }
                    // A "cash" reward refetches cash; every other type, including null, refetches
                    // joy. The refetch is a separate request, and its result reaches
                    // mCashObservable or mJoyBalance via observeUserProperty, not via this
                    // observable.
                    if (TextUtils.equals(bean.rewardType(), "cash")) {
                        getCashBalance();
                    } else {
                        getJoyBalance();
                    }
                    return GameProgressRewardData.create(bean, mGameLevelRewards, consecutiveWinNum);
                }).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Pair<RewardBean, List<GameLevelReward>>> specialNewbReward() {
        return mPluginGameApi.specialNewbReward("unity.evlaza.level_challenge.sandSort")
                .map(rewardBean -> {
                    // Unlike levelChallengeReward, balances are taken straight from the response
                    // instead of being refetched. Both are overwritten whatever the reward type.
                    App.getInstance().updateJoyBalance(rewardBean.joyBalance());
                    App.getInstance().updateCashBalance(BalanceResult.create(rewardBean.cashBalance()));

                    if (mGameLevelRewards == null) {
                        String jsonConfig = AssetUtils.readText("unity_game_progress_config.json");
                        mGameLevelRewards = mGson.fromJson(jsonConfig, new TypeToken<List<GameLevelReward>>() {
                        }.getType());
                    }

                    return Pair.create(rewardBean, mGameLevelRewards);
                }).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<GameLevelReward>> getUnityGameLevelConfig() {
        // fromCallable defers the asset read until subscription; after the first call the cached
        // list is returned without reading again.
        return Observable.fromCallable(() -> {
            if (mGameLevelRewards == null) {
                String jsonConfig = AssetUtils.readText("unity_game_progress_config.json");
                mGameLevelRewards = mGson.fromJson(jsonConfig, new TypeToken<List<GameLevelReward>>() {
                }.getType());
            }
            return mGameLevelRewards;
        }).subscribeOn(e.a.i0.a.c())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VersionInfo> latestVersion() {
        // Each VersionInfo is held for one second before emission; RxJava's delay passes errors
        // through without waiting.
        return mCommonApi.latestVersion("android", "1.3.0")
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Self> loginWithDeviceId(String uuidToken) {
        return mAuthRepository.deviceToken(uuidToken)
                .doOnNext(self -> {
                    App.getInstance().login(self);
                    // The analytics event fires only for a newly created account; existing users
                    // log in without it. The Facebook and Google variants below follow the same
                    // pattern.
                    if (self.isIs_new()) {
                        // 游客注册成功
                        Analytics.logEvent("custom_register_success_guest");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Self> loginWithFacebook(String accessToken) {
        return mAuthRepository.facebookLogin(accessToken)
                .doOnNext(self -> {
                    App.getInstance().login(self);
                    if (self.isIs_new()) {
                        // facebook 注册成功
                        Analytics.logEvent("custom_register_success_facebook");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Self> loginWithGoogle(String idToken) {
        return mAuthRepository.googleLogin(idToken)
                .doOnNext(self -> {
                    App.getInstance().login(self);
                    if (self.isIs_new()) {
                        // google 注册成功
                        Analytics.logEvent("custom_register_success_google");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Self> bindFacebook(long uid, String accessToken) {
        return mUserRepository.bindFacebook(uid, accessToken)
                .doOnNext(self -> {
                    // A matching uid means the current account received the binding. It is saved
                    // and updated now, then refreshed from the server three seconds later.
                    if (uid == self.getUid()) {
                        // 当前账号绑定
                        App.getInstance().saveSelf(self);
                        App.getInstance().updateSelf(self);

                        delayRefreshSelfInfo();
                    } else {
                        // 将为要绑定的账号更新,逻辑退出
                        UserPrefs.clear();
                        App.getInstance().login(self);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Self> bindGoogle(long uid, String idToken) {
        return mUserRepository.bindGoogle(uid, idToken)
                .doOnNext(self -> {
                    if (uid == self.getUid()) {
                        // 当前账号绑定
                        App.getInstance().saveSelf(self);
                        App.getInstance().updateSelf(self);

                        delayRefreshSelfInfo();
                    } else {
                        // 将为要绑定的账号更新,逻辑退出
                        UserPrefs.clear();
                        App.getInstance().login(self);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the "joy" and "cash" reward types update a balance; any other type leaves both
     * untouched.
     */
    public Observable<LuckyBagInfo> luckyBagOpen(int bagNum) {
        return mJoyApi.luckyBagOpen(bagNum)
                .doOnNext(luckyBagInfo -> {
                    if (TextUtils.equals("joy", luckyBagInfo.rewardType())) {
                        App.getInstance().updateJoyBalance(luckyBagInfo.joyBalance());
                    } else if (TextUtils.equals("cash", luckyBagInfo.rewardType())) {
                        App.getInstance().updateCashBalance(BalanceResult.create(luckyBagInfo.cashBalance()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LuckyBagInfo> luckyBagReceiveReward() {
        return mJoyApi.luckyBagReceiveReward()
                .doOnNext(luckyBagInfo -> {
                    if (TextUtils.equals("joy", luckyBagInfo.rewardType())) {
                        App.getInstance().updateJoyBalance(luckyBagInfo.joyBalance());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RewardBean> getNewcomerRedEnvelopeReward(int newbOrder) {
        return mPluginGameApi.getNewcomerRedEnvelopeReward(newbOrder)
                .doOnNext(rewardBean -> {
                    // Both balances are overwritten from the response, whichever one the reward
                    // actually changed.
                    App.getInstance().updateJoyBalance(rewardBean.joyBalance());
                    App.getInstance().updateCashBalance(BalanceResult.create(rewardBean.cashBalance()));
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Does balances and the activity report only. Unlike onLoginSuccessEvent, it uploads no push
     * token and schedules no delayed user refresh.
     */
    public void doOnLogin() {
        getCashBalance();
        getJoyBalance();
        active();
    }

    /**
     * Equivalent to adScreenReward(1).
     */
    public Observable<AdScreenReward> adScreenReward() {
        return mAdRewardRepository.adScreenReward(1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AdScreenReward> adScreenReward(int requester) {
        return mAdRewardRepository.adScreenReward(requester)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AdScreenReward> getOfflineReward() {
        // This one has no observeOn, so results arrive on the repository's thread and callers must
        // switch to the main thread before touching views.
        return mAdRewardRepository.offlineReward();
    }

    /* eventbus */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // The view's user object is replaced first so that bindings show the new account before
        // the network calls below return.
        mObservableUser.update(App.getInstance().getSelf());

        // push token
        uploadPushToken(null);
        // balance
        getCashBalance();
        getJoyBalance();
        active();
        // user info
        delayRefreshSelfInfo();
    }

    /**
     * No threadMode is given, so the default POSTING mode runs this on the poster's thread;
     * getCashBalance moves its result to the main thread itself.
     */
    @Subscribe
    public void onCashAutoRefreshEvent(CashAutoRefreshEvent event) {
        getCashBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        mObservableUser.update(App.getInstance().getSelf());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oUpdateSelfInfoEvent(UpdateSelfInfoEvent event) {
        mObservableUser.update(App.getInstance().getSelf());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBranchDataEvent(BranchDataEvent event) {
        uploadBranchRawDate(event.rawData());
        // Removing the sticky event stops it from being delivered again when another subscriber
        // registers. The upload is still gated by its own preference flag.
        mBus.removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshJoyEvent(RefreshJoyEvent event) {
        getJoyBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushTokenEvent(PushTokenEvent event) {
        uploadPushToken(event.token());
    }

    @Subscribe
    public void onWebEvent(WebEvent event) {
        // The cash conditions are tested first, so an event that reports both a cash and a joy
        // change refetches only cash.
        if (event.isWithdrawalSuccess() || event.isTopUpSuccess() || event.isCashBalanceChange()) {
            getCashBalance();
        } else if (event.isJoyBalanceChange()) {
            getJoyBalance();
        }
    }

    private void observeUserProperty() {
        // Each emission writes both observable fields; the subscription lasts until the base class
        // disposes its tracked disposables.
        addDisposable(
                App.getInstance().userProperty()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userProperty -> {
                            mCashObservable.set(userProperty.cash_balance().balance());
                            mJoyBalance.set(userProperty.joy_amount());
                        }, RxUtils.ERROR_CONSUMER)
        );
    }

    private void getCashBalance() {
        addDisposable(
                mCashApi.balance()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(balanceResult -> App.getInstance().updateCashBalance(balanceResult),
                                RxUtils.BALANCE_ERROR_CONSUMER));
    }

    private void getJoyBalance() {
        addDisposable(
                mJoyApi.joyBalance()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(balanceResult -> App.getInstance().updateJoyBalance(balanceResult.balance()),
                                RxUtils.BALANCE_ERROR_CONSUMER));
    }

    /**
     * 延时刷新用户信息
     */
    private void delayRefreshSelfInfo() {
        // defer delays the login check until subscription, and delaySubscription postpones that
        // subscription by three seconds. The state is therefore read three seconds after the call,
        // not at call time.
        addDisposable(Observable.defer(() -> {
            if (App.getInstance().isLoggedIn()) {
                return mUserRepository.refreshUser(App.getInstance().getUid());
            } else {
                // When logged out, a placeholder Self is emitted instead of making a request; the
                // guard in the subscriber then discards it.
                return Observable.just(Self.fake());
            }
        }).delaySubscription(3, TimeUnit.SECONDS)
                .subscribe(user -> {
                    // Login is checked again because the user may have logged out during the
                    // delay. A uid of -1 is never applied.
                    if (App.getInstance().isLoggedIn() && user.getUid() != -1) {
                        App.getInstance().updateSelf(Self.createWithUser(user));
                    }
                }, RxUtils.ERROR_CONSUMER));
    }

    /**
     * 上传推送Token
     */
    private void uploadPushToken(String key) {
        // The upload runs only while logged in and only until a successful upload has been
        // recorded in UserPrefs.
        if (App.getInstance().isLoggedIn() && !UserPrefs.getBoolean("fcm_message_token_upload", false)) {
            addDisposable(Observable.defer(() -> {
                // A null or empty key falls back to the current Firebase token. The filter below
                // then drops a null or empty token, so no request is made.
                if (TextUtils.isEmpty(key)) {
                    return Observable.just(FirebaseInstanceId.getInstance().getToken());
                } else {
                    return Observable.just(key);
                }
            }).filter(s -> !TextUtils.isEmpty(s))
                    .flatMap(s -> mCommonApi.uploadPushRegInfo(s))
                    .subscribeOn(e.a.i0.a.c())
                    .subscribe(booleanResult -> UserPrefs.putBoolean("fcm_message_token_upload", booleanResult.isSuccess()),
                            RxUtils.ERROR_CONSUMER));
        }
    }

    /**
     * 上传branch数据
     * @param rawData branch返回的原始数据
     */
    private void uploadBranchRawDate(String rawData){
        // Uses AppPrefs instead of UserPrefs, so the flag is per device rather than per account.
        // It is set only after a successful response, so a failure allows a retry on the next
        // BranchDataEvent.
        if (!AppPrefs.getBoolean("has_upload_branch_raw_date", false)) {
            addDisposable(mCommonApi.uploadBranchRawData(rawData)
                    .subscribe(result -> {
                        if (result.isSuccess()) {
                            AppPrefs.putBoolean("has_upload_branch_raw_date", true);
                        }
                    }, RxUtils.ERROR_CONSUMER));
        }
    }

    /**
     * 上报日活
     */
    private void active() {
        // Fire-and-forget report, started from doOnLogin and onLoginSuccessEvent; its result is
        // ignored.
        addDisposable(mCommonApi.active()
                .subscribe(RxUtils.emptyConsumer(),RxUtils.ERROR_CONSUMER));
    }
}

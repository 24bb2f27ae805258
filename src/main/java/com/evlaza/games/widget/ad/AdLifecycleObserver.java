/*
 * Shows interstitial and rewarded video ads through MaxAdManager for an activity and delivers the
 * outcome to a caller's consumer as AdRewardInfo values. The showRewardVideoAd overloads all lead
 * into the six-argument form, deriving rewardTimes from playCount on the way. A display failure
 * either reports an error or falls back to an interstitial. A completed reward either requests one
 * from AdRewardRepository or hands a fake info straight to the consumer. Reward request
 * subscriptions are kept in mCompositeDisposable and disposed when the observed lifecycle reaches
 * ON_DESTROY.
 */
package com.evlaza.games.widget.ad;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evlaza.common.utils.functions.Callback;
import com.evlaza.common.utils.functions.RxErrorHandler;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.games.utils.AnalyticsUtils;
import com.evlaza.max.InterstitialAdListener;
import com.evlaza.max.MaxAdManager;
import com.evlaza.max.RewardVideoAdListener;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.sand.sort.puzzle.R;

import e.a.b0.c.a;
import e.a.c0.b_2;
import e.a.c0.c_2;
import e.a.d0.g_2;

public class AdLifecycleObserver implements LifecycleObserver {

    private b_2 mCompositeDisposable;
    private AdRewardRepository mAdRewardRepository;
    private AppCompatActivity mActivity;

    public AdLifecycleObserver(Activity activity, AdRewardRepository adRewardRepository) {
        mAdRewardRepository = adRewardRepository;
        // The cast throws ClassCastException for an activity that is not an AppCompatActivity.
        mActivity = (AppCompatActivity) activity;
    }

    private void clearDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        // Nulled after disposing, so the next addDisposable call creates a fresh one.
        mCompositeDisposable = null;
    }

    /**
     * Any exception thrown by the consumer is printed and swallowed, so it does not escape into
     * the ad listener callbacks.
     */
    private void consumeRewardInfo(g_2<AdRewardInfo> consumer, AdRewardInfo adRewardInfo) {
        try {
            consumer.accept(adRewardInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static g_2<AdRewardInfo> errorConsumer() {
        return data -> {
            // The toast appears only for an error info whose error_code is above zero.
            if (data.isError() && data.error_code() > 0) {
                ToastUtils.showError(R.string.ad_none);
            }
        };
    }

    /**
     * For "lucky_slot" the value falls as playCount rises: 2 or less gives 10, 4 gives 5, 8 gives
     * 3, 15 gives 2, and 21 or more gives 0. Any other action gives 5 for "training_end" and 2
     * otherwise.
     */
    private int getRewardTimes(String advertAction, int playCount) {
        if (TextUtils.equals(advertAction, "lucky_slot")) {
            if (playCount <= 2) {
                return 10;
            } else if (playCount <= 5) {
                return 5;
            } else if (playCount <= 10) {
                return 3;
            } else if (playCount <= 20) {
                return 2;
            }
            return 0;
        } else {
            if (TextUtils.equals("training_end", advertAction)) {
                return 5;
            }
            return 2;
        }
    }

    private void interstitialStatistics(String placement){
        AnalyticsUtils.trackInterstitialDisplay(placement);
    }

    public static g_2<AdRewardInfo> rewardConsumer() {
        return data -> {
            // Shows the success toast for any info that is not an error.
            if (!data.isError()) {
                ToastUtils.showSuccess(R.string.toast_reward_provide_successful);
            }
        };
    }

    private void rewardVideoStatistics(String placement){
        AnalyticsUtils.trackRewardVideoDisplay(placement);
    }

    protected void addDisposable(c_2 disposable) {
        // A new b_2 is created on first use, and again after clearDisposable or dispose has ended
        // the previous one.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new b_2();
        }
        mCompositeDisposable.b(disposable);
    }

    public boolean isRewardReady() {
        return MaxAdManager.getInstance().isRewardReady();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Disposes pending reward request subscriptions, then drops the activity reference.
        clearDisposable();
        mActivity = null;
    }

    public void showInterstitialAd(@NonNull String placement, @Nullable Callback<Boolean> listener) {
        // The listener receives false if the interstitial fails to display and true once it is
        // hidden. A successful display also records analytics for the placement.
        MaxAdManager.getInstance().showInterstitial(new InterstitialAdListener() {
            @Override
            public void onAdDisplayed() {
                super.onAdDisplayed();
                h.a.a.a("Interstitial ad display");
                interstitialStatistics(placement);
            }

            @Override
            public void onAdDisplayFailed(int errorCode) {
                super.onAdDisplayFailed(errorCode);
                h.a.a.a("Interstitial ad show fail");
                if (listener != null) {
                    listener.call(false);
                }
            }

            @Override
            public void onAdHidden() {
                super.onAdHidden();
                h.a.a.a("Interstitial ad close");
                if (listener != null) {
                    listener.call(true);
                }
            }
        });
    }

    public void showRewardVideoAd(String advertAction, @NonNull String placement, g_2<AdRewardInfo> consumer) {
        showRewardVideoAd(advertAction, placement, null, consumer);
    }

    public void showRewardVideoAd(String advertAction, @NonNull String placement, @Nullable Integer playCount, g_2<AdRewardInfo> consumer) {
        showRewardVideoAd(advertAction, placement, null, playCount, consumer);
    }

    public void showRewardVideoAd(String advertAction, @NonNull String placement, @Nullable Object data, @Nullable Integer playCount, g_2<AdRewardInfo> consumer) {
        // A playCount of 50 or more is capped at 50 with rewardTimes null. Below 50, rewardTimes
        // comes from getRewardTimes, so lucky_slot with 12 plays passes 12 and 2. A null playCount
        // passes null for both.
        if (playCount != null) {
            if (playCount >= 50) {
                showRewardVideoAd(advertAction, placement, data, 50, null, consumer);
            } else {
                showRewardVideoAd(advertAction, placement, data, playCount, getRewardTimes(advertAction, playCount), consumer);
            }
        } else {
            showRewardVideoAd(advertAction, placement, data, playCount, null, consumer);
        }
    }

    public void showRewardVideoAd(String advertAction, @NonNull String placement, @Nullable Object data, @Nullable Integer playCount, @Nullable Integer rewardTimes, g_2<AdRewardInfo> consumer) {
        // Checked before any ad is requested, because both the failure and the reward callbacks
        // consult the repository.
        if (mAdRewardRepository == null) {
            throw new NullPointerException("AdRewardRepository is null");
        }
        MaxAdManager.getInstance().showRewardVideo(new RewardVideoAdListener() {

            @Override
            public void onAdDisplayed() {
                super.onAdDisplayed();
                rewardVideoStatistics(placement);
                h.a.a.a("show reward video : onAdDisplayed");
            }

            @Override
            public void onAdDisplayFailed(int errorCode) {
                super.onAdDisplayFailed(errorCode);
                h.a.a.g("show reward video : onAdDisplayFailed %s", errorCode);
                // Actions that need a server reward, or accept only a reward video, get error(1)
                // in the consumer and then go through errorConsumer's toast check.
                if (mAdRewardRepository.shouldRequestReward(advertAction) || mAdRewardRepository.isRewardVideoOnly(advertAction)) {
                    consumeRewardInfo(consumer, AdRewardInfo.error(1));
                    try {
                        errorConsumer().accept(AdRewardInfo.error(1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // fall back to an interstitial ad when the reward video cannot be shown
                    showInterstitialAd(placement, result -> {
                        // true means the interstitial was shown and closed, which is accepted in
                        // place of the reward.
                        if (result) {
                            consumeRewardInfo(consumer, AdRewardInfo.fake());
                        } else {
                            consumeRewardInfo(consumer, AdRewardInfo.error(2));
                        }
                    });
                }
            }

            @Override
            public void onAdHidden() {
                super.onAdHidden();
                h.a.a.g("show reward video : onAdHidden");
            }

            @Override
            public void onRewarded() {
                h.a.a.a("show reward video : onRewarded");
                // Server-granted rewards arrive through the repository's stream, and its errors go
                // to RxErrorHandler.errorConsumer. The subscription is tracked so onDestroy can
                // dispose it. Other actions get a fake info at once.
                if (mAdRewardRepository.shouldRequestReward(advertAction)) {
                    addDisposable(mAdRewardRepository.requestReward(advertAction, data, playCount, rewardTimes)
                            .observeOn(((a) null).a())
                            .subscribe(consumer, RxErrorHandler.errorConsumer));
                } else {
                    try {
                        consumer.accept(AdRewardInfo.fake());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}

/*
 * Shows a full-screen reward dialog that the router opens with injected arguments, shows joy and
 * cash amounts, and reports the player's choice through a registered integer callback. Setup in
 * bindViews sets the reward type, loads an ad only in portrait, and starts a three-second
 * countdown that keeps the close button inert. Claiming passes a point or joy amount to the
 * callback and records the claim, while closing passes -1. Dismissal can then open a follow-up
 * reward animation chosen by the stored reward type.
 */
package com.evlaza.games.base;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ishumei.smantifraud.SmAntiFraud;
import com.evlaza.common.utils.MathUtils;
import com.evlaza.common.utils.display.DisplayUtils;
import com.evlaza.common.utils.rx.Callback;
import com.evlaza.common.utils.rx.RxErrorHandler;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.widget.listener.AnimatorEndAdapter;
import com.evlaza.games.app.App;
import com.evlaza.games.databinding.DialogReceiveRewardBinding;
import com.evlaza.games.utils.AmountFormatter;
import com.evlaza.games.widget.ad.AdContainerHelper;
import com.evlaza.games.widget.ad.AdAvailability;
import com.evlaza.games.widget.analytics.Analytics;
import com.evlaza.games.widget.dialog.RewardDialogHelper;
import com.evlaza.model.R;
import com.evlaza.model.ad.types.RewardInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/receive_reward/dialog")
public class ReceiveRewardDialog extends BaseDialogFragment<NoViewModel, DialogReceiveRewardBinding> {

    /**
     * Required argument: it is passed to the analytics events and the ad loader, so it must be
     * supplied when the route is opened.
     */
    @Autowired(name = "source", required = true)
    String mSource;

    /**
     * Required argument: bindViews and the click handlers read it without a null check.
     */
    @Autowired(name = "reward_info", required = true)
    RewardInfo mRewardInfo;

    @Autowired(name = "title")
    String mTitle;

    @Autowired(name = "extra_content")
    String mExtraContent;

    /**
     * Zero means no resource was passed, and the layout's default header image stays.
     */
    @Autowired(name = "header_image_res")
    int mHeaderImageRes;

    @Autowired(name = "ad_reward_button")
    String mAdRewardButton;

    /**
     * When true, dismissal skips the follow-up reward animation dialog.
     */
    @Autowired(name = "collect_animator_hide")
    boolean mCollectAnimatorHide;

    /**
     * Set from outside through setAdObtainAction before the user taps; it is cleared in
     * unbindViews, so taps after that reach no callback.
     */
    private Callback<Integer> mObtainAction;
    // 0 = none, 1 = joy, 2 = cash
    private int mMainRewardType;

    @Override
    protected int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        // Uses the screen height instead of MATCH_PARENT, so the dialog spans the whole display.
        return DisplayUtils.getScreenHeight();
    }

    @Override
    protected int getLayoutRes() {
        return com.sand.sort.puzzle.R.layout.dialog_receive_reward;
    }

    @Override
    protected void bindViews(View view) {
        // The ad container is filled only in portrait; in landscape it is collapsed so it takes no
        // space.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            initAd();
        } else {
            mDataBinding.adContainer.setVisibility(View.GONE);
        }

        if (TextUtils.equals(App.getInstance().getCountryCode(), "IN")) {
            mDataBinding.rewardBoxLottie.setAnimation("lottie/in_reward_box.json");
        } else {
            mDataBinding.rewardBoxLottie.setAnimation("lottie/us_reward_box.json");
        }

        if (!TextUtils.isEmpty(mTitle)) {
            mDataBinding.title.setText(mTitle);
        }

        // The cash check runs after this one, so when both amounts are positive the type ends as 2
        // (cash); for example joy 200 with cash 5 gives 2.
        if (mRewardInfo.rewardJoy() > 0) {
            mMainRewardType = 1;
            mDataBinding.joyReward.setText(com.evlaza.games.utils.AmountFormatter.formatJoy(mRewardInfo.rewardJoy()));
            mDataBinding.joyReward.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.joyReward.setVisibility(View.GONE);
        }
        if (mRewardInfo.rewardCash() > 0) {
            mMainRewardType = 2;
            mDataBinding.cashReward.setCompoundDrawablesRelativeWithIntrinsicBounds(TextUtils.equals(App.getInstance().getCountryCode(), "IN") ? com.sand.sort.puzzle.R.drawable.ic_icon_cash_in_96_96 : com.sand.sort.puzzle.R.drawable.ic_icon_cash_us_96_96, 0, 0, 0);
            mDataBinding.cashReward.setText(com.evlaza.games.utils.AmountFormatter.formatCash(mRewardInfo.rewardCash()));
            mDataBinding.cashReward.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.cashReward.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mExtraContent)) {
            mDataBinding.extraContent.setVisibility(View.VISIBLE);
            mDataBinding.extraContent.setText(mExtraContent);
        }

        if (mHeaderImageRes != 0) {
            mDataBinding.header.setImageResource(mHeaderImageRes);
        }

        // Both helpers must run after the title and amounts are bound, because they only fill
        // their own labels.
        setRewardButton();

        showAdBubble();

        // The dialog is dismissed even with no callback, but the claim is recorded only when a
        // callback received the amount.
        listenOnClick(mDataBinding.adReward, v -> {
            Analytics.logEvent("custom_dialog_video_button_click", mSource);
            SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
            if (mObtainAction != null) {
                // Positive points win over joy; with 0 points the joy fallback below decides the
                // amount.
                if (mRewardInfo.rewardPoints() > 0) {
                    mObtainAction.onResult(mRewardInfo.rewardPoints());
                } else {
                    mObtainAction.onResult(getAdRewardJoyAmount());
                }
                AdAvailability.recordRewardClaimed();
            }
            safeDismiss();
        });

        listenOnClick(mDataBinding.close, v -> {
            SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
            // The countdown holds digits in the close text for about three seconds, so taps do
            // nothing until the text is cleared.
            if (TextUtils.isEmpty(mDataBinding.close.getText())) {
                if (mObtainAction != null) {
                    // -1 tells the callback that the user closed the dialog without claiming.
                    mObtainAction.onResult(-1);
                }
                safeDismiss();
            }
        });

        // Started after the close listener is set; the listener relies on the text this countdown
        // writes.
        delayShowClose();

        mDataBinding.lottie.addAnimatorListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mDataBinding.lottie.setVisibility(View.GONE);
            }
        });

        // The tip shows only for organic users; tapping it opens the description overlay, whose
        // own close hides it again.
        mDataBinding.organicTip.setVisibility(AdAvailability.isNonOrganic() ? View.GONE : View.VISIBLE);

        listenOnClick(mDataBinding.organicTip, v -> mDataBinding.organicDesc.getRoot().setVisibility(View.VISIBLE));
        listenOnClick(mDataBinding.organicDesc.close, v -> mDataBinding.organicDesc.getRoot().setVisibility(View.GONE));
    }

    @Override
    protected void firebaseStatisticImpression() {
        Analytics.logEvent("custom_dialog_impressions", mSource);
    }

    @SuppressLint("StringFormatMatches")
    private void setRewardButton() {
        if (TextUtils.isEmpty(mAdRewardButton)) {
            // Organic users get a fixed label, while others get an approximate amount:
            // MathUtils.randomInt(5, 10) divided by 10, so 7 gives "0.7" with the currency symbol.
            mDataBinding.adRewardButton.setText(!AdAvailability.isNonOrganic() ? getString(com.sand.sort.puzzle.R.string.treasure_box_lucky_chest) :
                    getString(com.sand.sort.puzzle.R.string.treasure_box_approximate_amount, App.getInstance().getCurrencySymbol(),
                            String.valueOf(MathUtils.randomInt(5, 10) / 10f)));
        } else {
            mDataBinding.adRewardButton.setText(mAdRewardButton);
        }
    }

    @SuppressLint("StringFormatMatches")
    private void showAdBubble() {
        int adCount = AdAvailability.getRemainingCount();
        // Zero or a negative count hides the bubble instead of showing a non-positive number.
        if (adCount <= 0) {
            mDataBinding.adLeft.setVisibility(View.GONE);
        } else {
            mDataBinding.adLeft.setVisibility(View.VISIBLE);
            mDataBinding.adLeft.setText(getString(com.sand.sort.puzzle.R.string.plugin_game_gift_bag_open_hint, adCount));
        }
    }

    @Override
    protected void unbindViews() {
        // Drops the animator listener, callback and ad views so none of them outlive the view
        // binding.
        mDataBinding.lottie.removeAllAnimatorListeners();
        mObtainAction = null;
        mDataBinding.adContainer.removeAllViews();
    }

    private void delayShowClose() {
        mDataBinding.close.setBackgroundResource(R.drawable.bg_oval_grey);

        // Emits t = 0 to 3 one second apart on the main thread and is added as a disposable, so
        // the countdown stops with the dialog.
        addDisposable(Observable.interval(0,1,TimeUnit.SECONDS)
                .take(4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t->{
                    // Shows 3, 2, 1 for t = 0, 1, 2; at t = 3 the text becomes "0" and is cleared
                    // right away.
                    mDataBinding.close.setText(String.valueOf(3 - t));
                    if (t == 3) {
                        mDataBinding.close.setText(null);
                        // With the text now empty, the close click handler starts to act.
                        mDataBinding.close.setBackgroundResource(com.sand.sort.puzzle.R.drawable.ic_dialog_close);
                    }
                }, RxErrorHandler.ERROR_CONSUMER));
    }

    private void initAd() {
        // The activity is cast to AppCompatActivity, so the ad loads only when this dialog is
        // attached to one.
        if (getActivity() != null) {
            AdContainerHelper.loadAd((AppCompatActivity) getActivity(), mDataBinding.adContainer, mSource);
        }
    }

    public void setAdObtainAction(Callback<Integer> action) {
        mObtainAction = action;
    }

    private int getAdRewardJoyAmount() {
        // Joy is used only when it is the sole reward; otherwise it is 50, so joy 200 with cash 0
        // gives 200 and joy 200 with cash 10 gives 50.
        return mRewardInfo.rewardCash() <= 0 && mRewardInfo.rewardJoy() > 0? mRewardInfo.rewardJoy() : 50;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from claiming or closing.
        behindDismissAction();
    }

    private void behindDismissAction() {
        // mMainRewardType stays 0 when neither amount is positive, and then no follow-up dialog is
        // shown.
        if (!mCollectAnimatorHide && getActivity() != null && mMainRewardType != 0) {
            new RewardDialogHelper(getActivity(), mMainRewardType).show();
        }
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // Together with the back-press setting below, the dialog closes only through its own
        // buttons.
        return false;
    }

    @Override
    protected boolean isCanceledOnBackPressed() {
        return false;
    }
}

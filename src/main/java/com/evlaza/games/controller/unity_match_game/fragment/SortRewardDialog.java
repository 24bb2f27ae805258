/*
 * Shows the reward from a sort round in a full-width dialog. ARouter injects the reward info, the
 * ad-button flag and the source before bindViews runs. bindViews fills the joy and cash rows,
 * picks the button text and the ad bubble, starts a three-second countdown on the close button and
 * wires the click handlers. The host registers an Integer callback through setAdObtainAction: the
 * ad button passes it a positive amount and the close button passes -1. On dismiss, a follow-up
 * RewardDialogHelper may open for the main reward type recorded during binding.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ishumei.smantifraud.SmAntiFraud;
import com.evlaza.common.utils.MathUtils;
import com.evlaza.common.utils.rx.Callback;
import com.evlaza.common.utils.rx.RxErrorHandler;
import com.evlaza.common.utils.display.DisplayUtils;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.widget.animator.AnimatorEndAdapter;
import com.evlaza.common.widget.loading.LoadingManager;
import com.evlaza.games.app.App;
import com.evlaza.games.databinding.DialogSortRewardBinding;
import com.evlaza.games.utils.AmountFormatter;
import com.evlaza.games.widget.ad.AdAvailability;
import com.evlaza.games.widget.ad.AdContainerHelper;
import com.evlaza.games.widget.analytics.Analytics;
import com.evlaza.games.widget.dialog.RewardDialogHelper;
import com.evlaza.model.R;
import com.evlaza.model.ad.types.RewardInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/sort_reward/dialog")
public class SortRewardDialog extends BaseDialogFragment<NoViewModel, DialogSortRewardBinding> {

    /**
     * Injected under the key reward_info. bindViews reads it without a null check, so the route
     * has to supply it.
     */
    @Autowired(name = "reward_info", required = true)
    RewardInfo mRewardInfo;

    /**
     * When this is true, or when the reward is empty, the dialog offers the ad path: box
     * animation, star icon, ad-count bubble and organic tip.
     */
    @Autowired(name = "show_ad_button", required = true)
    boolean mShowAdAction;

    /**
     * Used as the event parameter for analytics and as the source for the ad container.
     */
    @Autowired(name = "source", required = true)
    String mSource;

    /**
     * Set by the host and cleared in unbindViews. While it is null, the ad button only dismisses
     * the dialog.
     */
    private Callback<Integer> mObtainAction;

    /**
     * 0 means neither joy nor cash, 1 means joy and 2 means cash. Cash is checked last, so it wins
     * when both are positive. The value 0 suppresses the follow-up dialog on dismiss.
     */
    private int mMainRewardType;

    @Override
    protected int getLayoutRes() {
        return com.sand.sort.puzzle.R.layout.dialog_sort_reward;
    }

    @Override
    protected int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        return DisplayUtils.getScreenHeight();
    }

    /**
     * Neither an outside touch nor Back closes the dialog, which leaves its own buttons to end it,
     * and the close button is gated by the countdown.
     */
    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isCanceledOnBackPressed() {
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The follow-up check runs only after the base class has handled the dismissal.
        behindDismissAction();
    }

    private void behindDismissAction() {
        // With no activity there is nowhere to show the follow-up. Type 0 means bindViews found
        // neither joy nor cash.
        if (getActivity() == null || mMainRewardType == 0) {
            return;
        }
        if (mRewardInfo != null && mRewardInfo.hasReward()) {
            new RewardDialogHelper(getActivity(), mMainRewardType).show();
        }
    }

    @Override
    protected void bindViews(View rootView) {
        initAd();

        // Country code IN selects the India box animation and, further down, the India cash icon.
        // Every other country gets the US variants.
        if (TextUtils.equals(App.getInstance().getCountry(), "IN")) {
            mDataBinding.rewardBoxLottie.setAnimation("lottie/in_reward_box.json");
        } else {
            mDataBinding.rewardBoxLottie.setAnimation("lottie/us_reward_box.json");
        }

        if (mRewardInfo.rewardJoy() > 0) {
            mMainRewardType = 1;
            mDataBinding.joyReward.setText(AmountFormatter.formatJoy(mRewardInfo.rewardJoy()));
            mDataBinding.joyReward.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.joyReward.setVisibility(View.GONE);
        }

        // Example: joy 200 and cash 5 show both rows, and mMainRewardType ends as 2.
        if (mRewardInfo.rewardCash() > 0) {
            mMainRewardType = 2;
            mDataBinding.cashReward.setCompoundDrawablesRelativeWithIntrinsicBounds(TextUtils.equals(App.getInstance().getCountry(), "IN") ? com.sand.sort.puzzle.R.drawable.ic_reward_cash_in : com.sand.sort.puzzle.R.drawable.ic_reward_cash_us, 0, 0, 0);
            mDataBinding.cashReward.setText(AmountFormatter.formatCash(mRewardInfo.rewardCash()));
            mDataBinding.cashReward.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.cashReward.setVisibility(View.GONE);
        }

        // When both amounts are zero, the title switches to the no-reward text and the tip
        // appears. The ad path is then offered whatever mShowAdAction says.
        if (isRewardNone()) {
            mDataBinding.title.setText(com.sand.sort.puzzle.R.string.unity_reward_none);
            mDataBinding.rewardNoneTip.setVisibility(View.VISIBLE);
        }

        setRewardButton();

        showAdBubble();

        delayShowClose();

        // The organic tip shows only when the ad amount is unknown and the ad path is offered, the
        // same case in which the button shows the lucky-chest text.
        mDataBinding.organicTip.setVisibility(!AdAvailability.isAmountKnown() && (mShowAdAction || isRewardNone()) ? View.VISIBLE : View.GONE);

        setViewListeners();

        // 关闭loading
        LoadingManager.getInstance().hide();
    }

    /**
     * Joy amount sent to the callback when there are no points. It is the real joy only for a
     * joy-only reward and 50 otherwise. Examples: joy 120 and cash 0 give 120; joy 120 and cash 5
     * give 50; joy 0 gives 50.
     */
    private int getAdRewardJoyAmount() {
        return mRewardInfo.rewardCash() > 0 || mRewardInfo.rewardJoy() <= 0 ? 50 : mRewardInfo.rewardJoy();
    }

    private boolean isRewardNone() {
        return mRewardInfo.rewardJoy() == 0 && mRewardInfo.rewardCash() == 0;
    }

    /**
     * On the ad path with a known amount, the button shows an approximate amount built from the
     * currency symbol and MathUtils.randomInt(5, 10) divided by 10, so 7 becomes 0.7. With an
     * unknown amount it shows the lucky-chest text. Off the ad path, the box and icon are hidden
     * and the button shows the plain get text.
     */
    @SuppressLint("StringFormatMatches")
    private void setRewardButton() {
        if (mShowAdAction || isRewardNone()) {

            mDataBinding.rewardBoxLottie.setVisibility(View.VISIBLE);
            mDataBinding.startIcon.setVisibility(View.VISIBLE);

            mDataBinding.adRewardButton.setText(AdAvailability.isAmountKnown() ?
                    getString(com.sand.sort.puzzle.R.string.treasure_box_approximate_amount,
                            App.getInstance().getCurrencySymbol(),
                            String.valueOf(MathUtils.randomInt(5, 10) / 10.0f))
                    : getString(com.sand.sort.puzzle.R.string.treasure_box_lucky_chest));

        } else {
            mDataBinding.rewardBoxLottie.setVisibility(View.GONE);
            mDataBinding.startIcon.setVisibility(View.GONE);

            mDataBinding.adRewardButton.setText(getString(com.sand.sort.puzzle.R.string.task_get));
        }
    }

    private void initAd() {
        // Ad loading is skipped while the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        AdContainerHelper.show((AppCompatActivity) getActivity(), mDataBinding.adContainer, mSource);
    }

    private void delayShowClose() {
        mDataBinding.close.setBackgroundResource(R.drawable.bg_oval_grey);
        // interval(0, 1s).take(4) emits 0, 1, 2 and 3 at 0, 1, 2 and 3 seconds, so the label reads
        // 3, 2, 1. On tick 3 the text is cleared and the close icon replaces the grey oval. The
        // click handler treats that empty text as the signal that closing is allowed.
        addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mDataBinding.close.setText(String.valueOf(3 - aLong));

                    if (aLong == 3) {
                        mDataBinding.close.setText(null);
                        mDataBinding.close.setBackgroundResource(com.sand.sort.puzzle.R.drawable.ic_reward_dialog_close);
                    }
                }, RxErrorHandler.ERROR_CONSUMER)
        );
    }

    @SuppressLint("StringFormatMatches")
    private void showAdBubble() {
        int count = AdAvailability.getAdCount();
        // The remaining-ad count appears only when the count is positive and the ad path is
        // offered.
        if (count > 0 && (mShowAdAction || isRewardNone())) {
            mDataBinding.adLeft.setVisibility(View.VISIBLE);
            mDataBinding.adLeft.setText(getString(com.sand.sort.puzzle.R.string.plugin_game_gift_bag_open_hint, count));
        } else {
            mDataBinding.adLeft.setVisibility(View.GONE);
        }
    }

    private void setViewListeners() {
        listenOnClick(mDataBinding.organicTip, v -> mDataBinding.organicDesc.getRoot().setVisibility(View.VISIBLE));

        listenOnClick(mDataBinding.organicDesc.close, v -> mDataBinding.organicDesc.getRoot().setVisibility(View.GONE));

        // 看广告获得奖励
        listenOnClick(mDataBinding.adReward, v -> {

            Analytics.logEvent("custom_dialog_video_button_click", mSource);
            SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
            // When a callback is set, points take precedence over the joy amount. The dialog stays
            // open in this branch, and AdAvailability.onRewardShown runs after the callback.
            if (mObtainAction != null) {
                if (mRewardInfo.rewardPoints() > 0) {
                    mObtainAction.call(mRewardInfo.rewardPoints());
                } else {
                    mObtainAction.call(getAdRewardJoyAmount());
                }

                AdAvailability.onRewardShown();
            } else {
                // Without a callback, the button only closes the dialog.
                safeDismiss();
            }
        });

        // 关闭
        listenOnClick(mDataBinding.close, v -> {
            SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
            // 倒计时结束前不可关闭
            if (!TextUtils.isEmpty(mDataBinding.close.getText())) {
                return;
            }

            if (mObtainAction != null) {
                // -1 marks the close path, distinct from the positive amounts the ad button sends.
                mObtainAction.call(-1);
            }

            safeDismiss();
        });

        mDataBinding.lottie.addAnimatorListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The overlay animation is hidden once it ends instead of staying on its last
                // frame.
                mDataBinding.lottie.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Must be set before the buttons are clicked. unbindViews clears it, so it does not outlive
     * the views.
     */
    public void setAdObtainAction(Callback<Integer> observer) {
        mObtainAction = observer;
    }

    @Override
    protected void firebaseStatisticImpression() {
        Analytics.logEvent("custom_dialog_impressions", mSource);
    }

    @Override
    protected void unbindViews() {
        // Teardown drops the animator listeners, the host callback and the ad views that bindViews
        // attached.
        mDataBinding.lottie.removeAllAnimatorListeners();

        mObtainAction = null;

        mDataBinding.adContainer.removeAllViews();
    }
}

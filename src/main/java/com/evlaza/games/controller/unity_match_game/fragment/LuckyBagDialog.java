/*
 * Shows a full-screen lucky bag dialog where the player opens a bag by watching a rewarded video
 * from the hosting UnityMatchGameActivity. The caller sets what opening grants through
 * setOpenAction before showing the dialog. That callback runs only after a successful ad and is
 * dropped in unbindViews. Touching outside or pressing back does not cancel the dialog, so only
 * the close button or a finished ad closes it. A bubble shows how many ads remain, and an organic
 * tip appears when no ad is available.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlaza.common.util.callback.CollectCallback;
import com.evlaza.common.util.display.DisplayUtils;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.games.app.App;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.games.databinding.DialogLuckyBagBinding;
import com.evlaza.games.widget.ad.AdAvailability;
import com.evlaza.games.widget.ad.AdLifecycleObserver;
import com.evlaza.games.widget.analytics.Analytics;
import com.sand.sort.puzzle.R;

@Route(path = "/main/lucky_bag_dialog")
public class LuckyBagDialog extends BaseDialogFragment<NoViewModel, DialogLuckyBagBinding> {
    /**
     * Set from outside and cleared on unbind, so the dialog does not keep holding the caller's
     * callback. It may be null, and then a successful ad only dismisses the dialog.
     */
    private CollectCallback mOpenAction;

    @Override
    protected void firebaseStatisticImpression() {
        Analytics.logEvent("custom_dialog_impressions", "lucky_bag");
    }

    @Override
    protected void bindViews(View view) {
        adaptViewByRegion();
        listenOnClick(mDataBinding.close, v -> safeDismiss());
        listenOnClick(mDataBinding.open, v -> showAd());
        // The tip is shown only when AdAvailability reports no ad. Tapping it opens the nested
        // description panel, and that panel's own close button hides it again.
        mDataBinding.organicTip.setVisibility(AdAvailability.isAvailable() ? View.GONE : View.VISIBLE);
        listenOnClick(mDataBinding.organicTip, v -> mDataBinding.organicDesc.getRoot().setVisibility(View.VISIBLE));
        listenOnClick(mDataBinding.organicDesc.close, v -> mDataBinding.organicDesc.getRoot().setVisibility(View.GONE));
        showAdBubble();
    }

    @Override
    protected void unbindViews() {
        mOpenAction = null;
    }

    private void adaptViewByRegion() {
        if (TextUtils.equals(App.getInstance().getCountryCode(), "IN")) {
            mDataBinding.lottiePlus.setAnimation("lottie/in_lucky_bag_large.json");
        } else {
            mDataBinding.lottiePlus.setAnimation("lottie/us_lucky_bag_large.json");
        }
    }

    private void showAd() {
        // The click event is logged only when the host is a UnityMatchGameActivity; any other host
        // ignores the tap entirely.
        if (getActivity() instanceof UnityMatchGameActivity) {
            Analytics.logEvent("custom_dialog_video_button_click", "lucky_bag");
            ((UnityMatchGameActivity) getActivity()).showRewardVideoAd("extra_game_chances", "lucky_bag_open", info -> {
                // An ad error goes to the shared error consumer and the dialog stays open, so the
                // open button can be tapped again. Only a success runs the action and then
                // dismisses, in that order.
                if (info.isError()) {
                    AdLifecycleObserver.errorConsumer().accept(info);
                } else {
                    if (mOpenAction != null) {
                        mOpenAction.call();
                    }
                    safeDismiss();
                }
            });
        }
    }

    @SuppressLint("StringFormatMatches")
    private void showAdBubble() {
        int availableTimes = AdAvailability.getRemainingTimes();
        // Zero or a negative count hides the bubble. For example, 3 remaining formats the hint
        // string with 3.
        if (availableTimes <= 0) {
            mDataBinding.adLeft.setVisibility(View.GONE);
        } else {
            mDataBinding.adLeft.setVisibility(View.VISIBLE);
            mDataBinding.adLeft.setText(getString(R.string.plugin_game_gift_bag_open_hint, availableTimes));
        }
    }

    public void setOpenAction(CollectCallback openAction) {
        mOpenAction = openAction;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isCanceledOnBackPressed() {
        return false;
    }

    @Override
    protected int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        // Height is the full screen height rather than MATCH_PARENT, paired with a MATCH_PARENT
        // width.
        return DisplayUtils.getScreenHeight();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_lucky_bag;
    }
}

/*
 * Full-screen dialog that shows an injected reward amount over a light background that keeps
 * rotating. bindViews starts the rotation, fills in the amount, wires the collect and close
 * buttons and makes close visible after three seconds. Collect runs the host's CollectCallback,
 * set through setCollectAction, and then dismisses, while close only dismisses. unbindViews stops
 * the rotation and drops the callback.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlaza.common.utils.rx.CollectCallback;
import com.evlaza.common.utils.rx.RxErrorHandler;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.games.databinding.DialogSpecialRewardBinding;
import com.sand.sort.puzzle.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/unity_match_game/special_reward_dialog")
public class SpecialRewardDialog extends BaseDialogFragment<NoViewModel, DialogSpecialRewardBinding> {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_special_reward;
    }

    @Override
    protected int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Injected under reward_amount and shown as-is, with no formatting here.
     */
    @Autowired(name = "reward_amount", required = true)
    String rewardAmount;

    private CollectCallback mCollectAction;

    @Override
    protected void bindViews(View rootView) {
        // Pivots at half the view's width and height, turning once every 5 seconds at constant
        // speed and repeating until unbindViews clears it. The start is posted to the view so it
        // runs after binding returns.
        RotateAnimation rotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(5000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        mDataBinding.bgLight.post(() -> mDataBinding.bgLight.startAnimation(rotate));

        mDataBinding.rewardAmount.setText(rewardAmount);

        listenOnClick(mDataBinding.collect, view -> {
            // The callback is optional, and the dialog is dismissed either way.
            if (mCollectAction != null) {
                mCollectAction.call();
            }

            safeDismiss();
        });

        listenOnClick(mDataBinding.close, view -> safeDismiss());

        // The close button is made visible on the main thread after a 3-second timer, and the
        // subscription is handed to addDisposable.
        addDisposable(Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong ->
                        mDataBinding.close.setVisibility(View.VISIBLE), RxErrorHandler.ERROR_CONSUMER));
    }

    public void setCollectAction(CollectCallback action) {
        mCollectAction = action;
    }

    @Override
    protected void unbindViews() {
        // Stops the infinite rotation and releases the host callback.
        mDataBinding.bgLight.clearAnimation();

        mCollectAction = null;
    }
}

/*
 * Shows the slot reward popup for an injected reward amount and jackpot flag. It formats the
 * amount, plays a Lottie intro that then loops a fixed frame range, and adjusts button text and
 * currency art by ad availability and country. The plain button only dismisses. The ad button
 * passes a reward value to a callback that the caller sets through setAdAction before the user
 * taps, then dismisses. unbindViews clears that callback.
 */
package com.evlaza.games.controller.slot.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ishumei.smantifraud.SmAntiFraud
import com.evlaza.common.utils.MathUtils
import com.evlaza.common.utils.callback.Callback
import com.evlaza.common.utils.display.DisplayUtils
import com.evlaza.common.base.BaseDialogFragment
import com.evlaza.common.base.NoViewModel
import com.evlaza.common.widget.listener.AnimatorEndAdapter
import com.evlaza.games.app.App
import com.evlaza.games.databinding.DialogSlotRewardBinding
import com.evlaza.games.utils.AmountFormatter
import com.evlaza.games.widget.ad.AdAvailability
import com.evlaza.games.widget.analytics.Analytics
import com.sand.sort.puzzle.R
import kotlin.jvm.JvmField

@Route(path = "/slot/reward_dialog")
class SlotRewardDialog : BaseDialogFragment<NoViewModel, DialogSlotRewardBinding>() {

    @Autowired(name = "result_value", required = true)
    @JvmField
    var mResultValue: Int? = null

    @Autowired(name = "jackpot_slot", required = true)
    @JvmField
    var mJackpotSlot: Boolean? = null

    /**
     * Stays null until setAdAction is called; the ad button then only tracks the click and
     * dismisses.
     */
    private var mAdButtonAction: Callback<Int>? = null

    /**
     * Assumes routing injected both autowired fields first: the !! reads throw if either is still
     * null.
     */
    override fun bindViews(view: View) {
        adaptViewByRegion()
        mDataBinding.rewardAmount.text = AmountFormatter.format(mResultValue!!)
        // The first end of the intro animation switches to an endless loop over frames 40 to 69.
        // Removing the listener first means this switch runs only once.
        mDataBinding.lottie.addAnimatorListener(object : AnimatorEndAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                mDataBinding.lottie.removeAllAnimatorListeners()
                mDataBinding.lottie.setMinAndMaxFrame(40, 69)
                mDataBinding.lottie.repeatCount = ValueAnimator.INFINITE
                if (!mDataBinding.lottie.isAnimating) {
                    mDataBinding.lottie.playAnimation()
                }
            }
        })
        listenOnClick(mDataBinding.button) {
            SmAntiFraud.track("onClick", mDataBinding.button.id.toString(), null)
            safeDismiss()
        }
        listenOnClick(mDataBinding.adButton) {
            SmAntiFraud.track("onClick", mDataBinding.adButton.id.toString(), null)
            // Caps the value handed to the callback: a result of 30 passes 50, while 12 passes 12
            // unchanged.
            mAdButtonAction?.onResult(if (mResultValue!! > 20) 50 else mResultValue!!)
            safeDismiss()
        }
        // The jackpot flag only picks the header image.
        if (!mJackpotSlot!!) {
            mDataBinding.topImg.setImageResource(R.drawable.ic_slot_reward_win)
        } else {
            mDataBinding.topImg.setImageResource(R.drawable.ic_slot_reward_big_win)
        }
        // The tip is visible only when ads are unavailable, and tapping it opens the description
        // panel that its close button hides.
        mDataBinding.organicTip.visibility = if (AdAvailability.isAvailable()) View.GONE else View.VISIBLE
        listenOnClick(mDataBinding.organicTip) {
            mDataBinding.organicDesc.root.visibility = View.VISIBLE
        }
        listenOnClick(mDataBinding.organicDesc.close) {
            mDataBinding.organicDesc.root.visibility = View.GONE
        }
    }

    override fun getHeight(): Int {
        return DisplayUtils.getScreenHeight()
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun isCanceledOnBackPressed(): Boolean {
        return true
    }

    override fun getWindowAnimations(): Int {
        return com.evlaza.model.R.style.slide_bottom_dialog_anim
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_slot_reward
    }

    override fun firebaseStatisticImpression() {
        Analytics.logEvent("custom_dialog_impressions", "slot_reward_dialog")
    }

    /**
     * Drops the caller's callback so the dialog does not keep a reference to it after its views
     * are unbound.
     */
    override fun unbindViews() {
        mAdButtonAction = null
    }

    fun setAdAction(adAction: Callback<Int>) {
        this.mAdButtonAction = adAction
    }

    /**
     * When ads are unavailable the ad button shows a fixed label. Otherwise it shows an
     * approximate amount built from the currency symbol and a random integer divided by 10, so 7
     * shows "0.7".
     */
    private fun adaptViewByRegion() {
        mDataBinding.adButton.setButtonText(
            if (!AdAvailability.isAvailable()) {
                activity?.getString(R.string.treasure_box_lucky_chest)
            } else {
                activity?.getString(
                    R.string.treasure_box_approximate_amount,
                    App.getInstance().currencySymbol,
                    (MathUtils.randomInt(5, 10) / 10f).toString()
                )
            }
        )
        // Country code "IN" selects the in_ Lottie file and cash icon; any other country,
        // including an empty one, gets the us_ assets.
        if (TextUtils.equals(App.getInstance().country, "IN")) {
            mDataBinding.rewardBoxLottie.setAnimation("lottie/in_reward_box.json")
            mDataBinding.rewardAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_icon_cash_in_96_96,
                0,
                0,
                0
            )
        } else {
            mDataBinding.rewardBoxLottie.setAnimation("lottie/us_reward_box.json")
            mDataBinding.rewardAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_icon_cash_us_96_96,
                0,
                0,
                0
            )
        }
    }
}

/*
 * Shows a full-screen login page with guest, Facebook and Google sign-in, a help deep link and the
 * same agreement spans as LoginDialog. Each login button hands off to the hosting
 * UnityMatchGameActivity with pop as the completion, so a finished login removes this fragment
 * from the stack. Facebook and Google pass false here, where the dialog passes true. The layout
 * binds to the shared UnityMatchGameViewModel. What back does depends on whether the app already
 * reports a logged-in user.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.evlaza.games.app.App;
import com.evlaza.games.base.BaseViewModelFragment;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.evlaza.games.databinding.FragmentLoginBinding;
import com.evlaza.games.utils.DeepLinks;
import com.sand.sort.puzzle.R;

import javax.inject.Inject;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/unity_match_game/login_fragment")
public class LoginFragment extends BaseViewModelFragment<UnityMatchGameViewModel, FragmentLoginBinding> {
    @Inject EventBus mBus;

    @Override
    protected void bindViewModel() {
        super.bindViewModel();
        // Binds the view model to the layout's viewmodel variable, after the base setup has run.
        mDataBinding.setViewmodel(mViewModel);
    }

    @Override
    protected void bindViews(View view) {
        // The gift animation is chosen before the listeners are attached. Only the country code
        // "IN" picks the in_ asset. Any other value, including null, which TextUtils.equals treats
        // as unequal, falls back to the us_ asset.
        adaptViewByRegion();
        setUserAgreement();
        // Help opens customer service through a deep link that asks for direct feedback, and it
        // has no login check, so it works before the player signs in.
        listenOnClick(mDataBinding.help, v -> DeepLinks.open("sandsort://customer_service?direct_feedback=true"));
        listenOnClick(mDataBinding.guestLogin, v -> guestLogin());
        listenOnClick(mDataBinding.facebookLogin, v -> loginWithFacebook());
        listenOnClick(mDataBinding.googleLogin, v -> loginWithGoogle());
    }

    private void adaptViewByRegion() {
        if (TextUtils.equals(App.getInstance().getCountryCode(), "IN")) {
            mDataBinding.giftLottie.setAnimation("lottie/in_gift_box.json");
        } else {
            mDataBinding.giftLottie.setAnimation("lottie/us_gift_box.json");
        }
    }

    private void setUserAgreement() {
        Link userLink = new Link(getString(R.string.login_privacy_policy_hint_user)).p(Color.parseColor("#36f8ff")).q(false).m(true).n(text -> ARouter.getInstance().build("/web_view/activity").greenChannel().withString("url", "https://app-terms.example/tos.html").navigation());
        Link privacyPolicyLink = new Link(getString(R.string.login_privacy_policy_hint_policy)).p(Color.parseColor("#36f8ff")).q(false).m(true).n(text -> DeepLinks.open("sandsort://privacy_policy"));
        LinkBuilder.on(mDataBinding.userAgreement).addLink(userLink).addLink(privacyPolicyLink).h();
    }

    private void guestLogin() {
        // mActivity is the base class's host reference; with any other host type the login taps
        // are ignored.
        if (mActivity instanceof UnityMatchGameActivity) {
            ((UnityMatchGameActivity) mActivity).handleGuestLogin(this::pop);
        }
    }

    private void loginWithFacebook() {
        if (mActivity instanceof UnityMatchGameActivity) {
            ((UnityMatchGameActivity) mActivity).handleFacebookLogin(false, this::pop);
        }
    }

    private void loginWithGoogle() {
        if (mActivity instanceof UnityMatchGameActivity) {
            ((UnityMatchGameActivity) mActivity).handleGoogleLogin(false, this::pop);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login;
    }

    /**
     * Hands the injected bus to the base class.
     */
    @Override
    protected EventBus getBus() {
        return mBus;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is always consumed. A user who is logged in just pops this page, while a user who
        // is not logged in closes the whole activity.
        if (App.getInstance().isLoggedIn()) {
            pop();
        } else {
            mActivity.finish();
        }
        return true;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Uses fade in and fade out for enter, exit, pop-enter and pop-exit, in that argument
        // order.
        return new FragmentAnimator(com.evlaza.model.R.anim.fade_in, com.evlaza.model.R.anim.fade_out,
                com.evlaza.model.R.anim.fade_in, com.evlaza.model.R.anim.fade_out);
    }
}

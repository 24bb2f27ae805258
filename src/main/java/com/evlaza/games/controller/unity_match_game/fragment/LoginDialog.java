/*
 * Shows a fixed-width login dialog with Facebook and Google sign-in and an agreement text with two
 * tappable spans. Both sign-in buttons hand the work to the hosting UnityMatchGameActivity. Each
 * passes true and this dialog's safeDismiss as the completion, so the activity runs the login and
 * closes the dialog when it finishes. Tapping outside the dialog or pressing back cancels it.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.util.display.DisplayUtils;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.games.databinding.DialogLoginBinding;
import com.evlaza.games.utils.DeepLinks;
import com.evlaza.games.widget.analytics.Analytics;
import com.sand.sort.puzzle.R;

@Route(path = "/unity_match_game/login_dialog")
public class LoginDialog extends BaseDialogFragment<NoViewModel, DialogLoginBinding> {
    @Override
    protected void firebaseStatisticImpression() {
        Analytics.logEvent("custom_dialog_impressions", "login_dialog");
    }

    @Override
    protected void bindViews(View view) {
        setUserAgreement();
        listenOnClick(mDataBinding.dialogFacebookLogin, v -> loginWithFacebook());
        listenOnClick(mDataBinding.dialogGoogleLogin, v -> loginWithGoogle());
    }

    @Override
    protected void unbindViews() {

    }

    private void loginWithFacebook() {
        // If the host is not a UnityMatchGameActivity, or the dialog is detached and getActivity()
        // is null, the instanceof check fails and the tap does nothing.
        if (getActivity() instanceof UnityMatchGameActivity) {
            ((UnityMatchGameActivity) getActivity()).handleFacebookLogin(true, this::safeDismiss);
        }
    }

    private void loginWithGoogle() {
        if (getActivity() instanceof UnityMatchGameActivity) {
            ((UnityMatchGameActivity) getActivity()).handleGoogleLogin(true, this::safeDismiss);
        }
    }

    private void setUserAgreement() {
        // Each Link is built from a string resource that it matches inside userAgreement. This
        // one's handler opens the terms page through the in-app web view route, and greenChannel
        // makes ARouter skip its interceptors. LoginFragment builds the same two links with the
        // same targets, so a change here usually belongs there too.
        Link userLink = new Link(getString(R.string.login_privacy_policy_hint_user)).p(Color.parseColor("#36f8ff")).q(false).m(true).n(text -> ARouter.getInstance().build("/web_view/activity").greenChannel().withString("url", "https://app-terms.example/tos.html").navigation());
        // The policy span opens an app deep link rather than a web page.
        Link privacyPolicyLink = new Link(getString(R.string.login_privacy_policy_hint_policy)).p(Color.parseColor("#36f8ff")).q(false).m(true).n(text -> DeepLinks.open("sandsort://privacy_policy"));
        LinkBuilder.on(mDataBinding.userAgreement).addLink(userLink).addLink(privacyPolicyLink).h();
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected boolean isCanceledOnBackPressed() {
        return true;
    }

    @Override
    protected int getWidth() {
        // Width is 320 dp converted to pixels for the current screen density, while the height
        // wraps the content.
        return DisplayUtils.dpToPx(320);
    }

    @Override
    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_login;
    }

}

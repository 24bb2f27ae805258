/*
 * Gives typed references to the views of the fragment_login layout and to the
 * UnityMatchGameViewModel bound to it. Subclasses find the views and hand them to the constructor,
 * which stores each in a final field. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree already inflated from
 * it. The forms without a component use DataBindingUtil's default one.
 */
package com.evlaza.games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evlaza.common.widget.customview.ShapeTextView;
import com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.sand.sort.puzzle.R;

abstract public class FragmentLoginBinding extends ViewDataBinding {
    @NonNull
    public final ShapeTextView facebookLogin;
    @NonNull
    public final LottieAnimationView giftLottie;
    @NonNull
    public final ShapeTextView googleLogin;
    @NonNull
    public final ShapeTextView guestLogin;
    @NonNull
    public final ImageView header;
    @NonNull
    public final TextView help;
    @NonNull
    public final TextView userAgreement;
    /**
     * Refers to the layout's root view rather than a child of it.
     */
    @NonNull
    public final RelativeLayout userRegister;
    /**
     * Set through setViewmodel by subclasses; null until then.
     */
    @Bindable
    protected UnityMatchGameViewModel mViewmodel;

    /**
     * Views arrive in the same order as the fields; _localFieldCount tells the base class how many
     * observable fields the subclass tracks.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeTextView facebookLogin, LottieAnimationView giftLottie, ShapeTextView googleLogin,
        ShapeTextView guestLogin, ImageView header, TextView help, TextView userAgreement,
        RelativeLayout userRegister) {
        super(_bindingComponent, _root, _localFieldCount);
        this.facebookLogin = facebookLogin;
        this.giftLottie = giftLottie;
        this.googleLogin = googleLogin;
        this.guestLogin = guestLogin;
        this.header = header;
        this.help = help;
        this.userAgreement = userAgreement;
        this.userRegister = userRegister;
    }

    /**
     * Subclasses decide what storing the model triggers; null is allowed.
     */
    public abstract void setViewmodel(@Nullable UnityMatchGameViewModel viewmodel);

    @Nullable
    public UnityMatchGameViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; otherwise root only provides
        // layout parameters.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent and no attach, so the result has no parent layout parameters.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, bindingComponent);
    }

    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works only on a view inflated from fragment_login, as the cast assumes that layout's
        // binding.
        return (FragmentLoginBinding)bind(bindingComponent, view, R.layout.fragment_login);
    }
}

/*
 * Gives typed access to the views of the fragment_god_view layout and to the GodViewViewModel
 * bound to it. A subclass finds every view and hands it to the constructor, which stores each in a
 * final field, so callers read views without lookups. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout's id, while the bind overloads wrap a view tree
 * already inflated from it. The shorter forms fill in DataBindingUtil's default component. The
 * view model sits in a protected field that subclasses fill through setViewmodel and callers read
 * through getViewmodel.
 */
package com.evlaza.games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlaza.common.widget.customview.MenuItemLayout;
import com.evlaza.common.widget.customview.ShapeTextView;
import com.evlaza.common.widget.customview.TitleBar;
import com.evlaza.games.controller.god_view.viewmodel.GodViewViewModel;
import com.sand.sort.puzzle.R;

/**
 * Abstract so the concrete subclass decides how a new view model reaches the views; the subclass
 * also supplies every view reference through the constructor.
 */
abstract public class FragmentGodViewBinding extends ViewDataBinding {
    @NonNull
    public final MenuItemLayout aaid;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ShapeTextView bannerTest;
    @NonNull
    public final MenuItemLayout cpu;
    @NonNull
    public final MenuItemLayout dokit;
    @NonNull
    public final MenuItemLayout instanceId;
    @NonNull
    public final ShapeTextView interstitialTest;
    @NonNull
    public final ShapeTextView maxDebugger;
    @NonNull
    public final FrameLayout mrecContainer;
    @NonNull
    public final ShapeTextView mrecTest;
    @NonNull
    public final MenuItemLayout pushToken;
    @NonNull
    public final ShapeTextView rewardedVideoTest;
    @NonNull
    public final MenuItemLayout schemeTest;
    @NonNull
    public final MenuItemLayout shareAppLog;
    @NonNull
    public final MenuItemLayout testDeviceCountry;
    @NonNull
    public final TitleBar toolbar;
    @NonNull
    public final MenuItemLayout uid;
    @NonNull
    public final MenuItemLayout umengDevice;
    @NonNull
    public final MenuItemLayout userId;
    @NonNull
    public final MenuItemLayout versionInfo;
    @NonNull
    public final MenuItemLayout webTest;
    /**
     * Marked bindable so a change can be announced to observers; subclasses write it in
     * setViewmodel, and it stays null until then.
     */
    @Bindable
    protected GodViewViewModel mViewmodel;

    /**
     * Views arrive in a fixed order that matches the field list; _localFieldCount goes to the base
     * class as the number of observable fields the subclass watches.
     */
    protected FragmentGodViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MenuItemLayout aaid, FrameLayout adContainer, ShapeTextView bannerTest, MenuItemLayout cpu,
        MenuItemLayout dokit, MenuItemLayout instanceId, ShapeTextView interstitialTest,
        ShapeTextView maxDebugger, FrameLayout mrecContainer, ShapeTextView mrecTest,
        MenuItemLayout pushToken, ShapeTextView rewardedVideoTest, MenuItemLayout schemeTest,
        MenuItemLayout shareAppLog, MenuItemLayout testDeviceCountry, TitleBar toolbar,
        MenuItemLayout uid, MenuItemLayout umengDevice, MenuItemLayout userId,
        MenuItemLayout versionInfo, MenuItemLayout webTest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aaid = aaid;
        this.adContainer = adContainer;
        this.bannerTest = bannerTest;
        this.cpu = cpu;
        this.dokit = dokit;
        this.instanceId = instanceId;
        this.interstitialTest = interstitialTest;
        this.maxDebugger = maxDebugger;
        this.mrecContainer = mrecContainer;
        this.mrecTest = mrecTest;
        this.pushToken = pushToken;
        this.rewardedVideoTest = rewardedVideoTest;
        this.schemeTest = schemeTest;
        this.shareAppLog = shareAppLog;
        this.testDeviceCountry = testDeviceCountry;
        this.toolbar = toolbar;
        this.uid = uid;
        this.umengDevice = umengDevice;
        this.userId = userId;
        this.versionInfo = versionInfo;
        this.webTest = webTest;
    }

    /**
     * Subclasses store the value in mViewmodel and decide whether to schedule a rebind; null is
     * accepted.
     */
    public abstract void setViewmodel(@Nullable GodViewViewModel viewmodel);

    @Nullable
    public GodViewViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentGodViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil's default component, so that
        // component's binding adapters apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGodViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentGodViewBinding>inflateInternal(inflater, R.layout.fragment_god_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGodViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGodViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes no parent and false, so the view is inflated without parent layout parameters and
        // left detached.
        return ViewDataBinding.<FragmentGodViewBinding>inflateInternal(inflater, R.layout.fragment_god_view, null, false, bindingComponent);
    }

    public static FragmentGodViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGodViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind resolves the binding for this layout id and the given view; the cast holds
        // only for a view inflated from fragment_god_view.
        return (FragmentGodViewBinding)bind(bindingComponent, view, R.layout.fragment_god_view);
    }
}

/*
 * Holds the view references and the bindable view model for the activity_splash layout, exposing
 * only the start container. The static inflate and bind overloads all end in ViewDataBinding calls
 * with this layout id, and the short forms fill in the default binding component. A concrete
 * subclass supplies setViewmodel.
 */
package com.evlaza.games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlaza.games.controller.splash.SplashViewModel;
import com.sand.sort.puzzle.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout start;

  @Bindable
  protected SplashViewModel mViewmodel;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observable fields this
   * binding tracks.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout start) {
    super(_bindingComponent, _root, _localFieldCount);
    this.start = start;
  }

  @Nullable
  public SplashViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Implemented by the concrete binding, which decides whether setting the view model triggers a
   * rebind.
   */
  public abstract void setViewmodel(@Nullable SplashViewModel viewmodel);

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_splash into root, attaching it only if attachToRoot is
    // true, and returns the binding made for it.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout, inflated with no parent and not attached.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_splash, since the binding is
    // looked up by that layout id.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}

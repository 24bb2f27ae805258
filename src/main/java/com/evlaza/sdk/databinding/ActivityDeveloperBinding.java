/*
 * Abstract binding for the activity_developer layout that exposes each referenced view as a
 * non-null final field. The inflate overloads all end in inflateInternal with that layout id, and
 * the bind overloads wrap a view that already exists. Overloads without a component argument pass
 * DataBindingUtil's default component. A concrete subclass finds the views and passes them to the
 * constructor, which only stores them.
 */
package com.evlaza.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlaza.sdk.R;

public abstract class ActivityDeveloperBinding extends ViewDataBinding {
  @NonNull
  public final TextView adMediationDebugger;

  @NonNull
  public final TextView bannerAd;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView interstitialAd;

  @NonNull
  public final TextView mrecAd;

  @NonNull
  public final FrameLayout mrecContainer;

  @NonNull
  public final TextView pushToken;

  @NonNull
  public final TextView rewardAd;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views supplied by the subclass. The fields are final, so the binding keeps pointing
   * at the same views for its whole life.
   */
  public ActivityDeveloperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adMediationDebugger, TextView bannerAd, FrameLayout bannerContainer,
      TextView interstitialAd, TextView mrecAd, FrameLayout mrecContainer, TextView pushToken,
      TextView rewardAd, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adMediationDebugger = adMediationDebugger;
    this.bannerAd = bannerAd;
    this.bannerContainer = bannerContainer;
    this.interstitialAd = interstitialAd;
    this.mrecAd = mrecAd;
    this.mrecContainer = mrecContainer;
    this.pushToken = pushToken;
    this.rewardAd = rewardAd;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root comes back detached from any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeveloperBinding>inflateInternal(inflater, R.layout.activity_developer, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityDeveloperBinding>inflateInternal(inflater, R.layout.activity_developer, root, attachToRoot, component);
  }

  public static ActivityDeveloperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeveloperBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base bind returns for this layout id. The view must come from
    // activity_developer for the cast to hold.
    return (ActivityDeveloperBinding)bind(component, view, R.layout.activity_developer);
  }
}

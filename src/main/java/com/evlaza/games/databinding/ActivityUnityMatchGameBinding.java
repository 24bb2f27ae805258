/*
 * Typed holder for the activity_unity_match_game layout: the root RelativeLayout parent, the game
 * view, ad container and mrec container frames, and a bindable view model. The inflate and bind
 * overloads all resolve to ViewDataBinding with this layout id. A concrete subclass fills the
 * fields and implements setViewmodel.
 */
package com.evlaza.games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.sand.sort.puzzle.R;

public abstract class ActivityUnityMatchGameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout gameView;

  @NonNull
  public final FrameLayout mrecContainer;

  @NonNull
  public final RelativeLayout parent;

  @Bindable
  protected UnityMatchGameViewModel mViewmodel;

  /**
   * Every view field is final and set once here, so the references stay fixed for the life of the
   * binding.
   */
  protected ActivityUnityMatchGameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainer, FrameLayout gameView, FrameLayout mrecContainer,
      RelativeLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.gameView = gameView;
    this.mrecContainer = mrecContainer;
    this.parent = parent;
  }

  @Nullable
  public UnityMatchGameViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Implemented in ActivityUnityMatchGameBindingImpl, which only stores the value.
   */
  public abstract void setViewmodel(@Nullable UnityMatchGameViewModel viewmodel);

  @NonNull
  public static ActivityUnityMatchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUnityMatchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUnityMatchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_unity_match_game into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivityUnityMatchGameBinding>inflateInternal(inflater, R.layout.activity_unity_match_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUnityMatchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout, with no parent and not attached.
    return ViewDataBinding.<ActivityUnityMatchGameBinding>inflateInternal(inflater, R.layout.activity_unity_match_game, null, false, component);
  }

  public static ActivityUnityMatchGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnityMatchGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_unity_match_game.
    return (ActivityUnityMatchGameBinding)bind(component, view, R.layout.activity_unity_match_game);
  }
}

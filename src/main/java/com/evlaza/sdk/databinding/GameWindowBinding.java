/*
 * Abstract binding for the game_window layout that holds the root layout and two frame containers
 * as final fields. The inflate overloads end in inflateInternal with that layout id, and the bind
 * overloads wrap an existing view. Overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.evlaza.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlaza.sdk.R;

public abstract class GameWindowBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Unlike adContainer and mrecContainer, this field holds the layout's root view.
   */
  @NonNull
  public final RelativeLayout gameWindow;

  @NonNull
  public final FrameLayout mrecContainer;

  public GameWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, RelativeLayout gameWindow, FrameLayout mrecContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.gameWindow = gameWindow;
    this.mrecContainer = mrecContainer;
  }

  @NonNull
  public static GameWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view comes back detached.
    return ViewDataBinding.<GameWindowBinding>inflateInternal(inflater, R.layout.game_window, null, false, component);
  }

  @Deprecated
  @NonNull
  public static GameWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root, or root only supplies layout
    // parameters.
    return ViewDataBinding.<GameWindowBinding>inflateInternal(inflater, R.layout.game_window, root, attachToRoot, component);
  }

  public static GameWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to game_window for this cast to hold.
    return (GameWindowBinding)bind(component, view, R.layout.game_window);
  }
}

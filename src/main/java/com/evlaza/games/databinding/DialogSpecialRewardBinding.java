/*
 * Exposes the five views of the dialog_special_reward layout as typed final fields and offers
 * static inflate and bind entry points returning this type. Every inflate overload ends in
 * inflateInternal with the dialog_special_reward layout id. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(). DialogSpecialRewardBindingImpl fills the
 * fields through the protected constructor once it has found the views.
 */
package com.evlaza.games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sand.sort.puzzle.R;

public abstract class DialogSpecialRewardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgLight;

  /**
   * close is an ImageView here, while collect, the other action, is a TextView.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView collect;

  @NonNull
  public final TextView rewardAmount;

  @NonNull
  public final ImageView rewardTitle;

  /**
   * Takes the views ordered alphabetically by field name; three of them are ImageViews, so swapped
   * arguments would still compile.
   */
  protected DialogSpecialRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgLight, ImageView close, TextView collect, TextView rewardAmount,
      ImageView rewardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLight = bgLight;
    this.close = close;
    this.collect = collect;
    this.rewardAmount = rewardAmount;
    this.rewardTitle = rewardTitle;
  }

  /**
   * With attachToRoot true the inflated tree joins root; with a null root nothing is attached.
   */
  @NonNull
  public static DialogSpecialRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpecialRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSpecialRewardBinding>inflateInternal(inflater, R.layout.dialog_special_reward, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, as the overload below passes null and false.
   */
  @NonNull
  public static DialogSpecialRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpecialRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSpecialRewardBinding>inflateInternal(inflater, R.layout.dialog_special_reward, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_special_reward using the default component; the cast
   * below assumes that layout.
   */
  public static DialogSpecialRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSpecialRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSpecialRewardBinding)bind(component, view, R.layout.dialog_special_reward);
  }
}

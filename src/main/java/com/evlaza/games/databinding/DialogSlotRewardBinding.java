/*
 * Exposes the views of the dialog_slot_reward layout as typed final fields and offers static
 * inflate and bind entry points that return this type. Every inflate overload ends in
 * inflateInternal with the dialog_slot_reward layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The fields are set only through the
 * protected constructor, which DialogSlotRewardBindingImpl calls once it has found each view in
 * the inflated tree.
 */
package com.evlaza.games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evlaza.common.widget.customview.ShapeTextView;
import com.sand.sort.puzzle.R;

public abstract class DialogSlotRewardBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView adButton;

  @NonNull
  public final ShapeTextView button;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * Unlike the other fields, this holds the binding object of an included layout rather than a
   * View, so its views are reached through that binding.
   */
  @NonNull
  public final UiOrganicProbabilityDescBinding organicDesc;

  @NonNull
  public final TextView organicTip;

  @NonNull
  public final TextView rewardAmount;

  @NonNull
  public final LottieAnimationView rewardBoxLottie;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView topImg;

  protected DialogSlotRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView adButton, ShapeTextView button, LottieAnimationView lottie,
      UiOrganicProbabilityDescBinding organicDesc, TextView organicTip, TextView rewardAmount,
      LottieAnimationView rewardBoxLottie, Space space, ImageView topImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adButton = adButton;
    this.button = button;
    this.lottie = lottie;
    this.organicDesc = organicDesc;
    // Registers the included binding as a child of this one for change notification and rebinding;
    // it must come after the assignment above because it reads this.organicDesc.
    setContainedBinding(this.organicDesc);
    this.organicTip = organicTip;
    this.rewardAmount = rewardAmount;
    this.rewardBoxLottie = rewardBoxLottie;
    this.space = space;
    this.topImg = topImg;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; with a null root nothing is
   * attached.
   */
  @NonNull
  public static DialogSlotRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSlotRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSlotRewardBinding>inflateInternal(inflater, R.layout.dialog_slot_reward, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, because the overload below passes null and false to
   * inflateInternal.
   */
  @NonNull
  public static DialogSlotRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSlotRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSlotRewardBinding>inflateInternal(inflater, R.layout.dialog_slot_reward, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_slot_reward; the overload below casts the result to
   * this type, so the view must come from that layout.
   */
  public static DialogSlotRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSlotRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSlotRewardBinding)bind(component, view, R.layout.dialog_slot_reward);
  }
}

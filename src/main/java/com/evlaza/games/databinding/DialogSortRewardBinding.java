/*
 * Exposes the views of the dialog_sort_reward layout as typed final fields and offers static
 * inflate and bind entry points that return this type. Every inflate overload ends in
 * inflateInternal with the dialog_sort_reward layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The fields are filled only by the protected constructor,
 * which DialogSortRewardBindingImpl calls after it finds each view in the tree. Among the fields,
 * organicDesc is the binding of an included layout; all the others are views.
 */
package com.evlaza.games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evlaza.common.widget.StrokeTextView;
import com.evlaza.common.widget.customview.ShapeTextView;
import com.sand.sort.puzzle.R;

public abstract class DialogSortRewardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ShapeTextView adLeft;

  @NonNull
  public final LinearLayout adReward;

  @NonNull
  public final StrokeTextView adRewardButton;

  @NonNull
  public final StrokeTextView cashReward;

  @NonNull
  public final TextView close;

  @NonNull
  public final RelativeLayout content;

  /**
   * The field is a Space view, not a ConstraintLayout Guideline.
   */
  @NonNull
  public final Space guideline;

  @NonNull
  public final ImageView header;

  @NonNull
  public final StrokeTextView joyReward;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * This holds the binding of an included layout, so its views are reached through that object
   * rather than directly.
   */
  @NonNull
  public final UiOrganicProbabilityDescBinding organicDesc;

  @NonNull
  public final TextView organicTip;

  @NonNull
  public final LottieAnimationView rewardBoxLottie;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final StrokeTextView rewardNoneTip;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final StrokeTextView title;

  /**
   * Takes eighteen references ordered alphabetically by field name; the subclass must pass its
   * casts in exactly this order, because several of them share a type and a swap would still
   * compile.
   */
  protected DialogSortRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ShapeTextView adLeft, LinearLayout adReward,
      StrokeTextView adRewardButton, StrokeTextView cashReward, TextView close,
      RelativeLayout content, Space guideline, ImageView header, StrokeTextView joyReward,
      LottieAnimationView lottie, UiOrganicProbabilityDescBinding organicDesc, TextView organicTip,
      LottieAnimationView rewardBoxLottie, LinearLayout rewardLayout,
      StrokeTextView rewardNoneTip, ImageView startIcon, StrokeTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adLeft = adLeft;
    this.adReward = adReward;
    this.adRewardButton = adRewardButton;
    this.cashReward = cashReward;
    this.close = close;
    this.content = content;
    this.guideline = guideline;
    this.header = header;
    this.joyReward = joyReward;
    this.lottie = lottie;
    this.organicDesc = organicDesc;
    // Links the included binding to this one for change notification and rebinding; it runs after
    // the assignment because it reads the field.
    setContainedBinding(this.organicDesc);
    this.organicTip = organicTip;
    this.rewardBoxLottie = rewardBoxLottie;
    this.rewardLayout = rewardLayout;
    this.rewardNoneTip = rewardNoneTip;
    this.startIcon = startIcon;
    this.title = title;
  }

  /**
   * With attachToRoot true the inflated tree joins root; with a null root nothing is attached.
   */
  @NonNull
  public static DialogSortRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSortRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSortRewardBinding>inflateInternal(inflater, R.layout.dialog_sort_reward, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, because the overload below passes null and false.
   */
  @NonNull
  public static DialogSortRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSortRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSortRewardBinding>inflateInternal(inflater, R.layout.dialog_sort_reward, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_sort_reward using the default component.
   */
  public static DialogSortRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSortRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_sort_reward; the binding returned for any other
    // layout would not be of this type.
    return (DialogSortRewardBinding)bind(component, view, R.layout.dialog_sort_reward);
  }
}

/*
 * Finds the dialog_sort_reward views in an inflated tree, hands them to the parent constructor,
 * and keeps a bit set of pending work so the included organic-description binding is rebound when
 * needed. The constructor maps the tree once with mapBindings, clears the tags of the two unnamed
 * container views, stores the binding on the root and calls invalidateAll. After that,
 * invalidateAll or a change in the included binding sets bits in mDirtyFlags. requestRebind then
 * leads to executeBindings, which clears the bits and rebinds the child. The flags are only
 * touched under the instance lock.
 */
package com.evlaza.games.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sand.sort.puzzle.R;

public class DialogSortRewardBindingImpl extends DialogSortRewardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are twenty slots: slot 0 is the root RelativeLayout, slot 1 the ConstraintLayout
    // holding the include, slot 2 the included binding and slots 3 to 19 the seventeen views with
    // ids, giving 3 + 17 = 20.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    // The include's parent is slot 1, not the root, and its binding is stored in slot 2.
    sIncludes.setIncludes(1, 
            new String[] {"ui_organic_probability_desc"},
            new int[] {2},
            new int[] {R.layout.ui_organic_probability_desc});
    sViewsWithIds = new SparseIntArray();
    // The ids for content and title come from other modules' R classes; the lookup only uses their
    // values.
    sViewsWithIds.put(com.evlaza.model.R.id.content, 3);
    sViewsWithIds.put(androidx.emoji.R.id.title, 4);
    sViewsWithIds.put(R.id.reward_none_tip, 5);
    sViewsWithIds.put(R.id.reward_layout, 6);
    sViewsWithIds.put(R.id.joy_reward, 7);
    sViewsWithIds.put(R.id.cash_reward, 8);
    sViewsWithIds.put(R.id.organic_tip, 9);
    sViewsWithIds.put(R.id.ad_reward, 10);
    sViewsWithIds.put(R.id.start_icon, 11);
    sViewsWithIds.put(R.id.ad_reward_button, 12);
    sViewsWithIds.put(R.id.ad_left, 13);
    sViewsWithIds.put(R.id.reward_box_lottie, 14);
    sViewsWithIds.put(R.id.close, 15);
    sViewsWithIds.put(R.id.guideline, 16);
    sViewsWithIds.put(R.id.header, 17);
    // adContainer is stored in slot 18, which the private constructor passes as the first
    // argument.
    sViewsWithIds.put(R.id.adContainer, 18);
    sViewsWithIds.put(R.id.lottie, 19);
  }
  /**
   * Bit 0x1 marks a change reported by organicDesc and bit 0x2 a full invalidation; the all-ones
   * start value becomes 0x2 once invalidateAll runs in the constructor.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  public DialogSortRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private DialogSortRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields, id 0 being organicDesc. The casts follow the
    // parent constructor's parameter order, not slot order, so adContainer takes slot 18 and title
    // slot 4.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[18]
        , (com.evlaza.common.widget.customview.ShapeTextView) bindings[13]
        , (android.widget.LinearLayout) bindings[10]
        , (com.evlaza.common.widget.StrokeTextView) bindings[12]
        , (com.evlaza.common.widget.StrokeTextView) bindings[8]
        , (android.widget.TextView) bindings[15]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.Space) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (com.evlaza.common.widget.StrokeTextView) bindings[7]
        , (com.airbnb.lottie.LottieAnimationView) bindings[19]
        , (com.evlaza.games.databinding.UiOrganicProbabilityDescBinding) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (com.airbnb.lottie.LottieAnimationView) bindings[14]
        , (android.widget.LinearLayout) bindings[6]
        , (com.evlaza.common.widget.StrokeTextView) bindings[5]
        , (android.widget.ImageView) bindings[11]
        , (com.evlaza.common.widget.StrokeTextView) bindings[4]
        );
    this.mDirtyFlags = 0xffffffffffffffffL;
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Both container tags are cleared here after mapBindings has read them.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    // setRootTag stores this binding on the root so that a later bind on the same view finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any 0x1 bit, because a full rebind covers a child change.
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so the next pass rebinds it fully.
    organicDesc.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work still pending in organicDesc counts as pending here, since executeBindings is what
    // flushes it.
    if (organicDesc.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and true is returned for every variable id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner on to the included binding so that both use one lifecycle.
    organicDesc.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is organicDesc; any other id falls through and returns false.
        return onChangeOrganicDesc((com.evlaza.games.databinding.UiOrganicProbabilityDescBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeOrganicDesc(com.evlaza.games.databinding.UiOrganicProbabilityDescBinding OrganicDesc, int fieldId) {
    // 0 is the id for "all fields changed"
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the child runs, so changes raised during executeBindingsOn set
      // bits for a later pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(organicDesc);
  }
}

/*
 * Finds the dialog_slot_reward views in an inflated tree, passes them to the parent constructor
 * and tracks pending work in a bit set so the included organic-description binding is rebound when
 * needed. The constructor maps the tree once with mapBindings, clears the root's tag, stores this
 * binding on the root and then calls invalidateAll. invalidateAll and changes in the included
 * binding set bits in mDirtyFlags, and requestRebind schedules executeBindings, which clears them
 * and rebinds the included binding. The flags are only read or written under the instance lock.
 */
package com.evlaza.games.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sand.sort.puzzle.R;

public class DialogSlotRewardBindingImpl extends DialogSlotRewardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are ten slots: slot 0 holds the root, slot 1 the included binding and slots 2 to 9 the
    // eight views that have ids, which gives 1 + 1 + 8 = 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The include sits inside the view in slot 0, and its binding is stored in slot 1.
    sIncludes.setIncludes(0, 
            new String[] {"ui_organic_probability_desc"},
            new int[] {1},
            new int[] {R.layout.ui_organic_probability_desc});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the slot that the private constructor reads, so top_img lands in slot 2 and
    // becomes topImg.
    sViewsWithIds.put(R.id.top_img, 2);
    sViewsWithIds.put(R.id.reward_amount, 3);
    // This id comes from another module's R class; the lookup goes by its value only.
    sViewsWithIds.put(com.evlaza.model.R.id.button, 4);
    sViewsWithIds.put(R.id.ad_button, 5);
    sViewsWithIds.put(R.id.organic_tip, 6);
    sViewsWithIds.put(R.id.space, 7);
    sViewsWithIds.put(R.id.reward_box_lottie, 8);
    sViewsWithIds.put(R.id.lottie, 9);
  }
  /**
   * Bit 0x1 marks a change reported by the included binding and bit 0x2 marks a full invalidation;
   * the all-ones start value is replaced by 0x2 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogSlotRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DialogSlotRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields; the only one, id 0, is the included binding
    // handled in onFieldChange. The casts follow the parent constructor's parameter order, not
    // slot order, so adButton takes slot 5.
    super(bindingComponent, root, 1
        , (com.evlaza.common.widget.customview.ShapeTextView) bindings[5]
        , (com.evlaza.common.widget.customview.ShapeTextView) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[9]
        , (com.evlaza.games.databinding.UiOrganicProbabilityDescBinding) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[8]
        , (android.widget.Space) bindings[7]
        , (android.widget.ImageView) bindings[2]
        );
    this.mDirtyFlags = 0xffffffffffffffffL;
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag, which mapBindings read while locating views.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any pending 0x1 bit, because a full rebind already covers it.
        mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated too, so the next pass rebinds all of it as well.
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
    // Pending work in the included binding counts as pending here, since executeBindings is what
    // rebinds it.
    if (organicDesc.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The value is not stored, and true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    organicDesc.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the included binding, matching the count of 1 passed in the
        // constructor.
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
      // Flags are cleared before the child runs, so a change raised during executeBindingsOn sets
      // bits for a later pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(organicDesc);
  }
}

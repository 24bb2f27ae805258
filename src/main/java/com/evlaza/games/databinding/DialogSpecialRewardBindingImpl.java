/*
 * Finds the five dialog_special_reward views in an inflated tree and passes them to the parent
 * constructor. With no included layouts and no observed fields, its pending-work state is a single
 * bit. The constructor maps the tree once, clears the root tag, stores the binding on the root and
 * calls invalidateAll. executeBindings then only clears that bit.
 */
package com.evlaza.games.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sand.sort.puzzle.R;

public class DialogSpecialRewardBindingImpl extends DialogSpecialRewardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There is no include, so mapBindings gets null for the included layouts.
    sIncludes = null;
    // Six slots in total: the root in slot 0 and the five views with ids in slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg_light, 1);
    sViewsWithIds.put(R.id.reward_title, 2);
    sViewsWithIds.put(R.id.reward_amount, 3);
    sViewsWithIds.put(R.id.collect, 4);
    sViewsWithIds.put(R.id.close, 5);
  }
  /**
   * Only bit 0x1, a full invalidation, is used; the all-ones start value becomes 0x1 when the
   * constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public DialogSpecialRewardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogSpecialRewardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means there are no observed local fields. The casts follow the parent's parameter
    // order, so close takes slot 5 and collect slot 4.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        );
    this.mDirtyFlags = 0xffffffffffffffffL;
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full invalidation sets the only bit that is used.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no local fields, no change can ask for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, because no views are updated here.
      mDirtyFlags = 0;
    }
  }
}

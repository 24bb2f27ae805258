/*
 * Concrete binding for the match-game layout. The constructor gathers the root and three
 * id-bearing frames into a four-slot array and hands them to the parent constructor. The layout
 * has no binding expressions, so the dirty flags only record that a rebind was asked for, and
 * executeBindings just clears them.
 */
package com.evlaza.games.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sand.sort.puzzle.R;

public class ActivityUnityMatchGameBindingImpl extends ActivityUnityMatchGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 stays for the root
        // RelativeLayout. The ad container id comes from the model module's R, the other two from
        // the app's.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_view, 1);
        sViewsWithIds.put(com.evlaza.model.R.id.ad_container, 2);
        sViewsWithIds.put(R.id.mrec_container, 3);
    }

    public ActivityUnityMatchGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityUnityMatchGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 2, the ad container, goes first,
        // then slots 1 and 3, and the root from slot 0 goes last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the root's layout tag; setRootTag then attaches this binding to root so later
        // lookups find it.
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; the viewmodel variable has no bit of its own.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is the only one accepted and goes to setViewmodel; any other id returns
        // false.
        if (10 == variableId) {
            setViewmodel((com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel Viewmodel) {
        // Only stores the reference: no dirty bit is set and nothing is notified, so no rebind
        // follows.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so this only clears the flags that hasPendingBindings
            // checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

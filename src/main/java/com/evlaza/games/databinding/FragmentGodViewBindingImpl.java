/*
 * Binds the debug screen layout by mapping its inflated views into slots, wiring two click
 * handlers and filling three text rows from the App singleton. Views with layout ids are placed by
 * sViewsWithIds into slots 6 to 21, while the root and the five rows that carry binding
 * expressions fill slots 0 to 5. mDirtyFlags records pending work under the object's lock:
 * invalidateAll and setViewmodel set bits and request a rebind, and executeBindings later takes
 * and clears the bits and applies the values. Clicks on the scheme and web rows arrive at
 * _internalCallbackOnClick with source ids 1 and 2 and are forwarded to the current view model.
 */
package com.evlaza.games.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlaza.games.app.App;
import com.evlaza.games.binding.callback.ClickCallback;
import com.evlaza.model.R;

public class FragmentGodViewBindingImpl extends FragmentGodViewBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 6 because slots 0 to 5 are taken by views found through binding
        // tags; the largest slot, 21, is why mapBindings below asks for 22 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.push_token, 7);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.version_info, 8);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.aaid, 9);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.umeng_device, 10);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.dokit, 11);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.cpu, 12);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.share_app_log, 13);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.instance_id, 14);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.banner_test, 15);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.rewarded_video_test, 16);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.interstitial_test, 17);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.mrec_test, 18);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.max_debugger, 19);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.adContainer, 20);
        sViewsWithIds.put(com.sand.sort.puzzle.R.id.mrecContainer, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Both listeners are created once in the constructor and reused on every rebind; mCallback1
     * carries source id 1 and mCallback2 source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full refresh; starting with all bits set keeps
     * hasPendingBindings true until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    public FragmentGodViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the slot array, covering slots 0 to 21 as laid out by the tags and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentGodViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange returns false. The casts follow the slot numbers, for example slot 9 is
        // aaid and slot 6 the toolbar.
        super(bindingComponent, root, 0
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[20]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[15]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[12]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[11]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[14]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[17]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[19]
            , (android.widget.FrameLayout) bindings[21]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[18]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[7]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[16]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[3]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[13]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[5]
            , (com.evlaza.common.widget.customview.TitleBar) bindings[6]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[1]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[10]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[2]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[8]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags on the root and on the expression-bound rows once their slots
        // are filled; setRootTag then tags the root so a later bind can find this binding.
        this.mboundView0.setTag(null);
        this.schemeTest.setTag(null);
        this.testDeviceCountry.setTag(null);
        this.uid.setTag(null);
        this.userId.setTag(null);
        this.webTest.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        // Schedules the first pass, which fills the rows and sets the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than adds the bit, so a pending 0x1 is dropped; nothing is lost
            // because executeBindings acts only on 0x2.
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
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }
    @Override
    public void setViewmodel(@Nullable com.evlaza.games.controller.god_view.viewmodel.GodViewViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings ignores it, so a new view model changes no
            // view text; the click handlers read mViewmodel at click time, so they still reach the
            // new model.
            mDirtyFlags |= 0x1L;
        }
        // 10 is the variable id of viewmodel
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the view model unchanged.
        if (10 == variableId) {
            setViewmodel((com.evlaza.games.controller.god_view.viewmodel.GodViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.evlaza.games.controller.god_view.viewmodel.GodViewViewModel viewmodel = mViewmodel;

                // Without a view model the click is ignored rather than failing.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.schemeTest();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.evlaza.games.controller.god_view.viewmodel.GodViewViewModel viewmodel = mViewmodel;

                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.webApiTest();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so a change made while views are being
        // updated sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelGetUserInfoIdToString = null;

        if ((dirtyFlags & 0x2L) != 0) {
            // The id is turned into text with String.valueOf, e.g. an id of 42 is shown as "42";
            // the value comes from the App singleton, not the view model.
            viewmodelGetUserInfoIdToString = String.valueOf(App.getInstance().getUserInfo().getId());
        }


        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners and texts are set only on a full refresh (bit 0x2), i.e. after
            // construction or invalidateAll; setViewmodel alone leaves them as they are.
            this.schemeTest.setOnClickListener(mCallback1);
            this.testDeviceCountry.setContentText(App.getInstance().getTestDeviceCountry());
            this.uid.setContentText(String.valueOf(App.getInstance().getUid()));
            this.userId.setContentText(viewmodelGetUserInfoIdToString);
            this.webTest.setOnClickListener(mCallback2);
        }
    }
}

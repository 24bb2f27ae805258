/*
 * Gives typed access to the views of the fragment_slot layout and to the SlotViewModel bound to
 * it. A subclass locates every view and passes it to the constructor, which stores each in a final
 * field in parameter order. The static inflate overloads inflate fragment_slot through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree already built from it.
 * The overloads without a component argument use DataBindingUtil's default component. The bound
 * view model lives in a protected field that subclasses fill in setViewmodel and callers read
 * through getViewmodel.
 */
package com.evlaza.games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.evlaza.common.widget.broadcast_view.BroadcastView;
import com.evlaza.common.widget.customview.InterceptLinearLayout;
import com.evlaza.games.controller.slot.viewmodel.SlotViewModel;
import com.sand.sort.puzzle.R;

/**
 * Abstract: concrete subclasses implement setViewmodel and supply every view through the
 * constructor.
 */
abstract public class FragmentSlotBinding extends ViewDataBinding {
    @NonNull
    public final BroadcastView broadcast;
    @NonNull
    public final ImageView close;
    @NonNull
    public final ImageView endIndicator;
    @NonNull
    public final TextView jackpotSpin;
    @NonNull
    public final TextView leftCount;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * slot1, slot2 and slot3 are three separate RecyclerView instances; this class only exposes
     * them and sets no adapter.
     */
    @NonNull
    public final RecyclerView slot1;
    @NonNull
    public final RecyclerView slot2;
    @NonNull
    public final RecyclerView slot3;
    @NonNull
    public final ImageView slotAnim;
    @NonNull
    public final RelativeLayout slotBg;
    @NonNull
    public final TextView slotCountdown;
    @NonNull
    public final TextView slotOption;
    @NonNull
    public final DonutProgress slotProgress;
    @NonNull
    public final InterceptLinearLayout slotView;
    @NonNull
    public final ImageView startIndicator;
    @NonNull
    public final RelativeLayout startSlot;
    @NonNull
    public final TextView tips;
    /**
     * Bindable so a change can be announced to observers; null until a subclass sets it.
     */
    @Bindable
    protected SlotViewModel mViewmodel;

    /**
     * Parameters must come in this order because the constructor assigns them by position;
     * _localFieldCount goes to the base class as the number of observed fields.
     */
    protected FragmentSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BroadcastView broadcast, ImageView close, ImageView endIndicator, TextView jackpotSpin,
        TextView leftCount, ProgressBar progressBar, RecyclerView slot1, RecyclerView slot2,
        RecyclerView slot3, ImageView slotAnim, RelativeLayout slotBg, TextView slotCountdown,
        TextView slotOption, DonutProgress slotProgress, InterceptLinearLayout slotView,
        ImageView startIndicator, RelativeLayout startSlot, TextView tips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.broadcast = broadcast;
        this.close = close;
        this.endIndicator = endIndicator;
        this.jackpotSpin = jackpotSpin;
        this.leftCount = leftCount;
        this.progressBar = progressBar;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slotAnim = slotAnim;
        this.slotBg = slotBg;
        this.slotCountdown = slotCountdown;
        this.slotOption = slotOption;
        this.slotProgress = slotProgress;
        this.slotView = slotView;
        this.startIndicator = startIndicator;
        this.startSlot = startSlot;
        this.tips = tips;
    }

    /**
     * Implementations store the model in mViewmodel; null is accepted.
     */
    public abstract void setViewmodel(@Nullable SlotViewModel viewmodel);

    @Nullable
    public SlotViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<FragmentSlotBinding>inflateInternal(inflater, R.layout.fragment_slot, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSlotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<FragmentSlotBinding>inflateInternal(inflater, R.layout.fragment_slot, null, false, bindingComponent);
    }

    public static FragmentSlotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSlotBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on view having been inflated from fragment_slot.
        return (FragmentSlotBinding)bind(bindingComponent, view, R.layout.fragment_slot);
    }
}

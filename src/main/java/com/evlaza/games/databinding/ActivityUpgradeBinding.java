/*
 * Typed holder for the activity_upgrade layout that UpgradeActivity drives. It holds text views
 * for the size, version, notes and title, the later and upgrade buttons, the already-downloaded
 * notice, a divider, a header image, the button row and the root area whose taps can dismiss the
 * screen. The inflate and bind overloads all resolve to ViewDataBinding with this layout id, and a
 * concrete subclass implements setViewmodel.
 */
package com.evlaza.games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlaza.games.controller.upgrade.viewmodel.UpgradeViewModel;
import com.sand.sort.puzzle.R;

public abstract class ActivityUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final TextView appSize;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * A plain View used only for visibility; UpgradeActivity hides it together with later.
   */
  @NonNull
  public final View divider;

  /**
   * UpgradeActivity makes this visible only when the APK file already exists.
   */
  @NonNull
  public final TextView hasDownload;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView later;

  /**
   * UpgradeActivity treats taps here as taps outside the dialog and closes optional updates on
   * them.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView upgrade;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView versionInfo;

  @Bindable
  protected UpgradeViewModel mViewmodel;

  /**
   * Views arrive in this fixed parameter order and each is assigned once to its final field.
   */
  protected ActivityUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appSize, LinearLayout buttonLayout, View divider, TextView hasDownload, ImageView header,
      TextView later, RelativeLayout rootView, TextView title, TextView upgrade, TextView version,
      TextView versionInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appSize = appSize;
    this.buttonLayout = buttonLayout;
    this.divider = divider;
    this.hasDownload = hasDownload;
    this.header = header;
    this.later = later;
    this.rootView = rootView;
    this.title = title;
    this.upgrade = upgrade;
    this.version = version;
    this.versionInfo = versionInfo;
  }

  @Nullable
  public UpgradeViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable UpgradeViewModel viewmodel);

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_upgrade into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivityUpgradeBinding>inflateInternal(inflater, R.layout.activity_upgrade, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout, with no parent and not attached.
    return ViewDataBinding.<ActivityUpgradeBinding>inflateInternal(inflater, R.layout.activity_upgrade, null, false, component);
  }

  public static ActivityUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_upgrade.
    return (ActivityUpgradeBinding)bind(component, view, R.layout.activity_upgrade);
  }
}

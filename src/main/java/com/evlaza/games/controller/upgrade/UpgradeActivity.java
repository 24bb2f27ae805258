/*
 * Shows an update prompt for the VersionInfo passed under "version_info" and drives the download
 * and install of the new APK. bindView fills the texts and wires the later, upgrade and
 * outside-area views. It observes the view model's download progress and, on channels other than
 * the one string checked here, either marks an already downloaded file as ready or starts a
 * download when storage permission is already held. Tapping upgrade goes through the permission
 * dispatcher to downloadApk, which either installs at once or shows the progress dialog that the
 * observer updates. A forced update leaves installing as the only way forward.
 */
package com.evlaza.games.controller.upgrade;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import c.e.a.a.a;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlaza.common.utils.rx.RxErrorHandler;
import com.evlaza.common.utils.storage.StorageUtils;
import com.evlaza.common.utils.system.StoreUtils;
import com.evlaza.common.utils.toast.ToastUtils;
import com.evlaza.common.widget.LifecycleDialog;
import com.evlaza.common.widget.LifecycleProgressDialog;
import com.evlaza.games.app.App;
import com.evlaza.games.base.BaseViewModelActivity;
import com.evlaza.games.controller.upgrade.viewmodel.UpgradeViewModel;
import com.evlaza.games.databinding.ActivityUpgradeBinding;
import com.evlaza.games.utils.ApkInstallUtils;
import com.evlaza.games.utils.PermissionUtils;
import com.evlaza.model.common.types.VersionInfo;
import com.sand.sort.puzzle.R;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/upgrade/activity")
@RuntimePermissions
public class UpgradeActivity extends BaseViewModelActivity<UpgradeViewModel, ActivityUpgradeBinding> {

    /**
     * Filled from the route extra "version_info"; bindView, upgrade, getApkFile and
     * onBackPressedSupport all dereference it, so it must be set before bindView runs.
     */
    @Autowired(name = "version_info")
    VersionInfo mVersionInfo;

    @Inject
    EventBus mBus;

    /**
     * Created only in downloadApk; while it is null the progress observer ignores every update.
     */
    private LifecycleProgressDialog mProgressDialog;

    /**
     * Path built from the version name and code: latest "1.2.3" with code 45 gives the storage dir
     * plus "/evlaza-1.2.3-45.apk". Both install calls read this path.
     */
    private File getApkFile() {
        return new File(StorageUtils.getStorageDir() + File.separator + "evlaza-" +
                mVersionInfo.latest() + "-" + mVersionInfo.latest_version_code() + ".apk");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked only below API level 26; on newer levels the default orientation is
        // kept.
        if (Build.VERSION.SDK_INT < 26) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected boolean adaptFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade;
    }

    @Override
    protected void bindView() {
        mDataBinding.appSize.setText(getString(R.string.version_update_size, mVersionInfo.app_size()));
        mDataBinding.version.setText(getString(R.string.version_update_version, mVersionInfo.latest()));
        if (!TextUtils.isEmpty(mVersionInfo.version_info())) {
            // The regex matches a literal backslash followed by n, so notes carrying those two
            // characters show real line breaks; null or empty notes leave the view untouched.
            mDataBinding.versionInfo.setText(mVersionInfo.version_info().replaceAll("\\\\n", "\n"));
        }

        // A forced update hides the later button and its divider; back presses and outside taps
        // are also ignored in that case.
        if (mVersionInfo.force_update()) {
            mDataBinding.divider.setVisibility(View.GONE);
            mDataBinding.later.setVisibility(View.GONE);
        }

        // 点击稍后更新按钮
        addDisposable(a.a(mDataBinding.later)
                .subscribe(s -> {
                    finish();
                    overridePendingTransition(0, 0);
                }, RxErrorHandler.DEFAULT_HANDLER));

        // 点击更新按钮
        addDisposable(a.a(mDataBinding.upgrade)
                .subscribe(s -> upgrade(), RxErrorHandler.DEFAULT_HANDLER));

        // 点击对话框外部
        addDisposable(a.a(mDataBinding.rootView)
                .subscribe(s -> {
                    // Outside taps close the screen only for optional updates.
                    if (!mVersionInfo.force_update()) {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, RxErrorHandler.DEFAULT_HANDLER));

        // 监听下载的百分比
        mViewModel.getDownloadProgress().observe(this, progress -> {
            // Progress is a percentage. -1 means failure: a toast is shown and the dialog closes.
            // 100 means done: the dialog closes and the APK from getApkFile goes to the installer.
            // A value such as 42 only moves the bar.
            if (mProgressDialog != null) {
                if (progress == -1) {
                    ToastUtils.show(com.evlaza.model.R.string.error_default);
                    mProgressDialog.dismiss();
                } else {
                    mProgressDialog.setProgress(progress);
                    if (progress == 100) {
                        mProgressDialog.dismiss();
                        ApkInstallUtils.install(getApkFile());
                    }
                }
            }
        });

        //初始化, 如果存在文件, 则显示安装
        if (!TextUtils.equals(App.getInstance().getChannel(), "googleplay_lite_us_sand")) {
            if (PermissionUtils.hasPermissions(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE")) {
                // An existing file turns the screen into an install prompt with no later option.
                // Otherwise a background download starts with no dialog, so the observer above
                // ignores its progress.
                if (mViewModel.isApkDownload(mVersionInfo)) {
                    mDataBinding.later.setVisibility(View.GONE);
                    mDataBinding.divider.setVisibility(View.GONE);
                    mDataBinding.upgrade.setText(R.string.upgrade_file_install);
                    mDataBinding.hasDownload.setVisibility(View.VISIBLE);
                } else {
                    mViewModel.downloadApk(mVersionInfo);
                }
            }
        }
    }

    @Override
    protected EventBus getBus() {
        return mBus;
    }

    @Override
    public void onBackPressedSupport() {
        // Back does nothing during a forced update.
        if (mVersionInfo.force_update()) {
            return;
        }
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * On the matched channel the store opens, by package_id when set and otherwise on the app's
     * market page. Other channels go through the permission dispatcher, which runs downloadApk
     * once storage permission is granted and requests it otherwise.
     */
    private void upgrade() {
        if (TextUtils.equals(App.getInstance().getChannel(), "googleplay_lite_us_sand")) {
            if (TextUtils.isEmpty(mVersionInfo.package_id())) {
                ApkInstallUtils.openMarket(this);
            } else {
                StoreUtils.openStorePage(this, mVersionInfo.package_id());
            }
            return;
        }
        UpgradeActivityPermissionsDispatcher.downloadApkWithPermissionCheck(this);
    }

    @NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    void downloadApk() {
        // A finished file installs directly. Otherwise the download starts and a non-cancelable 0
        // to 100 dialog appears, which the progress observer updates and closes.
        if (mViewModel.isApkDownload(mVersionInfo)) {
            ApkInstallUtils.install(getApkFile());
        } else {
            mViewModel.downloadApk(mVersionInfo);
            mProgressDialog = new LifecycleProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setTitle(R.string.text_loading);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(
                    ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] grantResults,
                                           @NonNull int[] grantResults1) {
        // The second argument, though named grantResults, holds the requested permission names.
        // Only the int results in grantResults1 reach the dispatcher, which then calls
        // downloadApk, showDeniedForDownloadApk or showNeverAskForDownloadApk.
        super.onRequestPermissionsResult(requestCode, grantResults, grantResults1);
        UpgradeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults1);
    }

    /**
     * 拒绝存储权限, 再次请求的时候调用这个方法
     */
    @OnPermissionDenied({"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    void showDeniedForDownloadApk() {
        guideOpenPermission();
    }

    /**
     * 拒绝存储权限, 勾选不再询问, 再次请求的时候调用这个方法
     */
    @OnNeverAskAgain({"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    void showNeverAskForDownloadApk() {
        guideOpenPermission();
    }

    /**
     * 引导打开权限
     */
    private void guideOpenPermission() {
        // Non-cancelable dialog whose positive button opens the app settings so storage permission
        // can be granted by hand; the negative button just closes it and leaves the update undone.
        LifecycleDialog.Builder builder = new LifecycleDialog.Builder(this);
        builder.content(R.string.persimmon_save_obtain);
        builder.positiveText(R.string.text_settings);
        builder.negativeText(R.string.text_cancel);
        builder.onPositive((dialog, which) -> PermissionUtils.openSettings(this));
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.show();
    }
}

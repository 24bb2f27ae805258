/*
 * Builds a debug screen that shows identifiers of the running install, copies them to the
 * clipboard, and lets a tester trigger ads and tools. bindViews wires every row once: most rows
 * copy a value and show a toast, some open dialogs, and several rows are shown and wired only when
 * AppConfig.DEV_MODE is true. The push token and advertising ID are fetched through reactive
 * chains registered with addDisposable, while the Firebase instance ID uses a task listener bound
 * to the activity. The two static helpers wrap startActivity with a log line and a null-intent
 * guard.
 */
package com.evlaza.games.controller.god_view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.firebase.iid.FirebaseInstanceId;
import com.evlaza.common.utils.pref.PrefUtils;
import com.evlaza.common.utils.rx.RxErrorHandler;
import com.evlaza.common.utils.store.StoreUtils;
import com.evlaza.common.utils.toast.ToastUtils;
import com.evlaza.common.widget.LifecycleDialog;
import com.evlaza.games.app.App;
import com.evlaza.games.app.config.AppConfig;
import com.evlaza.games.base.BaseViewModelFragment;
import com.evlaza.games.controller.god_view.viewmodel.GodViewViewModel;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.games.databinding.FragmentGodViewBinding;
import com.evlaza.games.utils.AdvertisingIdUtils;
import com.evlaza.games.utils.ClipboardUtils;
import com.evlaza.games.utils.UmengUtils;
import com.evlaza.games.widget.ad.AdContainerHelper;
import com.evlaza.max.MaxAdManager;
import com.safedk.android.utils.Logger;
import com.sand.sort.puzzle.R;

import e.a.b0.c.a;
import e.a.n;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/god_view/fragment")
public class GodViewFragment extends BaseViewModelFragment<GodViewViewModel, FragmentGodViewBinding>  {
    /**
     * Handed to the base class through getBus.
     */
    @Inject
    EventBus mBus;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_god_view;
    }

    @Override
    protected void bindViews(View view) {

        // The toolbar's back arrow finishes the whole host activity, not just this fragment.
        mDataBinding.toolbar.setNavigationOnClickListener(view1 -> mActivity.finish());

        // The row shows the stored upload flag as true or false, and copying is wired only when
        // the flag is true, so with false the row is display-only.
        boolean uploaded = PrefUtils.getBoolean("fcm_message_token_upload", false);
        mDataBinding.pushToken.setContentText(String.valueOf(uploaded));
        if (uploaded) {
            listenOnClick(mDataBinding.pushToken, layout -> copyPushToken());
        }

        // Dialog text comes from getVersionInfo, and the dialog has a single acknowledge button.
        listenOnClick(mDataBinding.versionInfo, layout -> {
            LifecycleDialog.Builder builder = new LifecycleDialog.Builder(mActivity);
            builder.setContent(getVersionInfo());
            builder.setPositiveText(R.string.text_i_known);
            builder.show();
        });

        listenOnClick(mDataBinding.uid, layout -> {
            ClipboardUtils.copy(mActivity, String.valueOf(App.getInstance().getUid()));
            ToastUtils.show(R.string.copy_success);
        });

        listenOnClick(mDataBinding.userId, layout -> {
            // The user info is read at click time, so the copied id is the one current at that
            // moment.
            ClipboardUtils.copy(mActivity, String.valueOf(App.getInstance().getUserInfo().getId()));
            ToastUtils.show(R.string.copy_success);
        });

        // The copy happens asynchronously in loadAdvertisingId, and unlike the other copy rows no
        // toast follows.
        listenOnClick(mDataBinding.aaid, layout -> loadAdvertisingId());

        // Developer rows are made visible and wired only in dev mode; otherwise they keep whatever
        // visibility and behaviour the layout gives them.
        if (AppConfig.DEV_MODE) {
            mDataBinding.umengDevice.setVisibility(View.VISIBLE);
            listenOnClick(mDataBinding.umengDevice, layout -> {
                String umengDevice = UmengUtils.getDeviceInfo(mActivity);
                ClipboardUtils.copy(mActivity, umengDevice);
                ToastUtils.show(R.string.copy_success);
            });

            mDataBinding.shareAppLog.setVisibility(View.VISIBLE);

            // The path is built from the app's external files directory, and shareAppLog handles
            // the case where no file exists there.
            listenOnClick(mDataBinding.shareAppLog, view1 ->
                    shareAppLog(new File(mActivity.getExternalFilesDir("ExampleCo") + File.separator + "app_log_file.log"))
            );

            mDataBinding.testDeviceCountry.setVisibility(View.VISIBLE);
            // Picking a country stores it under dev_set_region, then relaunches the game activity
            // as a launcher entry and closes this screen with a fade.
            listenOnClick(mDataBinding.testDeviceCountry, layout -> {
                LifecycleDialog.Builder builder = new LifecycleDialog.Builder(mActivity);
                builder.setItems(R.array.test_device_country);
                builder.setSingleChoiceCallback(0, (dialog, itemView, position, text) -> {
                    PrefUtils.putString("dev_set_region", text.toString());
                    Intent intent = new Intent(mActivity, UnityMatchGameActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops every activity in the current task,
                    // so back cannot return to this debug screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    safeStartActivityInFragment(this, intent);
                    mActivity.finish();
                    // The transition override must come right after finish to apply to this exit.
                    mActivity.overridePendingTransition(com.evlaza.model.R.anim.fade_in,
                            com.evlaza.model.R.anim.fade_out);
                    return true;
                });
                builder.show();
            });
        }

        listenOnClick(mDataBinding.instanceId, layout -> copyInstanceId());

        mDataBinding.cpu.setContentText(StoreUtils.getSystemProperty("ro.product.cpu.abilist64"));

        listenOnClick(mDataBinding.bannerTest, view1 -> {
            // Old views are removed first so repeated taps show one banner instead of stacking
            // several; the cast requires mActivity to be an AppCompatActivity, or it throws
            // ClassCastException.
            mDataBinding.adContainer.removeAllViews();
            AdContainerHelper.showBanner((AppCompatActivity) mActivity, mDataBinding.adContainer, "god test");
        });

        listenOnClick(mDataBinding.mrecTest, view1 -> {
            // Cleared for the same reason as the banner container, so each tap leaves one MREC.
            mDataBinding.mrecContainer.removeAllViews();
            AdContainerHelper.showMrec((AppCompatActivity) mActivity, mDataBinding.mrecContainer, "god test");
        });

        listenOnClick(mDataBinding.rewardedVideoTest, view1 -> {
            MaxAdManager.getInstance().showRewardedVideo(new RewardedVideoTestListener(this));
        });

        listenOnClick(mDataBinding.interstitialTest, view1 -> {
            MaxAdManager.getInstance().showInterstitial(new InterstitialTestListener(this));
        });

        listenOnClick(mDataBinding.dokit, view1 -> {
            com.didichuxing.doraemonkit.a.c();
        });

        listenOnClick(mDataBinding.maxDebugger, view1 -> {
            MaxAdManager.getInstance().showMediationDebugger(mActivity);
        });
    }


    private void copyInstanceId() {
        // The completion listener is scoped to mActivity, so it is not called once that activity
        // stops. The token is copied only when task.q() holds, the result is non-null and the
        // token is non-empty; otherwise nothing happens and no toast appears.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(mActivity, task -> {
                    if (task.q() && task.getResult() != null) {
                        String token = task.getResult().getToken();

                        if (!TextUtils.isEmpty(token)) {
                            ClipboardUtils.copy(mActivity, token);
                            ToastUtils.show(R.string.copy_success);
                        }
                    }
                });
    }

    private void copyPushToken() {
        // Errors anywhere in the chain go to the shared error consumer, and the disposable is kept
        // through addDisposable; an empty token is skipped without a toast.
        addDisposable(e.a.w.g(() -> FirebaseInstanceId.getInstance().getToken())
                .m(e.a.i0.a.c())
                .j(a.a())
                .k(token -> {
                    if (!TextUtils.isEmpty(token)) {
                        ClipboardUtils.copy(mActivity, token);
                        ToastUtils.show(R.string.copy_success);
                    }
                }, RxErrorHandler.ERROR_CONSUMER));
    }


    private String getVersionInfo() {
        // Build details are fixed text, and only the channel is looked up at call time, with each
        // entry on its own line as Key/Value.
        return "ProductFlavors/production"
                + "\nBuildTypes/release"
                + "\nVersionName/1.3.0"
                + "\nVersionCode/69"
                + "\nChannel/" + App.getInstance().getChannel()
                + "\nPublishCode/2021:01:13[13:40:20]";
    }


    private void loadAdvertisingId() {
        // The lookup is wrapped in a callable, and subscribeOn and observeOn choose where it runs
        // and where the clipboard copy runs; errors go to the shared error consumer, and success
        // shows no toast.
        addDisposable(n.fromCallable(() -> AdvertisingIdUtils.getAdvertisingId(mActivity))
                .subscribeOn(e.a.i0.a.c())
                .observeOn(a.a())
                .subscribe(adId -> {
                    ClipboardUtils.copy(mActivity, adId);
                }, RxErrorHandler.ERROR_CONSUMER));
    }

    @Override
    protected EventBus getBus() {
        return mBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        // Set after the base binding so layout expressions can read the view model.
        mDataBinding.setViewmodel(mViewModel);
    }

    @Override
    protected void unbindViews() {

    }

    private void shareAppLog(File file) {
        Uri uri;
        // A missing file only shows a toast, and nothing is shared.
        if (file.exists()) {
            // From Android N, passing a file URI outside the app throws FileUriExposedException,
            // so a content URI from FileProvider is used; the authority string must match the
            // provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                        mActivity,
                        "com.sand.sort.puzzle.fileprovider",
                        file
                );
            } else {
                uri = Uri.fromFile(file);
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("*/*");

            // The grant flags let the receiving app open the content URI, and NEW_TASK allows the
            // start to proceed outside a normal task stack.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Any exception from starting the chooser is caught and logged, so the screen
                // stays open.
                safeStartActivity(mActivity, Intent.createChooser(intent, "Share Log"));
            } catch (Exception e) {
                h.a.a.d(e, "share file error");
            }
        } else {
            ToastUtils.showText("log file not exists");
        }
    }

    // Logs the call and skips a null intent before starting the activity.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Logs the call and skips a null intent before starting the activity from a fragment.
    public static void safeStartActivityInFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}

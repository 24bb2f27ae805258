/*
 * Asks the player to rate the app and sends them to its Google Play page when they tap the rating
 * view. Touching outside or pressing back does not cancel it, and the close button is only made
 * visible after a delay. Tapping the rating saves a preference flag, tries the Play Store app,
 * falls back to the web store page, then dismisses whether or not a page opened. The dialog is
 * injected and takes UnityMatchGameViewModel from the app-wide factory.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlaza.common.util.prefs.PrefUtils;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.di.provider.ViewModelFactory;
import com.evlaza.games.app.App;
import com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.evlaza.games.databinding.DialogRateUsBinding;
import com.evlaza.games.widget.analytics.Analytics;
import com.safedk.android.utils.Logger;
import com.sand.sort.puzzle.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/dialog/rate_us")
public class RateUsDialog extends BaseDialogFragment<UnityMatchGameViewModel, DialogRateUsBinding> {
    @Inject EventBus mBus;

    @Override
    protected ViewModelFactory getViewModelFactory() {
        return App.getInstance().getViewModelFactory();
    }

    /**
     * Returning true makes the base class inject this dialog, which fills mBus.
     */
    @Override
    protected boolean needToInject() {
        return true;
    }

    @Override
    protected void firebaseStatisticImpression() {
        Analytics.logEvent("custom_dialog_impressions", "rate_us_dialog");
    }

    @Override
    protected void bindViews(View view) {
        // Close is made visible 3000 ms after binding, and the rating starts preset to 5.
        mDataBinding.close.postDelayed(() -> mDataBinding.close.setVisibility(View.VISIBLE), 3000);
        mDataBinding.rateView.setUserRating(5);
        listenOnClick(mDataBinding.close, v -> safeDismiss());
        listenOnClick(mDataBinding.rateView, v -> goGp());
    }

    @Override
    protected void unbindViews() {
        mDataBinding.rateView.clearRateSelectAction();
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isCanceledOnBackPressed() {
        return false;
    }

    @Override
    protected int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_rate_us;
    }

    private void goGp() {
        // The flag is written before the launch, so it is kept even if the launch throws and the
        // error is swallowed.
        PrefUtils.putBoolean("has_show_rate_dialog", true);
        launchGooglePlayAppDetail(App.getInstance().getPackageName(), "com.android.vending");
        // Dismisses in every case, because launch failures are caught inside
        // launchGooglePlayAppDetail.
        safeDismiss();
    }

    private void launchGooglePlayAppDetail(String id, String installerPkg) {
        try {
            // An empty or null package id returns quietly; goGp still dismisses afterwards.
            if (TextUtils.isEmpty(id)) return;
            Uri uri = Uri.parse("market://details?id=" + id);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(installerPkg)) {
                // Limiting the intent to the installer package, here the Play Store app, keeps
                // other handlers of market links from taking it.
                intent.setPackage(installerPkg);
            }
            // NEW_TASK lets the store start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Fall back to the web store page when no store app can handle the intent
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityLogged(this, intent);
            } else {
                // Reuses the same intent with a web URL and without the missing store's package,
                // so any browser can open it.
                intent.setPackage(null);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + id));
                startActivityLogged(this, intent);
            }

        } catch (Exception | NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }

    public static void startActivityLogged(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // Logs the call first, then starts the intent from the given fragment unless the intent is
        // null.
        if(intent == null) return;
        fragment.startActivity(intent);
    }

}

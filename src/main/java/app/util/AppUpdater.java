/*
 * Runs the Play Core in-app update flow. checkForUpdate creates the update manager and registers
 * an install-state listener bound to the given view. When an update is available, it starts a
 * flexible flow if that is allowed and an immediate flow otherwise. When the download finishes,
 * the listener shows an indefinite snackbar whose RESTART action installs the update. resumeUpdate
 * and unregisterListener do nothing until checkForUpdate has created the manager, and resumeUpdate
 * also waits until a flow has been started.
 */
package app.util;

import android.app.Activity;
import android.content.IntentSender;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import core.logging.AppLogger;

public class AppUpdater {

    public static final AppUpdater instance = new AppUpdater();
    /**
     * Null until checkForUpdate runs; resumeUpdate and unregisterListener return early while it is
     * null.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Kept so that unregisterListener can remove the same instance that was registered.
     */
    public InstallStateUpdatedListener installStateListener;
    /**
     * Set to true just before a flow is started, not when the download completes; resumeUpdate
     * re-queries the update state only when this is true.
     */
    public boolean updateDownloaded;

    public static AppUpdater getInstance() {
        return instance;
    }

    public void checkForUpdate(Activity context, View view) {
        appUpdateManager = AppUpdateManagerFactory.create(context);
        // The lambda captures the view, so the snackbar is shown on the view that was passed to
        // checkForUpdate.
        installStateListener = state -> onInstallStateUpdated(view, state);
        appUpdateManager.registerListener(installStateListener);
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(info -> handleUpdateInfo(context, info))
                .addOnFailureListener(e -> AppLogger.debug(e, "check update error"));
    }

    public void resumeUpdate(Activity context, View view) {
        if (appUpdateManager == null) {
            return;
        }
        if (!updateDownloaded) {
            return;
        }
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(info -> handleResumeInfo(view, context, info))
                .addOnFailureListener(e -> AppLogger.debug(e, "recheck update error"));
    }

    public void showUpdateSnackbar(View view) {
        Snackbar snackbar = Snackbar.make(
                view,
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
        );
        // Tapping RESTART calls completeUpdate, which installs the downloaded flexible update and
        // restarts the app.
        snackbar.setAction("RESTART", v -> completeUpdate(v));

        snackbar.setActionTextColor(Color.BLUE);
        snackbar.show();
    }

    private void onInstallStateUpdated(View view, InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar(view);
        }
    }

    private void handleUpdateInfo(Activity context, AppUpdateInfo info) {
        AppLogger.debug("AppUpdateInfo updateAvailability %d, FLEXIBLE %s, IMMEDIATE %s", info.updateAvailability(), info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE), info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE));
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // Flexible is tried first, and immediate is used only when flexible is not allowed.
            // Request code 11 is the code the activity receives in onActivityResult for this flow.
            if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    updateDownloaded = true;
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, context, 11);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    updateDownloaded = true;
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, context, 11);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handleResumeInfo(View view, Activity context, AppUpdateInfo info) {
        // If the download finished while the app was away, the snackbar is shown again. If an
        // immediate update is already under way, its flow is launched again so the user returns to
        // its screen.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar(view);
        } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, context, 11);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    private void completeUpdate(View view) {
        appUpdateManager.completeUpdate();
    }

    public void unregisterListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }


}

package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

/**
 * Process and manifest metadata utility.
 */
public final class AppMetaData {

    /**
     * The name of the process this code runs in, or null when the system does not list it.
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The system may return no list at all, and iterating a null list would throw.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        // Matching by pid picks out this process even when the package runs several processes
        // under other names.
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        // Reached when no listed process has this pid.
        return null;
    }

    /**
     * The application's meta-data from the manifest, or null when it has none.
     */
    public static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found gives the same null as one with no meta-data.
            return null;
        }
    }
}

/*
 * Wraps Firebase Remote Config. fetchRemoteConfig applies settings and XML defaults, then fetches
 * and activates values in the background and logs the outcome. The getters read whatever values
 * are active when called, so before activation they return the defaults or the last activated
 * values.
 */
package app.util;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.evlaza.sdk.App;
import com.evlaza.sdk.R;

/**
 * Firebase utility.
 */
public final class RemoteConfigHelper {

    public static final RemoteConfigHelper instance = new RemoteConfigHelper();

    public static RemoteConfigHelper getInstance() {
        return instance;
    }

    public void fetchRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // The result is true when fetched values were newly activated, and false
                        // when nothing new was activated.
                        boolean updated = task.getResult();
                        Log.d("FirebaseUtils", "Remote Config params updated: " + updated);
                        Log.d("FirebaseUtils", "Remote Config Fetch and activate succeeded");
                    } else {
                        Log.e("FirebaseUtils", "Remote Config Fetch failed");
                    }
                });
    }

    public boolean isBannerEnabled() {
        long result;
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // Debug builds read a separate key from release builds.
            String key = App.debuggable ? "remote_unity_show_banner_debug" : "remote_unity_show_banner";
            result = remoteConfig.getLong(key);
        } catch (Exception e) {
            Log.e("FirebaseUtils", "Get Remote Config Error", e);
            result = 1;
        }
        // Only the value 1 enables banners. A read error also falls back to 1, so errors leave
        // banners on, while values such as 0 or 2 turn them off.
        return result == 1;
    }

    public String getRemoteString(String key) {
        String result = "";
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            result = remoteConfig.getString(key);
        } catch (Exception e) {
            Log.e("FirebaseUtils", "Get Remote Config Error", e);
        }
        Log.d("FirebaseUtils", "Get Remote Config: " + key + " = " + result);
        return result;
    }

}

// Stand-in for the AppLovin MAX SDK entry point (stubs/): there is no ad server here. It records
// its settings and calls under the tag "AppLovinSdk" and reports initialized on the main looper.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {
  static final String TAG = "AppLovinSdk";
  private static AppLovinSdk instance;
  private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

  public interface SdkInitializationListener {
    void onSdkInitialized(AppLovinSdkConfiguration configuration);
  }

  public static AppLovinSdk getInstance(Context context) {
    if (instance == null) {
      instance = new AppLovinSdk();
    }
    return instance;
  }

  public static void initializeSdk(Context context, SdkInitializationListener listener) {
    Log.i(TAG, "initializeSdk " + context.getPackageName());
    new Handler(Looper.getMainLooper()).post(() -> {
      Log.i(TAG, "initialized");
      listener.onSdkInitialized(new AppLovinSdkConfiguration());
    });
  }

  public void setMediationProvider(String provider) {
    Log.i(TAG, "setMediationProvider " + provider);
  }

  public AppLovinSdkSettings getSettings() {
    return settings;
  }

  public void showMediationDebugger() {
    Log.i(TAG, "showMediationDebugger");
  }
}

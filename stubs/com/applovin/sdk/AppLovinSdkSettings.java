// Stand-in for the AppLovin MAX SDK settings (stubs/): records each setting under "AppLovinSdk".
package com.applovin.sdk;

import android.util.Log;

public class AppLovinSdkSettings {
  public void setMuted(boolean muted) {
    Log.i(AppLovinSdk.TAG, "setMuted " + muted);
  }

  public void setVerboseLogging(boolean verboseLogging) {
    Log.i(AppLovinSdk.TAG, "setVerboseLogging " + verboseLogging);
  }
}

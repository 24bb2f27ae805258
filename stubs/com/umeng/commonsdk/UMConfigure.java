// Stand-in for Umeng's UMConfigure (stubs/): there is no Umeng server here; each setting and the
// init are written to android.util.Log under "UMConfigure".
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
  private static final String TAG = "UMConfigure";
  public static final int DEVICE_TYPE_PHONE = 1;

  public static void setLogEnabled(boolean enabled) {
    Log.i(TAG, "setLogEnabled " + enabled);
  }

  public static void setEncryptEnabled(boolean enabled) {
    Log.i(TAG, "setEncryptEnabled " + enabled);
  }

  public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
  }

  public static void setProcessEvent(boolean enabled) {
    Log.i(TAG, "setProcessEvent " + enabled);
  }
}

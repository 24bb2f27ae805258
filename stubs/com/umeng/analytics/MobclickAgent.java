// Stand-in for Umeng's MobclickAgent (stubs/): there is no Umeng server here; each event, page
// call and setting is written to android.util.Log under "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {
  private static final String TAG = "MobclickAgent";

  public enum PageMode {
    LEGACY_MANUAL
  }

  public static void setCatchUncaughtExceptions(boolean enabled) {
    Log.i(TAG, "setCatchUncaughtExceptions " + enabled);
  }

  public static void setPageCollectionMode(PageMode mode) {
    Log.i(TAG, "setPageCollectionMode " + mode);
  }

  public static void onPause(Context context) {
    Log.i(TAG, "onPause " + context.getClass().getSimpleName());
  }

  public static void onResume(Context context) {
    Log.i(TAG, "onResume " + context.getClass().getSimpleName());
  }

  public static void onEvent(Context context, String event) {
    Log.i(TAG, "onEvent " + event);
  }

  public static void onEvent(Context context, String event, Map<String, String> params) {
    Log.i(TAG, "onEvent " + event + " " + new TreeMap<>(params));
  }
}

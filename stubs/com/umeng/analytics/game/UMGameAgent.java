// Stand-in for Umeng's UMGameAgent (stubs/): there is no Umeng server here; each level and page
// call is written to android.util.Log under "UMGameAgent".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
  private static final String TAG = "UMGameAgent";

  public static void init(Context context) {
    Log.i(TAG, "init " + context.getPackageName());
  }

  public static void onPause(Context context) {
    Log.i(TAG, "onPause " + context.getClass().getSimpleName());
  }

  public static void onResume(Context context) {
    Log.i(TAG, "onResume " + context.getClass().getSimpleName());
  }

  public static void startLevel(String level) {
    Log.i(TAG, "startLevel " + level);
  }

  public static void finishLevel(String level) {
    Log.i(TAG, "finishLevel " + level);
  }

  public static void failLevel(String level) {
    Log.i(TAG, "failLevel " + level);
  }

  public static void setPlayerLevel(int level) {
    Log.i(TAG, "setPlayerLevel " + level);
  }
}

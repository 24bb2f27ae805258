// Stand-in for SafeDK's DexBridge (stubs/): records the app start hook under the tag "SafeDK".
package com.safedk.android.internal;

import android.content.Context;
import android.util.Log;

public class DexBridge {
  public static void appClassOnCreateBefore(Context context) {
    Log.i("SafeDK", "appClassOnCreateBefore " + context.getPackageName());
  }
}

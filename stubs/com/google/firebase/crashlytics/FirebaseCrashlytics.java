// Stand-in for Firebase Crashlytics (stubs/): there is no server here, so each log line and
// recorded exception is written to android.util.Log under "FirebaseCrashlytics".
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
  private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

  /**
   * Works without FirebaseApp here, while Firebase throws if it is uninitialized.
   */
  public static FirebaseCrashlytics getInstance() {
    return instance;
  }

  public void log(String message) {
    Log.i("FirebaseCrashlytics", "log " + message);
  }

  public void recordException(Throwable throwable) {
    Log.e("FirebaseCrashlytics", "recordException " + throwable.getMessage(), throwable);
  }
}

// Stand-in for Firebase's FirebaseApp (stubs/): there is no Firebase project here. It keeps the
// application context for the other Firebase stand-ins and logs under "FirebaseApp".
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
  private static FirebaseApp instance;
  private final Context context;

  private FirebaseApp(Context context) {
    this.context = context;
  }

  /**
   * Each call replaces the app here, while Firebase returns the existing one.
   */
  public static FirebaseApp initializeApp(Context context) {
    instance = new FirebaseApp(context.getApplicationContext());
    Log.i("FirebaseApp", "initializeApp " + context.getPackageName());
    return instance;
  }

  public static FirebaseApp getInstance() {
    if (instance == null) {
      throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
    }
    return instance;
  }

  public Context getApplicationContext() {
    return context;
  }
}

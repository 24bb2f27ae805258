// Stand-in for Firebase Instance ID (stubs/): the token is made once on this device and kept in
// the app's preferences; getToken() returns it. Logs under "FirebaseInstanceId".
package com.google.firebase.iid;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
  private static final FirebaseInstanceId instance = new FirebaseInstanceId();

  public static FirebaseInstanceId getInstance() {
    return instance;
  }

  /**
   * Never null here, while Firebase returns null until a token exists.
   */
  public synchronized String getToken() {
    SharedPreferences prefs = FirebaseApp.getInstance().getApplicationContext()
        .getSharedPreferences("firebase_instance_id", 0);
    String token = prefs.getString("token", null);
    if (token == null) {
      token = UUID.randomUUID().toString();
      prefs.edit().putString("token", token).commit();
    }
    Log.i("FirebaseInstanceId", "token " + token);
    return token;
  }
}

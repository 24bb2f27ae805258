// Stand-in for Firebase Remote Config (stubs/): there is no server here, so a fetch fails and the
// values are the defaults read from the app's XML resource (a defaultsMap of entry/key/value).
// Logs under "FirebaseRemoteConfig".
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
  private static final String TAG = "FirebaseRemoteConfig";
  private static FirebaseRemoteConfig instance;
  private final Map<String, String> defaults = new HashMap<>();

  public static FirebaseRemoteConfig getInstance() {
    FirebaseApp.getInstance();
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    Log.i(TAG, "minimumFetchIntervalSeconds " + settings.minimumFetchIntervalSeconds);
  }

  /**
   * This reads the XML at once on the calling thread and returns nothing, unlike the real method,
   * which applies the defaults in the background and returns a Task.
   */
  public void setDefaultsAsync(int defaultsResId) {
    try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext()
        .getResources().getXml(defaultsResId)) {
      String tag = null;
      String key = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.END_TAG) {
          tag = null;
        } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
          key = parser.getText();
        } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
          defaults.put(key, parser.getText());
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "defaults not read", e);
    }
    Log.i(TAG, "defaults " + defaults);
  }

  public Task<Boolean> fetchAndActivate() {
    Log.i(TAG, "fetchAndActivate: no server");
    return new Task<>(null, new java.io.IOException("no Remote Config server"));
  }

  public long getLong(String key) {
    String value = defaults.get(key);
    return value == null ? 0L : Long.parseLong(value.trim());
  }

  public String getString(String key) {
    String value = defaults.get(key);
    return value == null ? "" : value;
  }
}

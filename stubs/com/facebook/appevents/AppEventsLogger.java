// Stand-in for Facebook's AppEventsLogger (stubs/): there is no Facebook server here, so each event
// and its parameters are written to android.util.Log under "AppEventsLogger".
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class AppEventsLogger {
  public static AppEventsLogger newLogger(Context context) {
    return new AppEventsLogger();
  }

  public void logEvent(String eventName, Bundle parameters) {
    StringBuilder text = new StringBuilder(eventName);
    if (parameters != null) {
      for (String key : new TreeSet<>(parameters.keySet())) {
        text.append(' ').append(key).append('=').append(parameters.get(key));
      }
    }
    Log.i("AppEventsLogger", text.toString());
  }
}

// Stand-in for the Branch SDK event (stubs/): there is no Branch server here, so each event and its
// custom data are written to android.util.Log under "BranchEvent".
package io.branch.referral.util;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class BranchEvent {
  private final String name;
  private final Map<String, String> customData = new TreeMap<>();

  public BranchEvent(String name) {
    this.name = name;
  }

  public BranchEvent addCustomDataProperty(String key, String value) {
    customData.put(key, value);
    return this;
  }

  public boolean logEvent(Context context) {
    Log.i("BranchEvent", name + " " + customData);
    return true;
  }
}

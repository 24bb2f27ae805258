// Stand-in for the Unity engine's UnityPlayer (stubs/): there is no engine here, so a message to the
// game is written to android.util.Log under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
  public static void UnitySendMessage(String gameObject, String method, String message) {
    Log.i("Unity", gameObject + "." + method + " " + message);
  }
}

// Stand-in for the Branch SDK entry point, under the name its callers use (stubs/): there is no
// Branch server here. The setup calls and a session start are written to android.util.Log under
// "Branch"; a session reports finished at once, with no referring link.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

public class c_2 {
  static final String TAG = "Branch";

  public interface InitListener {
    void onInitFinished(JSONObject referringParams, Object linkProperties, Object error);
  }

  public static void d() {
    Log.i(TAG, "d()");
  }

  public static void E() {
    Log.i(TAG, "E()");
  }

  public static void e() {
    Log.i(TAG, "e()");
  }

  public static void a(Context context) {
    Log.i(TAG, "a(" + context.getPackageName() + ")");
  }

  public static SessionBuilder b(Activity activity) {
    return new SessionBuilder(activity);
  }

  public static class SessionBuilder {
    private final Activity activity;
    private InitListener listener;
    private Uri data;

    SessionBuilder(Activity activity) {
      this.activity = activity;
    }

    public SessionBuilder a(InitListener listener) {
      this.listener = listener;
      return this;
    }

    public SessionBuilder a(Uri data) {
      this.data = data;
      return this;
    }

    public void a() {
      Log.i(TAG, "session " + activity.getClass().getSimpleName() + " data=" + data);
      if (listener != null) {
        listener.onInitFinished(new JSONObject(), null, null);
      }
    }
  }
}

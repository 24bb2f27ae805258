// Stand-in for the Branch SDK entry point (stubs/): there is no Branch server here. The debug and
// release setup calls keep the names App calls them by. The setup calls and a session start are
// written to android.util.Log under "Branch"; a session reports finished at once, with no
// referring link.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class Branch {
  static final String TAG = "Branch";

  public interface BranchUniversalReferralInitListener {
    void onInitFinished(Object branchUniversalObject, Object linkProperties, Object error);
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

  public static void getAutoInstance(Context context) {
    Log.i(TAG, "getAutoInstance(" + context.getPackageName() + ")");
  }

  public static InitSessionBuilder sessionBuilder(Activity activity) {
    return new InitSessionBuilder(activity);
  }

  public static class InitSessionBuilder {
    private final Activity activity;
    private BranchUniversalReferralInitListener listener;
    private Uri data;

    InitSessionBuilder(Activity activity) {
      this.activity = activity;
    }

    public InitSessionBuilder withCallback(BranchUniversalReferralInitListener listener) {
      this.listener = listener;
      return this;
    }

    public InitSessionBuilder withData(Uri data) {
      this.data = data;
      return this;
    }

    public void init() {
      Log.i(TAG, "session " + activity.getClass().getSimpleName() + " data=" + data);
      // Calls back at once, on this thread, with all nulls; the real SDK calls back later.
      if (listener != null) {
        listener.onInitFinished(null, null, null);
      }
    }
  }
}

// Stand-in for the AppLovin MAX SDK utilities (stubs/): converts dp to pixels for this display.
package com.applovin.sdk;

import android.content.Context;
import android.util.TypedValue;

public class AppLovinSdkUtils {
  public static int dpToPx(Context context, int dp) {
    return Math.round(TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
  }
}

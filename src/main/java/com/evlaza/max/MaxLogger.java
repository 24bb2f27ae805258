/*
 * Writes debug lines under the tag MAXMediation, only while verbose logging is enabled.
 */
package com.evlaza.max;

import android.util.Log;

import java.util.Locale;

public final class MaxLogger {
    static boolean debugEnabled;
    static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void log(String message, Object... args) {
        if (debugEnabled) {
            Log.d("MAXMediation", format(message, args));
        }
    }

    /**
     * Formats with Locale.US only when arguments are present, so a message without args is logged
     * verbatim even if it contains %.
     */
    private static String format(String message, Object... args) {
        return (args != null && args.length > 0) ? String.format(Locale.US, message, args) : message;
    }
}

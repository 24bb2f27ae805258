/*
 * AppLogger tree that sends formatted messages to Crashlytics as log lines. When a throwable is
 * given, it also records that throwable as a non-fatal exception wrapped with the message. Empty
 * messages are ignored even when a throwable is present, and the priority-based overload forwards
 * nothing.
 */
package app.util;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import core.logging.AppLogger;

public class CrashlyticsTree extends AppLogger.Tree {

    @Override
    public void log(Throwable t, String message, Object... args) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (args.length > 0) {
            message = String.format(message, args);
        }

        FirebaseCrashlytics.getInstance().log(message);

        if (t != null) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(message, t));
        }

    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        // Plain log lines are not forwarded to Crashlytics.
    }

}

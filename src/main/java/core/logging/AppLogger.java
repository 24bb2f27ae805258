package core.logging;

import android.util.Log;

import java.util.Locale;

/**
 * Static logging front: every call goes to the sink set by setSink. Calls with a Throwable reach
 * the sink's log(Throwable, String, Object...) as given; plain calls reach log(int, String, String,
 * Throwable) with the message formatted.
 */
public final class AppLogger {
  private static final String TAG = "App";
  /**
   * The default sink drops everything, so a log call made before setSink is silent rather than a
   * NullPointerException.
   */
  private static Tree sink = new Tree() {
  };

  /**
   * tree must not be null, because every later call dereferences the sink.
   */
  public static void setSink(Tree tree) {
    sink = tree;
  }

  public static void debug(String message, Object... args) {
    sink.log(Log.DEBUG, TAG, format(message, args), null);
  }

  public static void debug(Throwable t, String message, Object... args) {
    // The Throwable overloads pass message and args unformatted and with no priority, so the sink
    // decides both.
    sink.log(t, message, args);
  }

  public static void log(String message, Object... args) {
    sink.log(Log.INFO, TAG, format(message, args), null);
  }

  public static void warn(String message, Object... args) {
    sink.log(Log.WARN, TAG, format(message, args), null);
  }

  public static void warn(Throwable t, String message, Object... args) {
    sink.log(t, message, args);
  }

  public static void error(String message, Object... args) {
    sink.log(Log.ERROR, TAG, format(message, args), null);
  }

  public static void error(Throwable t, String message, Object... args) {
    sink.log(t, message, args);
  }

  /**
   * With no args, String.format is skipped, so a bare '%' in a plain message never throws.
   */
  static String format(String message, Object... args) {
    return (args != null && args.length > 0) ? String.format(Locale.US, message, args) : message;
  }

  /**
   * A sink; both methods do nothing unless overridden.
   */
  public abstract static class Tree {
    public void log(Throwable t, String message, Object... args) {
    }

    public void log(int priority, String tag, String message, Throwable t) {
    }
  }

  /**
   * Writes every call to android.util.Log.
   */
  public static class DebugLogSink extends Tree {
    /**
     * Every Throwable call, whether from debug, warn or error, goes out at error level here.
     */
    @Override public void log(Throwable t, String message, Object... args) {
      Log.e(TAG, format(message, args), t);
    }

    @Override public void log(int priority, String tag, String message, Throwable t) {
      // Log.println takes no Throwable, so t is not written.
      Log.println(priority, tag, message);
    }
  }
}

/*
 * Reads and writes ints in the default SharedPreferences, opened lazily from a context set
 * beforehand with setContext. The preferences object is cached on first use, so setContext must
 * come before the first read or write, and later context changes have no effect. putInt commits
 * synchronously and returns whether the write succeeded.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Preferences utility.
 */
public final class Prefs {

    public static Context context;
    public static SharedPreferences prefs;

    public static void setContext(Context context) {
        Prefs.context = context;
    }

    public static boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }


}

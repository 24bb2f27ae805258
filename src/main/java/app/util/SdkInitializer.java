package app.util;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Starts the Firebase app that Analytics, Crashlytics, Remote Config and Instance ID use.
 */
public final class SdkInitializer {

    public static void init(Context context) {
        // Run this before any Firebase getInstance call, because getInstance throws while no
        // FirebaseApp exists.
        FirebaseApp.initializeApp(context);
    }
}

package com.evlaza.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, with Robolectric as the device: the Application that the manifest
 * names is created, then the MAIN/LAUNCHER activity is driven to resumed and the main looper idled.
 * Not a test: Surefire runs it only when named, see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
  @Test public void launch() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The activity to start comes from the manifest's launcher entry, not from a fixed class.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> activity =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity launched = Robolectric.buildActivity(activity, intent).setup().get();
    // Runs the tasks posted during start-up before the window is checked.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("Launcher: " + launched.getClass().getName() + " resumed, game window attached: "
        + (launched.findViewById(R.id.game_window) != null));
  }
}

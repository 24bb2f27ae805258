/*
 * Checks the analytics helpers under Robolectric: JSON and Bundle parameter conversion,
 * level-milestone events, the banner switch read from remote config, and what the Crashlytics
 * logging tree passes on. Expected values are the entries that TestSupport.logs returns for each
 * tag, in call order.
 */
package app.util;

import static com.evlaza.sdk.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import core.logging.AppLogger;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

  @Test public void jsonParamsKeepOnlyStringsIntsAndDoubles() {
    // The long 12345678901 is past the int range, so it is left out along with the boolean, the
    // object and the array; only s, i and d survive.
    String json = "{\"s\":\"a\",\"i\":1,\"d\":1.5,\"b\":true,\"o\":{\"x\":1},\"a\":[1],\"l\":12345678901}";
    assertEquals("{d=1.5, i=1, s=a}", new TreeMap<>(Analytics.parseJsonToMap(json)).toString());
    Bundle bundle = Analytics.jsonToBundle(json);
    assertEquals(3, bundle.size());
    assertEquals("a", bundle.getString("s"));
    assertEquals(1, bundle.getInt("i"));
    assertEquals(1.5, bundle.getDouble("d"), 0);

    // Empty text, undefined, truncated JSON and a top-level array all give an empty map and an
    // empty Bundle instead of throwing.
    for (String nothing : new String[] {"", "undefined", "{\"s\":\"a\",", "[1]"}) {
      assertTrue(nothing, Analytics.parseJsonToMap(nothing).isEmpty());
      assertTrue(nothing, Analytics.jsonToBundle(nothing).isEmpty());
    }
  }

  @Test public void bundleValuesOfOtherTypesBecomeEmptyStrings() {
    Bundle bundle = new Bundle();
    bundle.putString("s", "a");
    bundle.putFloat("f", 2.5f);
    bundle.putLong("l", 7L);
    bundle.putBoolean("b", true);
    // Float 2.5 keeps its text, while the long and the boolean turn into empty strings; a null
    // Bundle gives an empty map.
    assertEquals("{b=, f=2.5, l=, s=a}", new TreeMap<>(Analytics.bundleToMap(bundle)).toString());
    assertTrue(Analytics.bundleToMap(null).isEmpty());
  }

  @Test public void levelMilestonesFireTheirOwnEvent() {
    for (int level : new int[] {1, 10, 50, 51}) {
      AdEventLogger.logLevelCompleted(level);
    }
    // Levels 1, 10 and 50 each log their numbered event before the generic one, and 51 logs only
    // complete_level, which makes seven entries.
    assertEquals("[complete_level_1, complete_level, complete_level_10, complete_level,"
        + " complete_level_50, complete_level, complete_level]", logs("FirebaseAnalytics").toString());
  }

  @Test public void bannerIsEnabledByOneOrWhenTheValueCannotBeRead() throws Exception {
    // Reaches the defaults map inside the FirebaseRemoteConfig instance by reflection, so each put
    // below changes the value that isBannerEnabled reads.
    Field field = FirebaseRemoteConfig.class.getDeclaredField("defaults");
    field.setAccessible(true);
    @SuppressWarnings("unchecked")
    Map<String, String> values = (Map<String, String>) field.get(FirebaseRemoteConfig.getInstance());
    assertTrue(RemoteConfigHelper.getInstance().isBannerEnabled());
    values.put("remote_unity_show_banner_debug", "0");
    assertFalse(RemoteConfigHelper.getInstance().isBannerEnabled());
    // 2 is a readable number but not 1, so the banner is off; only an unparsable value such as yes
    // falls back to on.
    values.put("remote_unity_show_banner_debug", "2");
    assertFalse(RemoteConfigHelper.getInstance().isBannerEnabled());
    values.put("remote_unity_show_banner_debug", "yes");
    assertTrue(RemoteConfigHelper.getInstance().isBannerEnabled());
  }

  @Test public void crashlyticsTreeRecordsFormattedMessagesAndThrowables() {
    AppLogger.setSink(new CrashlyticsTree());
    AppLogger.log("plain line %s", "not sent");
    // Neither this call, with its empty message, nor the INFO line above leaves an entry.
    AppLogger.error(new IOException("disk full"), "");
    AppLogger.warn((Throwable) null, "level %d of %d", 3, 10);
    // AppLogger passes Throwable calls on unformatted, so the tree does the formatting. A non-null
    // exception adds a recordException entry after the log line; the null one above adds none.
    AppLogger.error(new IOException("disk full"), "save failed %s", "slot1");
    assertEquals("[log level 3 of 10, log save failed slot1, recordException save failed slot1]",
        logs("FirebaseCrashlytics").toString());
  }
}

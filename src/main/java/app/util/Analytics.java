/*
 * Sends named events to Firebase Analytics and Umeng together, converting the parameters into each
 * SDK's format. Parameters arrive either as a Bundle or as a JSON string. A JSON string is parsed
 * twice: once into a typed Bundle for Firebase and once into a string map for Umeng. Empty input,
 * the literal "undefined" and unparsable JSON all give empty parameters. Only String, Integer,
 * Double and Float values carry their value across; other values are dropped, or blanked in
 * bundleToMap.
 */
package app.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evlaza.sdk.App;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import core.logging.AppLogger;

/**
 * Analytics utility.
 */
public final class Analytics {

    public static void logEvent(String event) {
        logEventWithBundle(event, null);
    }

    public static void logEventWithParams(String event, String paramsJson) {
        FirebaseAnalytics.getInstance(App.getInstance()).logEvent(event, jsonToBundle(paramsJson));
        // An empty map, from missing parameters or bad JSON, sends the Umeng event with no
        // parameters instead of an empty map.
        Map<String, String> paramsMap = parseJsonToMap(paramsJson);
        if (paramsMap.isEmpty()) {
            MobclickAgent.onEvent(App.getInstance(), event);
        } else {
            MobclickAgent.onEvent(App.getInstance(), event, paramsMap);
        }
    }

    public static Map<String, String> parseJsonToMap(String jsonString) {
        if (TextUtils.isEmpty(jsonString) || TextUtils.equals(jsonString, "undefined")) {
            return new HashMap<>();
        }

        Map<String, String> resultMap = new HashMap<>();

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                // Values are stringified, so {"a":"x","b":2,"c":true} becomes {a=x, b=2} because
                // the boolean is skipped. Numbers that org.json reads as Long also fall into the
                // skip branch.
                if (value instanceof String || value instanceof Integer || value instanceof Double || value instanceof Float) {
                    resultMap.put(key, String.valueOf(value));
                    AppLogger.debug("The value is String or Integer or Double or float");
                } else {
                    AppLogger.debug("Value for key " + key + " not one of [String, Integer, Double]");
                }
            }
        } catch (JSONException e) {
            // The JSONObject constructor throws before any entry is added, so invalid JSON gives
            // an empty map.
            AppLogger.error(e, "Failed to parse JSON, returning empty Map.");
        }
        return resultMap;
    }

    public static void logEventWithContentType(String event, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        logEventWithBundle(event, bundle);
    }

    public static void logEventWithBundle(String event, Bundle bundle) {
        FirebaseAnalytics.getInstance(App.getInstance()).logEvent(event, bundle);

        // A null bundle, as passed by logEvent, sends Umeng the event with no parameters.
        if (bundle == null) {
            MobclickAgent.onEvent(App.getInstance(), event);
        } else {
            MobclickAgent.onEvent(App.getInstance(), event, bundleToMap(bundle));
        }

    }

    public static Map<String, String> bundleToMap(Bundle extras) {
        if (extras == null) {
            return new HashMap<>();
        }
        Map<String, String> map = new HashMap<>();

        Set<String> ks = extras.keySet();
        for (String key : ks) {
            Object value = extras.get(key);
            if (value instanceof String || value instanceof Integer || value instanceof Double || value instanceof Float) {
                map.put(key, String.valueOf(value));
                AppLogger.debug("The value is String or Integer or Double or float");
            } else {
                AppLogger.debug("Value for key " + key + " not one of [String, Integer, Double]");
                // Unlike parseJsonToMap, unsupported values keep their key with an empty string,
                // so Umeng still sees every bundle key.
                map.put(key, "");
            }
        }
        return map;
    }

    public static Bundle jsonToBundle(String paramsJson) {
        if (TextUtils.isEmpty(paramsJson) || TextUtils.equals(paramsJson, "undefined")) {
            return new Bundle();
        }
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(paramsJson);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                // Each supported type keeps its own Bundle type, so Firebase receives numbers as
                // numbers rather than as strings.
                if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(key, (Float) value);
                } else {
                    AppLogger.debug("Value for key " + key + " not one of [String, Integer, Double]");
                }
            }
        } catch (JSONException e) {
            AppLogger.error(e, "Failed to parse JSON, returning empty Bundle.");
        }
        return bundle;
    }


}

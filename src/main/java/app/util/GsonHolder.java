/*
 * Holds a shared pretty-printing Gson that getGson builds lazily; each createGson call replaces
 * the shared instance with a new one.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * GSON utility.
 */
public final class GsonHolder {

    public static Gson gson;

    public static Gson createGson() {
        gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();
        return gson;
    }

    public static Gson getGson() {
        if (gson == null) {
            createGson();
        }
        return gson;
    }


}

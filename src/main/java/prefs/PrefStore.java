/*
 * Each method opens the same file that AppPrefs uses, through AppPrefs.PREFS_NAME, so a key
 * written here is the one AppPrefs reads. The paired names only forward to one another.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain get/put by key over the app's preferences file "app_shared_preference": every caller passes a
 * preference key and its value or default.
 */
public final class PrefStore {
    private PrefStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(AppPrefs.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Like saveString, this commits with apply(), which writes to disk later but is visible to
     * reads at once.
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        saveBoolean(context, key, value);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Stores value under key as a plain string preference and overwrites any earlier value.
     */
    public static void logEvent(Context context, String key, String value) {
        saveString(context, key, value);
    }

    /**
     * Returns defaultValue when the key is absent, and throws ClassCastException when the key
     * holds another type.
     */
    public static String getPrefString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static String loadString(Context context, String key, String defaultValue) {
        return getPrefString(context, key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefString(context, key, defaultValue);
    }
}

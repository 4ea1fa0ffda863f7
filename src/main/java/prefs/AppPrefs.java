/*
 * Every accessor opens the same private file through prefs() and reads or writes one key, so the
 * class holds no state of its own. A key that was never written reads as true for the beep,
 * vibrate, save-history and dark-off flags, and as 0 for the permission flag.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's named settings, kept in the one private preferences file "app_shared_preference".
 * Two names that read one key return the same value with the same default.
 */
public final class AppPrefs {
    public static final String PREFS_NAME = "app_shared_preference";

    /**
     * All members are static, so the private constructor keeps the class from being instantiated.
     */
    private AppPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isBeepEnabled(Context context) {
        return prefs(context).getBoolean("SET_BEEP", true);
    }

    public static boolean isBeepOn(Context context) {
        return isBeepEnabled(context);
    }

    public static boolean isVibrateEnabled(Context context) {
        return prefs(context).getBoolean("SET_VIBRATE", true);
    }

    public static boolean isVibrateOn(Context context) {
        return isVibrateEnabled(context);
    }

    public static boolean isSaveHistoryEnabled(Context context) {
        return prefs(context).getBoolean("SET_SAVE_HISTORY", true);
    }

    public static boolean isHistoryEnabled(Context context) {
        return isSaveHistoryEnabled(context);
    }

    /** The stored "PREFERENCE_EXTRA_IS_DARK_OFF" value: true = light mode (the switch checked). */
    public static boolean isDarkModeOff(Context context) {
        return prefs(context).getBoolean("PREFERENCE_EXTRA_IS_DARK_OFF", true);
    }

    public static boolean darkCheck(Context context) {
        return isDarkModeOff(context);
    }

    /** Scans counted towards the rating prompt; -1 once rated (never ask again). */
    public static void saveRatingState(Context context, int count) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // read right after this call already sees the new count.
        prefs(context).edit().putInt("PREFERENCE_EXTRA_RATE_COUNT_VALUE", count).apply();
    }

    public static void setRateCount(Context context, int count) {
        saveRatingState(context, count);
    }

    public static int getPermissionFlag(Context context) {
        // The value is read with getInt, so a key stored under another type throws
        // ClassCastException.
        return prefs(context).getInt("preference_permission_flag", 0);
    }
}

/*
 * Reads and writes single values in the private SharedPreferences file PREFS_NAME, fetched from
 * the given Context on each call. Setters use apply.
 */
package zuo.biao.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's one SharedPreferences file.
 */
public class PreferenceUtils {

    /**
     * All the app's preference keys, such as login_key and Owner_key read by HttpManager, live in
     * this one file.
     */
    public static final String PREFS_NAME = "zhilincommunity";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply returns without waiting for the disk write, yet a get right after already sees the
        // new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getPrefLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void setPrefLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static float getPrefFloat(Context context, String key, float defaultValue) {
        // If the key was stored under another type, the getter throws ClassCastException instead
        // of returning the default.
        return prefs(context).getFloat(key, defaultValue);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }
}

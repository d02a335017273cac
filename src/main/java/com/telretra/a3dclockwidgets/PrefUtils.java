/*
 * Reads and writes int settings in a private SharedPreferences file named after the app's package.
 * The three key constants are the names callers pass, and each read falls back to the default the
 * caller supplies.
 */
package com.telretra.a3dclockwidgets;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The widget's saved choices, kept as ints in the app's shared preferences.
 */
public class PrefUtils {
    public static final String PRF_THEME = "PRF_THEME";
    public static final String PRF_THEME_POS = "PRF_THEME_POS";
    public static final String PRF_CLOCK_COLOR = "PRF_CLOCK_COLOR";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static int getPref(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setPref(Context context, String key, int value) {
        // apply writes to disk in the background, but a later getPref already sees the new value
        // in memory.
        prefs(context).edit().putInt(key, value).apply();
    }
}

package com.garbetix.SharedData;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file: the login flags, the signed-in partner's or customer's details
 * and the other values the screens keep between runs.
 */
public class SharedPreference {

    private static final String PREFS_NAME = "com.garbetix.PREFERENCES";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setSharedPreferenceString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static String getSharedPreferenceString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void setSharedPreferenceBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getSharedPreferenceBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    /**
     * Clears every value, as on logout.
     */
    public static void removeAllPrefs(Context context) {
        getPrefs(context).edit().clear().apply();
    }
}

package com.garbetix.Helpers;

import android.content.Context;

import com.garbetix.SharedData.SharedPreference;

/**
 * The quiz's sound and vibration settings, kept in the app's preferences. Both are on until
 * turned off.
 */
public class Session {

    public static boolean getSoundEnableDisable(Context context) {
        return SharedPreference.getSharedPreferenceBoolean(context, "SOUND_ENABLE", true);
    }

    public static boolean getVibration(Context context) {
        return SharedPreference.getSharedPreferenceBoolean(context, "VIBRATION", true);
    }
}

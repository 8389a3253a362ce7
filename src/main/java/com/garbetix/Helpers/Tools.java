package com.garbetix.Helpers;

import android.content.Context;
import android.os.Build;

import com.garbetix.SharedData.SharedPreference;

public class Tools {

    /**
     * True when a partner (ISLOGEDIN) or a customer (CUSTISLOGEDIN) is signed in.
     */
    public static boolean isLogedIn(Context context) {
        return SharedPreference.getSharedPreferenceBoolean(context, "ISLOGEDIN", false)
                || SharedPreference.getSharedPreferenceBoolean(context, "CUSTISLOGEDIN", false);
    }

    public static boolean isLolipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}

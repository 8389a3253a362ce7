/* Stand-in for Firebase's FirebaseApp (a Google sign-in and messaging SDK that can't run here): the one call
 * that the app makes, initializeApp. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp app;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (app == null) app = new FirebaseApp();
        return app;
    }
}

// Stand-in for FirebaseApp: initializeApp(context) starts it, and it holds the application context
// that the remote config stand-in reads its defaults with.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context appContext = context.getApplicationContext();
        // Another application context replaces the app here; Firebase's initializeApp returns the
        // default app it already has.
        if (instance == null || instance.applicationContext != appContext) {
            instance = new FirebaseApp(appContext);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}

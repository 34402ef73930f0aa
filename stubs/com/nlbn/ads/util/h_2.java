// Stand-in for the ad SDK's consent manager (a wrapper of Google's user-messaging consent form).
// Consent is never required here: gathering finishes at once and ads may be requested.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h_2 {

    /** Called once consent gathering has finished, whatever its outcome. */
    public interface OnConsentListener {
        void onConsentFinished();
    }

    private static h_2 instance;
    private boolean initialized;

    private h_2() {
    }

    public static synchronized h_2 g(Context context) {
        if (instance == null) {
            instance = new h_2();
        }
        return instance;
    }

    /** Whether ads may be requested: consent is not required, so always. */
    public boolean d() {
        return true;
    }

    /** Whether the consent SDK has been set up. */
    public boolean c() {
        return initialized;
    }

    /** Sets up the consent SDK. */
    public void i() {
        initialized = true;
    }

    /** Gathers consent (no form to show), then calls the listener on the main thread. */
    public void h(Activity activity, OnConsentListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onConsentFinished);
    }
}

// Stand-in for the ad SDK's Application base. Its onCreate sets up the app's own
// AppOpenManager (resume ads); the hooks are the ones the SDK asks the app for.
package com.nlbn.ads.util;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

public abstract class b_2 extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppOpenManager appOpenManager = AppOpenManager.getInstance();
        appOpenManager.application = this;
        appOpenManager.adUnitId = g();
        registerActivityLifecycleCallbacks(appOpenManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
    }

    public abstract void a();

    public abstract void b();

    /** Attribution listener. */
    public abstract i_2 c();

    /** Adjust app token. */
    public abstract String d();

    public abstract void e();

    public abstract void f();

    /** Ad unit id of the app-open (resume) ad. */
    public abstract String g();

    /** Called with the revenue of a paid ad event. */
    public abstract void h(double revenue, String currency);
}

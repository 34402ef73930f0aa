/*
 * Shows an app-open ad whenever the observed lifecycle reaches ON_START, as a single shared
 * manager that hears both activity callbacks and lifecycle events. The activity callbacks keep
 * currentActivity pointing at the latest started or resumed activity. onResume runs a chain of
 * gates: the global flag, the one-shot skip, the disabled activity classes and an ad already on
 * screen. If all pass, it shows a loading dialog and starts an ad load whose result goes to an
 * AppOpenLoadCallback built around this manager. application and adUnitId must be set before the
 * first ON_START, since the load passes them straight to the SDK.
 */
package com.nlbn.ads.util;

import ad.AdUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import bd.LoadingDialog;

import cd.AppOpenLoadCallback;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Created lazily inside the synchronized getInstance; volatile makes the published reference
     * visible to other threads.
     */
    public static volatile AppOpenManager instance;

    public Application application;
    public AppOpenAd appOpenAd = null;
    public AppOpenLoadCallback loadCallback;
    public Activity currentActivity;

    public String adUnitId;
    public boolean isLoadingAd = false;
    public boolean appResumeEnabled = true;
    public boolean isShowingAd = false;
    public boolean skipNextResume = false;
    public LoadingDialog loadingDialog = null;

    /**
     * Clearing isShowingAd on dismiss or on failure lets the next ON_START pass its gate, and both
     * paths close the dialog that onResume opened.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Log.e(LOG_TAG, "onAdDismissedFullScreenContent: ");
            isShowingAd = false;
            dismissLoadingDialog(AppOpenManager.this);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.e(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
            isShowingAd = false;
            dismissLoadingDialog(AppOpenManager.this);
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Log.e(LOG_TAG, "onAdShowedFullScreenContent: ");
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            // Clicks are tracked only while an activity is known, since currentActivity is cleared
            // when a non-ad activity is destroyed.
            if (currentActivity != null) {
                AdUtils.trackAdClick(currentActivity, adUnitId);
            }
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }
    };

    /**
     * disable ad resume by activity
     */
    public final ArrayList<Class> disabledActivities = new ArrayList<>();

    private AppOpenManager() {
    }

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /**
     * Exceptions from dismiss are printed and swallowed, so a dialog whose window is already gone
     * does not crash the caller.
     */
    public static void dismissLoadingDialog(AppOpenManager manager) {
        if (manager.loadingDialog != null) {
            try {
                manager.loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * disable app resume for specific activity
     */
    public final void disableAppResumeWithActivity(Class activityClass) {
        Log.d(LOG_TAG, "disableAppResumeWithActivity: " + activityClass.getName());
        disabledActivities.add(activityClass);
    }

    /**
     * skip the next resume ad only, e.g. when the user leaves for another app by some action
     */
    public final void disableAdResumeByClickAction() {
        // onResume consumes this flag only after the appResumeEnabled check passes, so it
        // suppresses exactly one show.
        skipNextResume = true;
    }

    /**
     * enable app resume
     */
    public final void enableAppResume() {
        appResumeEnabled = true;
    }

    /**
     * Despite its name, this runs on ON_START of whatever lifecycle this observer is added to.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        if (!appResumeEnabled) {
            Log.d(LOG_TAG, "onResume: app resume is disabled");
            return;
        }

        // app resume is disable cause by some action and we only want to disable once.
        if (skipNextResume) {
            Log.d(LOG_TAG, "onResume:ad resume disable ad by action");
            skipNextResume = false;
            return;
        }

        // disable app resume for specific activity
        for (Class disabledActivity : disabledActivities) {
            // Comparing by name rather than by Class identity still matches when the same class
            // comes from different references.
            if (disabledActivity.getName().equals(currentActivity.getClass().getName())) {
                Log.d(LOG_TAG, "onStart: activity is disabled");
                return;
            }
        }

        // if app is showing ad return
        if (isShowingAd) {
            return;
        }

        Log.d(LOG_TAG, "onStart: show resume ads :" + currentActivity.getClass().getName());

        // a failure to create the dialog still loads the ad; a failure to show it stops here
        LoadingDialog dialog = null;
        try {
            // The old dialog is closed before a new one replaces it, so the field tracks only the
            // dialog now on screen.
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The dialog is stored in the field so that fullScreenCallback can dismiss it later.
            dialog = loadingDialog = new LoadingDialog(currentActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Exception e) {
                // If the dialog cannot be shown, for example because the activity window is gone,
                // no ad is requested.
                return;
            }
        }

        // A fresh callback is built for each load and holds this manager so it can reach the
        // manager's state.
        this.loadCallback = new AppOpenLoadCallback(this);

        AdRequest request = new AdRequest.Builder().build();

        // The load uses the application context, not the activity, and always asks for portrait
        // orientation.
        AppOpenAd.load(application, adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.d(LOG_TAG, "onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.d(LOG_TAG, "onStop: app stop");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
        Log.d(LOG_TAG, "onActivityStarted: " + currentActivity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
        Log.d(LOG_TAG, "onActivityResumed: " + currentActivity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Destroying the ad SDK's own AdActivity keeps currentActivity unchanged, so the activity
        // under the ad remains the target.
        if (!activity.getClass().getName().equals(AdActivity.class.getName())) {
            currentActivity = null;
        }
        Log.d(LOG_TAG, "onActivityDestroyed: null");
    }
}

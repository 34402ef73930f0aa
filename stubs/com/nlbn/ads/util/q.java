// Stand-in for the ad SDK's task that shows a pending splash interstitial and then continues.
// No splash ad is ever pending here, so it only continues.
package com.nlbn.ads.util;

import android.app.Activity;

import adcallback.InterstitialCallback;

public final class q implements Runnable {
    private final o_2 ads;
    private final Activity activity;
    private final InterstitialCallback callback;

    public q(o_2 ads, Activity activity, InterstitialCallback callback) {
        this.ads = ads;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onNextAction();
        }
    }
}

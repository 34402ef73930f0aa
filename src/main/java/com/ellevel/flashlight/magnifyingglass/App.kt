/*
 * The application class does its setup in onCreate. It excludes the splash and permission screens
 * from AppOpenManager's resume handling, initializes Firebase, and then starts a Remote Config
 * fetch with a minimum fetch interval and local XML defaults, reporting the outcome to
 * RemoteConfigFetchListener. The other overrides return string resources, an attribution callback
 * that logs what it receives, and a revenue hook that sends an Adjust event.
 */
package com.ellevel.flashlight.magnifyingglass

import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.ellevel.flashlight.magnifyingglass.ui.activity.PermissionActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.SplashScreenActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.nlbn.ads.util.a_2
import com.nlbn.ads.util.b_2
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.i_2
import com.nlbn.ads.util.k_2
import java.util.Objects
import remoteconfig.RemoteConfigConstants
import remoteconfig.RemoteConfigFetchListener

class App : b_2() {

    companion object {
        const val DEFAULT_CODE = 0
    }


    override fun onCreate() {
        super.onCreate()
        // Both screens are passed to disableAppResumeWithActivity before any other setup runs in
        // this method.
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashScreenActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity::class.java)
        // The default FirebaseApp has to exist before FirebaseRemoteConfig.getInstance() below can
        // return an instance bound to it.
        FirebaseApp.initializeApp(this)

        val fetchListener = RemoteConfigFetchListener(this)
        // The constant is widened to Long because setMinimumFetchIntervalInSeconds takes seconds
        // as a Long.
        val fetchWaitTime = RemoteConfigConstants.Minimum_Fetch.toLong()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // onCreate waits neither for reset() nor for the settings step below.
        remoteConfig.reset()
        val configSettingsBuilder = FirebaseRemoteConfigSettings.Builder()
        configSettingsBuilder.setMinimumFetchIntervalInSeconds(fetchWaitTime)
        val configSettings = configSettingsBuilder.build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Values from the remote_config XML resource serve for any key that the fetch does not
        // supply.
        remoteConfig.setDefaultsAsync(R.xml.remote_config)
        // fetchAndActivate makes fetched values active only after the fetch completes, and the
        // listener receives the Task whether it succeeded or failed.
        remoteConfig.fetchAndActivate().addOnCompleteListener(fetchListener)
    }

    override fun a() {  }

    override fun b() {}

    override fun c(): i_2 {
        // A new AttributionLogger is created on every call.
        return AttributionLogger()
    }

    class AttributionLogger : i_2 {
        override fun a(attribution: a_2?) {
            // A null attribution throws a NullPointerException here. Otherwise field a is both
            // logged at error level under the tag TAG and printed to standard output.
            Log.e("TAG", "onAttributionChanged: " + attribution!!.a)
            println(attribution.a)
        }
    }

    override fun d(): String {
        return getString(R.string.adjust_token)
    }

    override fun e() {
    }

    override fun f() {
    }

    override fun g(): String {
        return resources.getString(R.string.open_resume)
    }

    override fun h(revenue: Double, currency: String?) {
        // If c4.a_2.d() yields null, this throws before any event is built, so no revenue is
        // tracked.
        Objects.requireNonNull(c4.a_2.d() as k_2?)
        // The event is created with a fixed token string, given the revenue and currency, and then
        // sent through Adjust.trackEvent.
        val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
        adjustEvent.setRevenue(revenue, currency)
        Adjust.trackEvent(adjustEvent)
    }
}

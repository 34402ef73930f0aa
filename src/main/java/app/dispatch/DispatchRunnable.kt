/*
 * Runs one deferred task on target, chosen by type when run is called. Each branch casts target to
 * a different class, so target must match the type it was created with. Branch 0 recreates an
 * activity, and below API 28 it first tries a reflective relaunch through ActivityRecreator. The
 * other branches call into ad, attribution, camera, connectivity and dots-indicator code. Any type
 * above 8 falls through to the last branch.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.view.View
import androidx.lifecycle.n_2
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFd1iSDK
import com.appsflyer.internal.AFg1fSDK
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.p_2
import com.ironsource.mediationsdk.utils.ErrorBuilder
import com.journeyapps.barcodescanner.CameraPreview
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity
import com.nlbn.ads.banner.BaseAdView
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import coroutines.CoroutineBuilders

/**
 * Runnable that performs one of several deferred tasks on [target], selected by [type].
 */
class DispatchRunnable(
    val target: Any,
    val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val activity = target as Activity
                // An activity that is already finishing is left untouched.
                if (!activity.isFinishing) {
                    val activityClass = ActivityRecreator.activityClass
                    val isToken =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // On API 28 and up, recreate() is called directly, and true here stops
                            // the fallback below from running a second time.
                            activity.recreate()
                            true
                        } else {
                            // Relaunch through the activity thread; false means the plain recreate() is used.
                            run {
                                // The method returns false when the relaunch method is needed but
                                // was not resolved, or when neither performStop variant was
                                // resolved, because the reflective path cannot run without them.
                                if (ActivityRecreator.needsRelaunchCall() && ActivityRecreator.requestRelaunchActivityMethod == null ||
                                    ActivityRecreator.performStopActivity2Params == null && ActivityRecreator.performStopActivity3Params == null
                                ) {
                                    return@run false
                                }
                                try {
                                    // The token and the activity thread are read from reflected
                                    // fields, and a null for either returns false.
                                    val token = ActivityRecreator.tokenField.get(activity) ?: return@run false
                                    val activityThread = ActivityRecreator.mainThreadField.get(activity) ?: return@run false
                                    val application = activity.application
                                    // Callbacks are registered before the relaunch so they can
                                    // observe the recreated activity. The token reaches them
                                    // through a task posted to the main handler, not by a direct
                                    // call.
                                    val callbacks = ActivityRecreator.LifecycleCheckCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val mainHandler = ActivityRecreator.mainHandler
                                    mainHandler.post(TokenUpdateTask(callbacks, token))
                                    try {
                                        // When a relaunch call is needed, the activity thread is
                                        // asked to relaunch by token, with fixed null, 0 and false
                                        // arguments. Otherwise a plain recreate() is used.
                                        if (ActivityRecreator.needsRelaunchCall()) {
                                            ActivityRecreator.requestRelaunchActivityMethod.invoke(
                                                activityThread,
                                                token,
                                                null,
                                                null,
                                                0,
                                                false,
                                                null,
                                                null,
                                                false,
                                                false,
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } catch (e: Throwable) {
                                        // Unregistration is still queued before the rethrow. The
                                        // outer catch then returns false, so the fallback
                                        // recreate() runs.
                                        ActivityRecreator.mainHandler.post(UnregisterCallbacksTask(application, callbacks))
                                        throw e
                                    }
                                    // Unregistration is posted after the token update, so the main
                                    // looper runs them in that order.
                                    mainHandler.post(UnregisterCallbacksTask(application, callbacks))
                                    true
                                } catch (e: Throwable) {
                                    false
                                }
                            }
                        }
                    // A false result from any step of the reflective path ends in an ordinary
                    // recreate().
                    if (!isToken) {
                        activity.recreate()
                    }
                }
            }
            1 -> {
                com.applovin.impl.sdk.g_2.h(target as com.applovin.impl.sdk.g_2)
            }
            2 -> {
                com.applovin.impl.sdk.k_2.g(target as com.applovin.impl.sdk.k_2)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                AFLogger.a(target as Array<AFg1fSDK>)
            }
            4 -> {
                AFd1iSDK.b(target as AFd1iSDK)
            }
            5 -> {
                val nativeAd = target as LevelPlayNativeAd
                // The compareAndSet on g lets only the first run per instance do this setup. Later
                // runs reuse what it stored.
                if (nativeAd.g.compareAndSet(false, true)) {
                    val instance = p_2.o()
                    nativeAd.d = instance.i()
                    if (nativeAd.d != null) {
                        nativeAd.d!!.a(nativeAd)
                        nativeAd.b =
                            Placement(p_2.o().o(nativeAd.a))
                    }
                }
                // A non-null d receives b. Otherwise the listener c, if set, gets an init-failed
                // error. When neither is set, nothing happens.
                var handled = false
                val loadListener = nativeAd.d
                if (loadListener != null) {
                    loadListener.a(nativeAd.b)
                    handled = true
                }
                if (!handled) {
                    val adListener = nativeAd.c
                    if (adListener != null) {
                        val error =
                            ErrorBuilder.buildInitFailedError(
                                "init() has failed",
                                "Native Ad",
                            )
                        adListener.onAdLoadFailed(nativeAd, error)
                    }
                }
            }
            6 -> {
                val self = target as CameraPreview.c
                CameraPreview.a(self.`this$0`)
            }
            7 -> {
                val self = target as HomeScreenActivity
                val connectivityManager =
                    self.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A null activeNetworkInfo counts as offline.
                val active = connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
                if (active) {
                    // When online, BannerCollapseCoroutine is launched in the scope obtained for
                    // this activity. When offline, the banner frame is hidden.
                    CoroutineBuilders.launch(
                        n_2.a(
                            self,
                        ),
                        null,
                        self.BannerCollapseCoroutine(null),
                        3,
                    )
                } else {
                    self.binding.frame
                        .visibility = View.GONE
                }
            }
            8 -> {
                val adView = target as BaseAdView
                if (adView.g != null) {
                    adView.g!!.removeAllViews()
                }
                Log.d(
                    "Banner Plugin",
                    "On load ad done ...",
                )
                // f is multiplied by 1000 and added to the current time. For example, f = 30 sets
                // b to 30,000 ms from now.
                adView.b =
                    java.lang.System.currentTimeMillis() + (adView.f * 1000L)
                if (!adView.d_4) {
                    adView.b()
                }
            }
            else -> {
                // Every type value outside 0 to 8, including negative values, lands here.
                val indicator = target as BaseDotsIndicator
                indicator.f()
            }
        }
    }
}

/*
 * Another cd-dispatched Runnable: the constructor stores an integer selector and a target object,
 * and run() casts the target to whatever the selected branch needs. Case 0 pairs with
 * ActionRunnable: it updates a CompositionDrawable's layer off the main thread, then posts
 * ActionRunnable(drawable, 0) to the main looper so the redraw happens there. Case 4 sends device
 * details for an app indexing session and stores the server's answer in IndexingManager. Case 7
 * brings a BaseDotsIndicator's views in line with the count from i. Values 9 and above, and any
 * other unmatched value, go to Worker.execute.
 */
package app.lottie

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFj1vSDK
import com.facebook.internal.w0_2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.vungle.ads.`a_2$b`
import core.ApiRequest
import core.SdkConfig
import devicecheck.DeviceCheck
import dots.DotViews
import guard.CrashGuard
import indexing.IndexingManager
import messaging.IntentServiceConnection
import kotlin.jvm.functions.Function1
import org.json.JSONArray
import org.json.JSONObject
import worker.Worker
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class DispatchRunnable : Runnable {
    val cd: Int
    val context: Any

    constructor(context: Any, cd: Int) {
        this.cd = cd
        this.context = context
    }

    override fun run() {
        when (cd) {
            0 -> {
                val drawable = context as CompositionDrawable
                val callback = drawable.layer
                if (callback == null) {
                    return
                }
                try {
                    // The layer update runs between acquire() and the release() in finally. An
                    // interrupted wait skips the update for this run.
                    drawable.progressLock.acquire()
                    callback.update(drawable.animator.currentValue())
                    // A main-thread invalidate is posted only when the static
                    // invalidateOnMainThread flag is set and the drawable is marked dirty.
                    if (CompositionDrawable.invalidateOnMainThread && drawable.dirty) {
                        // The Handler and ActionRunnable(drawable, 0) are created on first need
                        // and stored on the drawable. Later updates reuse them and post the same
                        // runnable instance.
                        if (drawable.mainHandler == null) {
                            drawable.mainHandler = Handler(Looper.getMainLooper())
                            drawable.invalidateRunnable = ActionRunnable(drawable, 0)
                        }
                        drawable.mainHandler.post(drawable.invalidateRunnable)
                    }
                } catch (interruptedException: InterruptedException) {
                    // Interrupted while waiting for the lock; skip this update.
                } finally {
                    drawable.progressLock.release()
                }
            }
            1 -> com.applovin.impl.sdk.k_2.j(context as com.applovin.impl.sdk.k_2)
            2 -> AFLogger.b(context as Function1<String, Unit>)
            3 -> AFj1vSDK.c(context as AFj1vSDK)
            4 -> {
                var appId = context as String
                // Nothing runs while CrashGuard flags IndexingManager. A Throwable anywhere in the
                // block goes to CrashGuard.handle, and in that case isChecking is not reset to
                // false below.
                if (!CrashGuard.isCrashing(IndexingManager::class.java)) {
                    try {
                        var bundle = Bundle()

                        var appContext: Context = SdkConfig.applicationContext()
                        var identifiers = com.facebook.internal.b_2.f.b(appContext)
                        // extinfo is a JSON array of positional strings: model, identifiers.a(), a
                        // fixed "0", then "1" or "0" from DeviceCheck.check(), then
                        // language_country. A missing model or a() becomes "" so later positions
                        // never shift, e.g. ["ModelX","","0","1","en_US"].
                        var jSONArray = JSONArray()
                        var model: String? = Build.MODEL
                        if (model != null) {
                            jSONArray.put(model)
                        } else {
                            jSONArray.put("")
                        }
                        if (identifiers?.a() != null) {
                            jSONArray.put(identifiers.a())
                        } else {
                            jSONArray.put("")
                        }
                        jSONArray.put("0")
                        if (DeviceCheck.check()) {
                            jSONArray.put("1")
                        } else {
                            jSONArray.put("0")
                        }
                        var currentLocale = w0_2.q()
                        // Joins language and country with an underscore, e.g. en_US. An empty
                        // country leaves a trailing underscore, e.g. en_.
                        var locale: String = currentLocale.getLanguage() + "_" + currentLocale.getCountry()
                        jSONArray.put(locale)
                        var jSONArray2: String = jSONArray.toString()
                        var id = IndexingManager.deviceSessionId()
                        bundle.putString("device_session_id", id)
                        bundle.putString("extinfo", jSONArray2)
                        var util: Locale = Locale.US
                        var obj = (appId)
                        // Request path is the app id followed by /app_indexing_session, e.g.
                        // 123/app_indexing_session; formatting uses Locale.US.
                        var format = String.format(util, "%s/app_indexing_session", obj)
                        var sessionCallback = ApiRequest.create(format, bundle, null)
                        var jSONObject: JSONObject? = sessionCallback.execute().json
                        var atomic: AtomicBoolean = IndexingManager.appIndexingEnabled
                        // A null JSON body or a missing is_app_indexing_enabled key leaves the
                        // flag false.
                        var optBoolean = false
                        if (jSONObject != null) {
                            optBoolean = jSONObject.optBoolean("is_app_indexing_enabled", false)
                        }
                        atomic.set(optBoolean)
                        // Disabled clears the active session; enabled starts the tracker when one
                        // is set.
                        if (!atomic.get()) {
                            IndexingManager.activeSession = null
                        } else {
                            var tracker = IndexingManager.tracker
                            if (tracker != null) {
                                tracker.start()
                            }
                        }
                        IndexingManager.isChecking = false
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, IndexingManager::class.java)
                    }
                }
            }
            5 -> {
                // Logs the intent's action as too slow, then finishes the request.
                val request = context as IntentServiceConnection.BindRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.getAction() + " finishing."
                )
                request.finish()
            }
            6 -> {
                val manager = context as com.journeyapps.barcodescanner.a_2
                Log.d("a", "Finishing due to inactivity")
                manager.c()
            }
            7 -> {
                val indicator = context as BaseDotsIndicator
                // Brings the number of ImageViews in b to i.getCount(). With a count of 5 and 3
                // views, b(2) is called; with 7 views, h() runs twice.
                if (indicator.b.size < indicator.i!!.getCount()) {
                    indicator.b(indicator.i!!.getCount() - indicator.b.size)
                } else if (indicator.b.size > indicator.i!!.getCount()) {
                    val extra = indicator.b.size - indicator.i!!.getCount()
                    for (i in 0 until extra) {
                        indicator.h()
                    }
                }
                // After g(), every view in b is resized to f converted with toInt(), which
                // truncates, e.g. 8.6 becomes 8.
                indicator.g()
                for (view: ImageView in indicator.b) {
                    DotViews.setSize(view, indicator.f.toInt())
                }
                // When i.c() is true, i.e() runs and the listener from indicator.c() is passed to
                // i.d(). That listener then gets onScrolled at position i.a() with a zero offset.
                if (indicator.i!!.c()) {
                    indicator.i!!.e()
                    val listener = indicator.c()
                    indicator.i!!.d(listener)
                    listener.onScrolled(indicator.i!!.a(), 0.0f)
                }
            }
            8 -> `a_2$b`.f(context as com.vungle.ads.a_2)
            else -> Worker.execute(context as Worker)
        }
    }
}

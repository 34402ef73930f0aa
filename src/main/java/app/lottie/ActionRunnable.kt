/*
 * Runs one of several unrelated actions, chosen by the integer cd given to the constructor along
 * with the object that action works on. run() casts context to the type the chosen branch expects.
 * A cd paired with the wrong kind of object therefore fails with a ClassCastException when the
 * runnable executes, not when it is built. Values with no branch of their own, including 6, reach
 * the final branch.
 */
package app.lottie

import android.content.Context
import android.graphics.drawable.Drawable
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFj1vSDK
import com.nlbn.ads.util.y_2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.`a_2$b`
import delayed.DelayedTask
import guard.CrashGuard
import indexing.IndexingSender
import kotlin.jvm.functions.Function1
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException

class ActionRunnable : Runnable {
    /**
     * Branch selector for run(); fixed at construction.
     */
    val cd: Int
    val context: Any

    constructor(context: Any, cd: Int) {
        this.cd = cd
        this.context = context
    }

    override fun run() {
        when (cd) {
            0 -> {
                // DispatchRunnable case 0 posts this to the main looper. It redraws through the
                // drawable's current callback and does nothing when no callback is attached.
                val drawable: Drawable = context as CompositionDrawable
                var callback: Drawable.Callback? = drawable.getCallback()
                if (callback == null) {
                    return
                }
                callback.invalidateDrawable(drawable)
            }
            1 -> com.applovin.impl.adview.a_2.r(context as com.applovin.impl.adview.a_2)
            2 -> com.applovin.impl.sdk.k_2.n(context as com.applovin.impl.sdk.k_2)
            3 -> AFLogger.b(context as Function1<String, Unit>)
            4 -> AFj1vSDK.c(context as AFj1vSDK)
            5 -> {
                val sender = context as IndexingSender
                // Skipped while CrashGuard flags IndexingSender; a Throwable from send() goes to
                // CrashGuard.handle instead of escaping run().
                if (!CrashGuard.isCrashing(IndexingSender::class.java)) {
                    try {
                        sender.send()
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, IndexingSender::class.java)
                    }
                }
            }
            7 -> {
                val app: Context = context as com.nlbn.ads.util.b_2
                val jsonString = try {
                    // The buffer is sized from available() and filled by a single read. An
                    // IOException is printed and yields null, which skips the lookup below.
                    val inputStream = app.assets.open("package_apps.json")
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer)
                    inputStream.close()
                    String(buffer, Charsets.UTF_8)
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
                val currentPackageName = app.applicationContext.packageName
                if (jsonString != null) {
                    try {
                        val jsonArray = JSONArray(jsonString)
                        // The first entry equal to this app's package name sets y_2.a to true and
                        // stops the loop. With no match, y_2.a keeps its earlier value, and a
                        // JSONException sets it to false. E.g. ["a.b", "x.y"] in package x.y
                        // matches at index 1.
                        for (i in 0 until jsonArray.length()) {
                            if (jsonArray.getString(i) == currentPackageName) {
                                y_2.a = true
                                break
                            }
                        }
                    } catch (e: JSONException) {
                        y_2.a = false
                    }
                }
            }

            8 -> (context as BaseDotsIndicator).f()
            9 -> LoadModuleDecoratorTimeout.a(context as LoadOperationState)
            10 -> DelayedTask.fire(context as DelayedTask)
            else -> `a_2$b`.c(context as com.vungle.ads.a_2)
        }
    }
}

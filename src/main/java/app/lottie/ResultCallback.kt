/*
 * Adapts one stored target to four callback interfaces: Mapper, ImpressionTracker.Listener,
 * WebMessaging.MessageListener and the Tasks Continuation. Only then() and apply() consult cd.
 * onImpression and onPostMessage forward to the target whatever cd holds, so the target type must
 * match the interface the instance is registered under. In then(), cd 4 relays a task's outcome
 * into a TaskCompletionSource. Other values treat the task result as activated remote config,
 * refresh A/B experiments and publish rollout state to subscribers.
 */
package app.lottie

import abt.AbtException
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebView
import com.applovin.impl.ql
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import com.vungle.ads.BannerView
import config.ConfigException
import config.RemoteConfig
import impression.ImpressionTracker
import mapping.Mapper
import org.json.JSONException
import runnables.SwitchRunnable
import webmessage.ReplyProxy
import webmessage.WebMessage
import webmessage.WebMessaging

class ResultCallback : Mapper<Any?, Any?>, ImpressionTracker.Listener, WebMessaging.MessageListener
        , Continuation<Any?, Any?> {
    val cd: Int
    val context: Any

    constructor(context: Any, cd: Int) {
        this.cd = cd
        this.context = context
    }



    override fun then(task: Task<Any?>): Any? {
        when (cd) {
            4 -> {
                val source = context as TaskCompletionSource<Any?>
                // Copies success or failure into the source through the try* setters, which leave
                // an already completed source unchanged. A failed task with a null exception sets
                // nothing. This branch returns null in every case.
                if (task.isSuccessful) {
                    source.trySetResult(task.result)
                } else if (task.exception != null) {
                    source.trySetException(task.exception!!)
                }
                return null
            }
            else -> {
                val remoteConfig = context as RemoteConfig
                // A successful task returns true and a failed one false, even when the result is
                // null or publishing throws.
                if (task.isSuccessful) {
                    // The cache is cleared before the result is checked, so it is emptied even
                    // when the result turns out null.
                    remoteConfig.fetchedCache.clear()
                    val result = task.result as com.google.firebase.remoteconfig.internal.b_2?
                    if (result != null) {
                        val experiments = result.d
                        if (remoteConfig.abTesting != null) {
                            try {
                                // Experiments from d are converted to maps and handed to
                                // abTesting. A JSON failure is logged as an error and an
                                // AbtException as a warning; neither stops the rollout publishing
                                // below.
                                val list = RemoteConfig.toExperimentMaps(experiments)
                                remoteConfig.abTesting.replaceExperiments(list)
                            } catch (e: JSONException) {
                                Log.e(
                                    "FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.",
                                    e
                                )
                            } catch (e: AbtException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                        val publisher = remoteConfig.rolloutsPublisher
                        try {
                            // One state built from the result is shared by all subscribers, each
                            // handed a SwitchRunnable with cd 7 on publisher.executor. A
                            // ConfigException in this block is logged, and the task still counts
                            // as successful.
                            val state = publisher.stateFactory.create(result)
                            for (subscriber in publisher.subscribers) {
                                publisher.executor.execute(SwitchRunnable(subscriber, state, 7))
                            }
                        } catch (e: ConfigException) {
                            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e)
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    return true
                }
                return false
            }
        }
    }

    // The input must be a ql in both branches. cd 1 goes to b_2.N with the target; any other cd
    // calls AppLovinNativeAdImpl.z with the target cast to Mapper.
    override fun apply(o: Any?): Any? {
        when (cd) {
            1 -> return com.applovin.impl.sdk.ad.b_2.N(context as com.applovin.impl.sdk.ad.b_2, o as ql)
            else -> return AppLovinNativeAdImpl.z(context as Mapper<Any?, Any?>, o as ql)
        }
    }

    override fun onImpression(view: View) {
        // Forwards to BannerView.a whatever cd holds.
        BannerView.a(context as BannerView, view)
    }

    override fun onPostMessage(view: WebView, message: WebMessage, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy) {
        (context as WebViewBridgeInterface).onHandleInvocation(view, message, sourceOrigin, isMainFrame, replyProxy)
    }
}

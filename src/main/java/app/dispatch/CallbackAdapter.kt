/*
 * Adapts one object to several callback interfaces and forwards each callback to target, cast to
 * the class that callback needs. Only apply looks at type. With type 1 or 2 it passes the value to
 * static helpers of AppLovin ad classes. With any other type it treats target as an EventStore and
 * the value as a Cursor. The other callbacks ignore type, so target must match the callback being
 * registered or its cast throws ClassCastException.
 */
package app.dispatch

import android.database.Cursor
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.applovin.impl.ql
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.android.material.search.SearchView
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import compat.ContextPermissions
import insets.InsetsListener
import instrument.InstrumentRecord
import mapping.Mapper
import metrics.DroppedEvent
import persistence.EventStore
import storage.ReportStore
import webkit.PostedMessage
import webkit.ReplyProxy
import webkit.WebMessaging

/**
 * Callback that forwards to [target]; [type] selects the work done in [apply].
 */
class CallbackAdapter(
    val target: Any,
    val type: Int,
) : Mapper<Any?, Any?>,
    com.facebook.internal.s_2.a_2,
    EventStore.Transform<Any?, Any?>,
    InsetsListener,
    WebMessaging.Listener {
    /**
     * Only a true value does work. Target is parsed as an InstrumentRecord and saved under its
     * fileName, but only when both header and body are non-null. Any exception, including a failed
     * parse, is caught, and nothing is written.
     */
    override fun d(value: Boolean) {
        val scriptTag = target as String
        if (value) {
            try {
                val parsed = InstrumentRecord(scriptTag)
                if (parsed.header != null && parsed.body != null) {
                    ReportStore.write(parsed.fileName, parsed.toString())
                }
            } catch (ignored: Exception) {
            }
        }
    }

    override fun apply(value: Any?): Any? {
        when (type) {
            1 ->
                return com.applovin.impl.sdk.ad.b_2.C(
                    target as com.applovin.impl.sdk.ad.b_2,
                    value as ql,
                )
            2 ->
                return AppLovinNativeAdImpl.y(
                    target as AppLovinNativeAdImpl,
                    value as ql,
                )
            else -> {
                // Target and value are cast without checks, so with this type the caller must pass
                // an EventStore target and a Cursor value.
                val dialogController = target as EventStore
                val cursor = value as Cursor
                // Reading starts from the cursor's current position. Each remaining row is read as
                // subscriber id in column 0 and launch id in column 1, and is recorded as a drop
                // with reason MAX_RETRIES_REACHED.
                while (cursor.moveToNext()) {
                    val subscriberId = cursor.getInt(0)
                    val launchId = cursor.getString(1)
                    dialogController.recordDrop(
                        subscriberId,
                        DroppedEvent.Reason.MAX_RETRIES_REACHED,
                        launchId,
                    )
                }
                // After the loop the cursor sits past its last row, and it is not closed here.
                return null
            }
        }
    }

    /**
     * Passes target and the insets to SearchView's static helper, then returns the same insets
     * object, so dispatch continues with unchanged insets.
     */
    override fun onApplyInsets(view: View, insets: androidx.core.view.d_2?): androidx.core.view.d_2? {
        SearchView.e(
            (target as SearchView),
            insets,
        )
        return insets
    }

    /**
     * Passes every argument through unchanged to the Unity web view bridge's handler.
     */
    override fun onPostMessage(view: WebView?, message: PostedMessage, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy) {
        (target as WebViewBridgeInterface).onHandleCallback(view, message, sourceOrigin, isMainFrame, replyProxy)
    }
}

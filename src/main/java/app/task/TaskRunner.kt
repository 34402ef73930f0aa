/*
 * Runs one deferred action per Runnable, where id picks a branch that casts origin and sub to the
 * types that branch needs and then calls into them. Ids 0 to 4 have their own branches, and any
 * other id goes to PrevClickListener.dispatch. Id 4 turns a scan result into an Intent with
 * extras, may first save the scanned bitmap as a JPEG in the cache directory, and sets that Intent
 * as a RESULT_OK result. If origin or sub has the wrong type for the id, run() throws
 * ClassCastException when it executes, not when the runner is built.
 */
package app.task

import actions.ActionRunner
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.Log
import barcode.MetadataKey
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.b_2
import com.facebook.internal.v_2
import com.facebook.login.widget.LoginButton
import com.journeyapps.barcodescanner.a_2
import receiver.IntentHandler
import scan.ScanResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

// Runs one of several deferred actions, chosen by id.
class TaskRunner(val origin: Any, val sub: Any?, val id: Int): Runnable {
    override fun run() {
        when (id) {
            3 ->  (origin as IntentHandler).handle(sub as Intent?)
            0 -> (origin as FontLoader.TypefaceCallback).onTypeface(sub as Typeface?)
            1 -> b_2.e(origin as b_2, sub as AppLovinNativeAdImpl?)
            2 -> {
                // For id 2, origin must be the app id String and sub the LoginButton.
                image(origin as String, sub as LoginButton)
            }
            4 -> {
                val origin = origin as a_2.a
                val rawResult = sub as ScanResult
                val source = origin.`this$0`.d
                var barcodeImagePath: String? = null
                // The bitmap is written only when source is true; otherwise barcodeImagePath stays
                // null.
                if (source) {
                    val bitmap = rawResult.toBitmap()
                    try {
                        // createTempFile adds a unique part between the prefix and ".jpg", so
                        // repeated scans do not overwrite each other's image.
                        var file = File.createTempFile("barcodeimage", ".jpg", origin.`this$0`.a.cacheDir)
                        val f = FileOutputStream(file)
                        // 100 is the top of JPEG's 0 to 100 quality range.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, f)
                        f.close()
                        barcodeImagePath = file.absolutePath
                    } catch (ioe: IOException) {
                        // If writing fails, the path stays null and the intent just lacks the
                        // image path extra.
                        Log.w("a", "Unable to create temporary file and store bitmap! $ioe")
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288) // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                intent.putExtra("SCAN_RESULT", rawResult.result.text)
                intent.putExtra("SCAN_RESULT_FORMAT", rawResult.result.format.toString())
                // A null or zero-length rawBytes adds no SCAN_RESULT_BYTES extra.
                if (rawResult.result.rawBytes != null && rawResult.result.rawBytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawResult.result.rawBytes)
                }
                val metadata: Map<MetadataKey, Any>? = rawResult.result.metadata
                if (metadata != null) {
                    if (metadata.containsKey(MetadataKey.UPC_EAN_EXTENSION)) {
                        intent.putExtra(
                            "SCAN_RESULT_UPC_EAN_EXTENSION",
                            metadata[MetadataKey.UPC_EAN_EXTENSION].toString()
                        )
                    }
                    // A missing key yields null and skips the extra, but a value that is not a
                    // Number throws here.
                    val orientation = metadata[MetadataKey.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val ecLevel = metadata[MetadataKey.ERROR_CORRECTION_LEVEL] as String?
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                    }
                    // Each segment gets its own indexed key; for example, two segments give
                    // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                    val byteSegments = metadata[MetadataKey.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (byteSegments != null) {
                        var i = 0
                        for (byteSegment in byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", byteSegment)
                            i++
                        }
                    }
                }
                if (barcodeImagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", barcodeImagePath)
                }
                origin.`this$0`.a.setResult(Activity.RESULT_OK, intent)
                origin.`this$0`.a()
            }
            else -> listener.PrevClickListener.dispatch(origin as listener.PrevClickListener, sub as String?)
        }
    }
    /**
     * Passes v_2.i(appId, false) and the button to an ActionRunner with id 6, then hands it to the
     * button's activity for the UI thread.
     */
    private fun image(appId: String,  button: LoginButton) {
        val settings = v_2.i(appId, false)
        val task = ActionRunner(button, settings, 6)
        // runOnUiThread runs the task at once if called on the UI thread, and otherwise posts it
        // to that thread's queue.
        button.activity.runOnUiThread(task)
    }
}

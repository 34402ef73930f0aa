/*
 * Ends the magnifier's photo flow. When a capture completes, it runs the activity's processCapture
 * step, then opens the picture viewer with the activity's imagePath as the "image" extra and
 * finishes the magnifier screen. This runs on the handler the capture was submitted with.
 */
package app.callback

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import com.ellevel.flashlight.magnifyingglass.ui.activity.MagnifierScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ViewPictureScreenActivity

class PictureCaptureCallback(private val myZoomActivity: MagnifierScreenActivity) :
    CameraCaptureSession.CaptureCallback() {
    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult
    ) {
        super.onCaptureCompleted(session, request, result)
        MagnifierScreenActivity.processCapture(myZoomActivity)
        val intent = Intent(myZoomActivity, ViewPictureScreenActivity::class.java)
        intent.putExtra("image", myZoomActivity.imagePath)
        myZoomActivity.startActivity(intent)
        myZoomActivity.finish()
    }
}

/*
 * Reacts to a capture session for the magnifier screen being set up. On success it stores the
 * session on the activity, switches the activity's shared request builder to automatic control and
 * repeats that request on the activity's background handler. On failure it only shows a toast. The
 * activity's camera device and request builder must be set before configuration finishes.
 */
package app.callback

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.MagnifierScreenActivity
import app.util.ToastUtil

class CameraSessionCallback(private val activity: MagnifierScreenActivity) :
    CameraCaptureSession.StateCallback() {
    override fun onConfigureFailed(session: CameraCaptureSession) {
        ToastUtil.show(activity.getString(R.string.m), activity)
    }

    override fun onConfigured(session: CameraCaptureSession) {
        // Returns without storing the session when the activity's camera device has already been
        // cleared.
        if (activity.cameraDevice == null) return
        activity.captureSession = session
        if (activity.cameraDevice == null) ToastUtil.show(activity.getString(R.string.mmmmmmmmm), activity)
        activity.captureRequestBuilder!![CaptureRequest.CONTROL_MODE] =
            CaptureRequest.CONTROL_MODE_AUTO
        try {
            activity.captureSession!!.setRepeatingRequest(
                activity.captureRequestBuilder!!.build(),
                null,
                activity.backgroundHandler
            )
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
}

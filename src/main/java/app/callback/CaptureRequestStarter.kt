/*
 * Fires one still capture as soon as a session is configured. It uses a request builder and
 * capture callback supplied by the caller, and the magnifier activity's background handler.
 * Results arrive through that callback, and a failed configuration is ignored.
 */
package app.callback

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import com.ellevel.flashlight.magnifyingglass.ui.activity.MagnifierScreenActivity

class CaptureRequestStarter(
    private val builder: CaptureRequest.Builder,
    private val callback: CameraCaptureSession.CaptureCallback,
    private val activity: MagnifierScreenActivity
) : CameraCaptureSession.StateCallback() {
    override fun onConfigureFailed(session: CameraCaptureSession) {
    }

    override fun onConfigured(session: CameraCaptureSession) {
        try {
            session.capture(builder.build(), callback, activity.backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
}

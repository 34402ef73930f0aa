/*
 * Applies the zoom seek bar's position to the camera. When the camera supports zoom, each change
 * sets the bar's maximum to the camera's maximum zoom, clamps the progress to it and writes the
 * parameters back. Failures are swallowed.
 */
package app.callback

import android.widget.SeekBar
import com.ellevel.flashlight.magnifyingglass.ui.activity.CameraActivity

class ZoomSeekBarListener(private val activity: CameraActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (activity.camera!!.parameters.isZoomSupported) {
            try {
                // The maximum is reset on every change so that it follows parameters.maxZoom.
                activity.binding
                    .seekBar.setMax(activity.parameters!!.maxZoom)
                // Clamp the requested zoom to the camera's maximum
                if (progress > activity.parameters!!.maxZoom) {
                    // For example, with maxZoom 30, a progress of 45 sets zoom 30.
                    activity.parameters!!.zoom = activity.parameters!!.maxZoom
                } else {
                    activity.parameters!!.zoom = progress
                }
                // The edited parameters take effect only once they are assigned back to the
                // camera.
                activity.camera!!.parameters = activity.parameters
            } catch (e: Exception) {
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}

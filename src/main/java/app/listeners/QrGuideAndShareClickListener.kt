/*
 * Serves the guide menu (type 3) and the picture viewer (type 7), casting the target to the
 * activity each one needs; other types do nothing.
 */
package app.listeners

import android.view.View
import app.tutorial.QrConfirmDialog
import com.ellevel.flashlight.magnifyingglass.ui.activity.CameraActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.GuideHomeActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ViewPictureScreenActivity
import java.io.File

/**
 * Click holder: type picks the action and target must be the class that action casts to.
 */
class QrGuideAndShareClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Guide menu, QR scan: the tree has no QR interstitial, so the QR tutorial shows at once
            // and its last page opens the scanner.
            0x3 -> {
                val activity = target as GuideHomeActivity
                // The action is built from the same activity, so the dialog holds that activity
                // both as its context and as the target of its finish action.
                QrConfirmDialog(activity, GuideHomeActivity.OpenQrScreenAction(activity)).show()
            }

            // Picture viewer: shares the picture on the current page (-1 before the first page
            // callback).
            0x7 -> {
                val activity = target as ViewPictureScreenActivity
                // Example: on the third page currentPosition is 2, so imagePaths[2], the third
                // saved picture path, is wrapped in a File and shared.
                if (activity.currentPosition >= 0) {
                    activity.shareFile(File(CameraActivity.imagePaths[activity.currentPosition]))
                }
            }
        }
    }
}

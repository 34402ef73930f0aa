/*
 * Serves two screens: type 4 on the guide menu and type 8 in the picture viewer, each casting the
 * target to its own activity. Type 4 chooses between the OCR interstitial and the OCR tutorial
 * with the same four-part test as the magnifier entry, using its own NativeAdPrefs key and ad unit
 * string. Both paths lead to GuideHomeActivity's OCR objects, so the tutorial's final action is
 * the same whether or not an ad ran.
 */
package app.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import ads.AdManager
import utils.NativeAdPrefs
import app.tutorial.ActivityTutorialDialog
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.GuideHomeActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ViewPictureScreenActivity
import com.nlbn.ads.util.h_2

/**
 * Click holder: type picks the action and target must be the class that action casts to.
 */
class OcrGuideAndBackClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0x4 -> {
                // Guide menu, smart OCR: the interstitial when online, enabled and consented, whose
                // callback shows the OCR tutorial; otherwise the tutorial at once.
                val activity = target as GuideHomeActivity
                val info = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                if (info != null && info.isConnected && NativeAdPrefs.isEnabled("is_load_inter_OCR") &&
                    h_2.g(activity).d()
                ) {
                    AdManager.getInstance().showInterstitial(
                        activity,
                        activity.getString(R.string.inter_OCR),
                        GuideHomeActivity.OcrDialogCallback(activity)
                    )
                } else {
                    ActivityTutorialDialog(activity, GuideHomeActivity.OpenOcrScreenAction(activity)).show()
                }
            }

            // Delegates to the viewer's own back handling, so this icon behaves exactly like the
            // system Back button.
            0x8 -> (target as ViewPictureScreenActivity).onBackPressed()
        }
    }
}

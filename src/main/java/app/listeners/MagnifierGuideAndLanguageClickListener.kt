/*
 * Serves two screens from one listener: type 3 on the guide menu and type 4 on the first-run
 * language picker, each casting the target to its own activity class. Type 3 chooses between an
 * interstitial and the tutorial dialog, and hands GuideHomeActivity's nested callback or action
 * objects to whichever one runs. Type 4 stores the chosen language and then replaces the picker
 * with the next screen.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import ads.AdManager
import utils.NativeAdPrefs
import app.tutorial.ContextTutorialDialog
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.GuideHomeActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.GuideScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.LanguageActivity2
import com.nlbn.ads.util.h_2

/**
 * Click holder: type picks the action and target must be the class that action casts to.
 */
class MagnifierGuideAndLanguageClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0x3 -> {
                // Guide menu, magnifier: the interstitial when online, enabled and consented, whose
                // callback shows the tutorial; otherwise the tutorial at once.
                val activity = target as GuideHomeActivity
                // activeNetworkInfo is null when there is no network, so the null test comes first
                // and short-circuits the rest of the condition, including the h_2.g(activity).d()
                // call.
                val info = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                if (info != null && info.isConnected && NativeAdPrefs.isEnabled("is_load_inter_magnifier") &&
                    h_2.g(activity).d()
                ) {
                    AdManager.getInstance().showInterstitial(
                        activity,
                        activity.getString(R.string.inter_magnifier),
                        GuideHomeActivity.CameraDialogCallback(activity)
                    )
                } else {
                    ContextTutorialDialog(activity, GuideHomeActivity.OpenCameraAction(activity)).show()
                }
            }

            0x4 -> {
                // First-run language picker, select button: same steps as LanguageActivity's pick.
                val activity = target as LanguageActivity2
                val language = activity.selectedLanguage
                // When the selection is the empty string, any KEY_LANGUAGE value already in the
                // "data" preferences is left as it is. apply writes the change asynchronously.
                if (language != "") {
                    activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                        .putString("KEY_LANGUAGE", language).apply()
                }
                val next = if (AdManager.getInstance().isGuideEnabled()) GuideScreenActivity::class.java
                else HomeScreenActivity::class.java
                activity.startActivity(Intent(activity, next))
                // Finishing removes the picker from the back stack, so Back on the next screen
                // does not return to it.
                activity.finish()
            }
        }
    }
}

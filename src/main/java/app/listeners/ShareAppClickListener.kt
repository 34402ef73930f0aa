/*
 * Dispatches a click by type, and only type 8 acts, on a SettingActivity target. It builds a
 * plain-text send intent carrying the store address for the app's own package name. The intent is
 * shown through a chooser titled with R.string.share_app.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.SettingActivity
import com.nlbn.ads.util.AppOpenManager

/**
 * Click holder: type picks the action and target must be the class that action casts to.
 */
class ShareAppClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Settings share row: shares the app's store link. The next resume ad is skipped, as
            // before the other external screens.
            0x8 -> {
                val activity = target as SettingActivity
                // Called before startActivity, so the skip is already requested when the app goes
                // to the background for the chooser.
                AppOpenManager.getInstance().disableAdResumeByClickAction()
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                )
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)))
            }
        }
    }
}

/*
 * Runs one screen action per click, chosen by the integer type fixed at construction. The stored
 * target is cast to the class that type expects, so a target of the wrong class throws
 * ClassCastException only when the view is clicked. Type 3 first checks permission, then network
 * state, a NativeAdPrefs flag and the h_2 check, and then either shows an interstitial or opens
 * the camera directly. Values outside 0 to 5 fall to the settings branch.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import ads.AdManager
import utils.NativeAdPrefs
import app.tutorial.RatingDialog
import app.util.ToastUtil
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.CameraActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ImageFolderActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.LanguageActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.OcrScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.SettingActivity
import com.nlbn.ads.util.h_2

class ActionClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0x0 -> {
                val controller = target as SearchController
                val input = controller.searchInput
                // A null searchInput makes this click do nothing; otherwise updateSearch runs only
                // after the text has been cleared.
                if (input != null) {
                    input.text?.clear()
                    controller.updateSearch()
                }
            }

            0x1 -> {
                val dialog = target as RatingDialog
                // Low ratings get a feedback hint before the listener is notified
                if (dialog.ratingBar.rating <= 4.0) {
                    val context = dialog.hostContext
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.us_some_feedback),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Both branches notify the listener, so the rating is always reported. A
                    // rating of 4.0 also shows the toast and 4.5 does not. The !! throws
                    // NullPointerException if no listener is set.
                    dialog.listener!!.onRate()
                } else {
                    dialog.listener!!.onRate()
                }
            }

            0x2 -> (target as CameraActivity).onActionClick()
            0x3 -> {
                val activity = target as HomeScreenActivity
                if (activity.isPermissionGranted()) {
                    // The interstitial is only shown with an active network connection
                    val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // connected ends true only when active network info exists and reports
                    // isConnected; missing network info counts as offline.
                    var connected = true
                    if (manager.activeNetworkInfo != null) {
                        val activeNetworkInfo = manager.activeNetworkInfo
                        if (!activeNetworkInfo!!.isConnected) {
                            connected = false
                        }
                    } else {
                        connected = false
                    }
                    if (connected && NativeAdPrefs.isEnabled("is_load_inter_magnifier") &&
                        h_2.g(activity).d()
                    ) {
                        AdManager.getInstance().showInterstitial(
                            activity,
                            activity.getString(R.string.inter_magnifier),
                            HomeScreenActivity.MagnifierAdCallback(activity)
                        )
                    } else {
                        // This is the path when offline, when is_load_inter_magnifier is off or
                        // when the h_2 check fails: the camera opens at once with check_from_guide
                        // set to false.
                        val intent = Intent(activity, CameraActivity::class.java)
                        intent.putExtra("check_from_guide", false)
                        activity.startActivity(intent)
                    }
                } else {
                    // Without permission nothing is opened; only the permission dialog is shown.
                    activity.permissionDialog.show(false)
                }
            }

            0x4 -> {
                val activity = target as ImageFolderActivity
                Toast.makeText(activity, activity.getString(R.string.file_sample), Toast.LENGTH_SHORT).show()
            }

            0x5 -> {
                val activity = target as OcrScreenActivity
                val text = activity.binding!!.searchInput.text.toString()
                // Trimming drops every char up to a space, so whitespace-only text counts as empty
                // and shows a toast instead of touching the clipboard.
                if (text.trim { it <= ' ' } == "") {
                    ToastUtil.show(activity.getString(R.string.n), activity)
                } else {
                    val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val label = activity.getString(R.string.nn)
                    val clipData: ClipData = ClipData.newPlainText(
                        label,
                        activity.binding!!.searchInput.text.toString()
                    )
                    // The clip text is read again from the binding, and the second toast shows
                    // only after setPrimaryClip returns.
                    clipboardManager!!.setPrimaryClip(clipData)
                    ToastUtil.show(activity.getString(R.string.nnn), activity)
                }
            }

            else -> {
                // Every type other than 0 to 5 reaches this branch, so any such value requires a
                // SettingActivity target.
                val activity = target as SettingActivity
                activity.startActivity(Intent(activity.baseContext, LanguageActivity::class.java))
            }
        }
    }
}

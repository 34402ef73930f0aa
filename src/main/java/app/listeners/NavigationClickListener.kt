/*
 * Dispatches a click to a screen action chosen by the integer type given at construction, casting
 * the stored target to the class that type expects; a wrong pairing throws ClassCastException at
 * click time. Type 3 follows the same permission, network and flag gating as the magnifier flow in
 * ActionClickListener, but it targets the OCR screen with its own flag and ad callback. The
 * image-share and policy branches call disableAdResumeByClickAction on AppOpenManager before
 * starting an implicit intent.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import ads.AdManager
import utils.NativeAdPrefs
import app.tutorial.SearchFragment
import app.util.ToastUtil
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.CameraActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ImageFolderActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.OcrScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.SettingActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ViewPictureScreenActivity
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.h_2
import java.io.File

class NavigationClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0x0 -> (target as ShareController).onShareClick()
            // Clears the fragment's search field by setting empty text; binding!! throws if the
            // fragment's binding is null.
            0x1 -> (target as SearchFragment).binding!!.searchInput.setText("")
            0x2 -> {
                val activity = target as CameraActivity
                activity.startActivity(Intent(activity.baseContext, ViewPictureScreenActivity::class.java))
            }

            0x3 -> {
                val activity = target as HomeScreenActivity
                if (activity.isPermissionGranted()) {
                    // The interstitial is only shown with an active network connection
                    val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = manager.activeNetworkInfo
                    // connected stays true only if active network info exists and reports
                    // isConnected.
                    var connected = true
                    if (activeNetworkInfo != null) {
                        if (!manager.activeNetworkInfo!!.isConnected) {
                            connected = false
                        }
                    } else {
                        connected = false
                    }
                    if (connected && NativeAdPrefs.isEnabled("is_load_inter_OCR") &&
                        h_2.g(activity).d()
                    ) {
                        AdManager.getInstance().showInterstitial(
                            activity,
                            activity.getString(R.string.inter_OCR),
                            HomeScreenActivity.OcrAdCallback(activity)
                        )
                    } else {
                        // This is the direct start when offline, when is_load_inter_OCR is off or
                        // when the h_2 check fails.
                        val intent = Intent(activity, OcrScreenActivity::class.java)
                        intent.putExtra("check_from_guide", false)
                        activity.startActivity(intent)
                    }
                } else {
                    activity.permissionDialog.show(false)
                }
            }

            0x4 -> {
                val activity = target as ImageFolderActivity
                try {
                    AppOpenManager.getInstance().disableAdResumeByClickAction()
                    // The size check counts all files, but only items with isSelected add a URI,
                    // so five files with two selected send two URIs.
                    if (activity.files!!.size > 0) {
                        // Share every selected image through the file provider
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND_MULTIPLE
                        intent.type = "image/*"
                        val uris = ArrayList<Uri>()
                        for (item in activity.files!!) {
                            if (item!!.isSelected) {
                                val path = item.path
                                uris.add(
                                    FileProvider.getUriForFile(
                                        activity,
                                        "com.ellevel.flashlight.magnifyingglass.provider",
                                        File(path)
                                    )
                                )
                            }
                        }
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        activity.startActivity(intent)
                    } else {
                        ToastUtil.show(activity.getString(R.string.ssss), activity)
                    }
                } catch (e: Exception) {
                    ToastUtil.show(activity.getString(R.string.sssss), activity)
                }
            }

            0x5 -> {
                val activity = target as OcrScreenActivity
                // The icons follow isToggled as read here: true shows the off icon and hides the
                // on icon, and false does the reverse. The flag itself is not changed by this
                // listener.
                if (activity.isToggled) {
                    activity.binding!!.toggleOnIcon.visibility = View.GONE
                    activity.binding!!.toggleOffIcon.visibility = View.VISIBLE
                } else {
                    activity.binding!!.toggleOnIcon.visibility = View.VISIBLE
                    activity.binding!!.toggleOffIcon.visibility = View.GONE
                }
                // The result container is shown and the empty view hidden only if the container is
                // not already visible; later clicks leave both as they are.
                if (activity.binding!!.resultContainer.visibility != View.VISIBLE) {
                    activity.binding!!.emptyView.visibility = View.GONE
                    activity.binding!!.resultContainer.visibility = View.VISIBLE
                }
            }

            else -> {
                val activity = target as SettingActivity
                // Any type other than 0 to 5 lands here and opens the policy page through
                // ACTION_VIEW.
                AppOpenManager.getInstance().disableAdResumeByClickAction()
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-site.example/policy"))
                )
            }
        }
    }
}

/*
 * Shows native ads inside a dialog's fr_ads frame. On load it inflates one of two layouts, picked
 * by the isFullAds flag of instance(), swaps that view into the frame and binds the ad to it. On
 * clear it passes the frame to NativeAdPrefs.hide.
 */
package app.callback

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.FrameLayout
import ads.AdManager
import utils.NativeAdPrefs
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity

class HomeNativeAdCallback(
    private val activity: HomeScreenActivity,
    private val dialog: Dialog
) : AdManager() {

    override fun onAdLoaded(ad: NativeAd?) {

        val nativeView: NativeAdView = if (instance().isFullAds) {
            LayoutInflater.from(activity.applicationContext)
                .inflate(R.layout.ads_native_bot_horizontal_full_ads, null) as NativeAdView
        } else {
            LayoutInflater.from(activity.applicationContext)
                .inflate(R.layout.ads_native_bot_horizontal_normal, null) as NativeAdView
        }

        // Existing children are removed first, so repeated loads replace the previous ad view
        // instead of stacking.
        dialog.findViewById<FrameLayout>(R.id.fr_ads).removeAllViews()
        dialog.findViewById<FrameLayout>(R.id.fr_ads).addView(nativeView)

        // Binding follows attachment, so the ad's assets fill a view that is already in the
        // dialog.
        instance().bindNativeAd(ad, nativeView)
    }

    override fun onAdCleared() {
        NativeAdPrefs.hide(
            dialog.findViewById<FrameLayout>(R.id.fr_ads)
        )
    }
}
